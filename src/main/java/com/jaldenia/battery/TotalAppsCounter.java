package com.jaldenia.battery;

/**
 * Background task to animate total apps count
 */
class TotalAppsCounter implements Runnable {
    final ChargeActivity chargeActivity;
    final int targetCount;

    TotalAppsCounter(ChargeActivity chargeActivity, int targetCount) {
        this.chargeActivity = chargeActivity;
        this.targetCount = targetCount;
    }

    @Override
    public void run() {

        // Counts totalAppsShown up to targetCount inclusive at 10 ms per step. 200 from 0 takes
        // about 2 s. Interrupts are only logged.
        while (chargeActivity.totalAppsShown <= targetCount) {
            chargeActivity.uiHandler.post(new TotalAppsUpdater(this));

            try {
                Thread.sleep(10);
            } catch (InterruptedException anyException) {
                anyException.printStackTrace();
            }
            chargeActivity.totalAppsShown++;
        }
    }
}
