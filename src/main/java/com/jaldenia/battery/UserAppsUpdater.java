package com.jaldenia.battery;

class UserAppsUpdater implements Runnable {
    final UserAppsCounter counter;

    UserAppsUpdater(UserAppsCounter counter) {
        this.counter = counter;
    }

    @Override
    public void run() {
        // Appends scannedAppCount, the counter UserAppsCounter advances, as read when this runs,
        // capped at the target: the counter ends one past it, which an update that runs late reads.
        counter.chargeActivity.userAppText.setText(counter.chargeActivity.getString(R.string.userApps) + Math.min(counter.chargeActivity.scannedAppCount, counter.targetCount));
    }
}
