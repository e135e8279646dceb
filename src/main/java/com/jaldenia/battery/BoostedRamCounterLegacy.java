/*
 * Same count-up as BoostedRamCounter, but with an int target and a BoostedRamTextUpdaterLegacy per
 * step. It works on the activity's boostProgress field directly, so counting starts from whatever
 * value the field already holds. An interrupt is printed without ending the loop.
 */
package com.jaldenia.battery;

/**
 * Background task that animates the boosted number text
 */
class BoostedRamCounterLegacy implements Runnable {
    final ChargeScreenActivity activity;
    final int targetValue;

    BoostedRamCounterLegacy(ChargeScreenActivity activity, int targetValue) {
        this.activity = activity;
        this.targetValue = targetValue;
    }

    @Override
    public void run() {
        // Counts boostProgress up to targetValue inclusive at 30 ms per step. A target of 100 from
        // 0 takes about 3 s.
        while (activity.boostProgress <= targetValue) {
            activity.mainHandler.post(new BoostedRamTextUpdaterLegacy(this));

            try {
                Thread.sleep(30);
            } catch (InterruptedException anyException) {
                anyException.printStackTrace();
            }
            activity.boostProgress++;
        }
    }
}
