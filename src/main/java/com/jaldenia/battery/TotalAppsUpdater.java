package com.jaldenia.battery;

class TotalAppsUpdater implements Runnable {
    final TotalAppsCounter counter;
    final int shown;

    TotalAppsUpdater(TotalAppsCounter counter) {
        this.counter = counter;
        this.shown = counter.chargeActivity.totalAppsShown;
    }

    @Override
    public void run() {
        // Appends totalAppsShown, the counter TotalAppsCounter advances, as it was when
        // this was posted, so a late run never shows the step past the target.
        counter.chargeActivity.allAppRunningText.setText(counter.chargeActivity.getString(R.string.totalApps) + shown);
    }
}
