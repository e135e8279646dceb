package com.jaldenia.battery;

class UserAppsUpdater implements Runnable {
    final UserAppsCounter counter;
    final int shown;

    UserAppsUpdater(UserAppsCounter counter) {
        this.counter = counter;
        this.shown = counter.chargeActivity.userAppsShown;
    }

    @Override
    public void run() {
        // Appends userAppsShown, the counter UserAppsCounter advances, as it was when
        // this was posted, so a late run never shows the step past the target.
        counter.chargeActivity.userAppText.setText(counter.chargeActivity.getString(R.string.userApps) + shown);
    }
}
