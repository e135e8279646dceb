package com.jaldenia.battery;

class UserAppsUpdater implements Runnable {
    final UserAppsCounter counter;

    UserAppsUpdater(UserAppsCounter counter) {
        this.counter = counter;
    }

    @Override
    public void run() {
        // Appends scannedAppCount, the counter UserAppsCounter advances, as read when this runs.
        counter.chargeActivity.userAppText.setText(counter.chargeActivity.getString(R.string.userApps) + counter.chargeActivity.scannedAppCount);
    }
}
