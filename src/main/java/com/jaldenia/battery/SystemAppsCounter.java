package com.jaldenia.battery;

/**
 * Background task to animate system apps count
 */
class SystemAppsCounter implements Runnable {
    final ChargeActivity chargeActivity;
    final int targetCount;

    SystemAppsCounter(ChargeActivity chargeActivity, int targetCount) {
        this.chargeActivity = chargeActivity;
        this.targetCount = targetCount;
    }

    @Override
    public void run() {

        // Counts systemAppsShown up to targetCount inclusive at 20 ms per step. 100 from 0 takes
        // about 2 s. Interrupts are only logged.
        while (chargeActivity.systemAppsShown <= targetCount) {
            chargeActivity.uiHandler.post(new SystemAppsUpdater(this));

            try {
                Thread.sleep(20);
            } catch (InterruptedException anyException) {
                anyException.printStackTrace();
            }
            chargeActivity.systemAppsShown++;
        }
    }
}
