package com.jaldenia.battery;

/**
 * Background task to animate user apps count
 */
class UserAppsCounter implements Runnable {
    final ChargeActivity chargeActivity;
    final int targetCount;

    UserAppsCounter(ChargeActivity chargeActivity, int targetCount) {
        this.chargeActivity = chargeActivity;
        this.targetCount = targetCount;
    }

    @Override
    public void run() {

        // Counts userAppsShown up to targetCount inclusive at 20 ms per step. 100 from 0 takes
        // about 2 s. Interrupts are only logged.
        while (chargeActivity.userAppsShown <= targetCount) {
            chargeActivity.uiHandler.post(new UserAppsUpdater(this));

            try {
                Thread.sleep(20);
            } catch (InterruptedException anyException) {
                anyException.printStackTrace();
            }
            chargeActivity.userAppsShown++;
        }
    }
}
