package com.jaldenia.battery;

class SystemAppsUpdater implements Runnable {
    final SystemAppsCounter counter;

    SystemAppsUpdater(SystemAppsCounter counter) {
        this.counter = counter;
    }

    @Override
    public void run() {
        // Appends runningAppCount, the counter SystemAppsCounter advances, as read when this runs,
        // capped at the target: the counter ends one past it, which an update that runs late reads.
        counter.chargeActivity.systemAppText.setText(counter.chargeActivity.getString(R.string.systemApps) + Math.min(counter.chargeActivity.runningAppCount, counter.targetCount));
    }
}
