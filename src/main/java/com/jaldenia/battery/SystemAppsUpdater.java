package com.jaldenia.battery;

class SystemAppsUpdater implements Runnable {
    final SystemAppsCounter counter;

    SystemAppsUpdater(SystemAppsCounter counter) {
        this.counter = counter;
    }

    @Override
    public void run() {
        // Appends runningAppCount, the counter SystemAppsCounter advances, as read when this runs.
        counter.chargeActivity.systemAppText.setText(counter.chargeActivity.getString(R.string.systemApps) + counter.chargeActivity.runningAppCount);
    }
}
