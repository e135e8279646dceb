package com.jaldenia.battery;

class TotalAppsUpdater implements Runnable {
    final TotalAppsCounter counter;

    TotalAppsUpdater(TotalAppsCounter counter) {
        this.counter = counter;
    }

    @Override
    public void run() {
        // Appends userAppCount, the counter TotalAppsCounter advances, as read when this runs,
        // capped at the target: the counter ends one past it, which an update that runs late reads.
        counter.chargeActivity.allAppRunningText.setText(counter.chargeActivity.getString(R.string.totalApps) + Math.min(counter.chargeActivity.userAppCount, counter.targetCount));
    }
}
