package com.jaldenia.battery;

class SystemAppsUpdater implements Runnable {
    final SystemAppsCounter counter;
    final int shown;

    SystemAppsUpdater(SystemAppsCounter counter) {
        this.counter = counter;
        this.shown = counter.chargeActivity.systemAppsShown;
    }

    @Override
    public void run() {
        // Appends systemAppsShown, the counter SystemAppsCounter advances, as it was when
        // this was posted, so a late run never shows the step past the target.
        counter.chargeActivity.systemAppText.setText(counter.chargeActivity.getString(R.string.systemApps) + shown);
    }
}
