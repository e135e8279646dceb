package com.jaldenia.battery;

class TotalAppsUpdater implements Runnable {
    final TotalAppsCounter counter;

    TotalAppsUpdater(TotalAppsCounter counter) {
        this.counter = counter;
    }

    @Override
    public void run() {
        // Appends userAppCount, the counter TotalAppsCounter advances, as read when this runs.
        counter.chargeActivity.allAppRunningText.setText(counter.chargeActivity.getString(R.string.totalApps) + counter.chargeActivity.userAppCount);
    }
}
