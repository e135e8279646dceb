package com.jaldenia.battery;

/**
 * Background task to animate the battery percentage text
 */

class PercentTicker implements Runnable {
    final BatteryReceiver mainActivity;
    final int targetPercent;

    PercentTicker(BatteryReceiver mainActivity, int targetPercent) {
        this.mainActivity = mainActivity;
        this.targetPercent = targetPercent;
    }

    @Override
    public void run() {
        // Counts the shared elapsed field up to targetPercent inclusive, posting one UI update
        // every 25 ms. From 0 to 80 that is 81 posts, about 2 s. An interrupt is only logged and
        // does not end the loop.
        while (mainActivity.elapsed <= targetPercent) {
            mainActivity.handler.post(new PercentTextUpdater(this));

            try {
                Thread.sleep(25);
            } catch (InterruptedException anyException) {
                anyException.printStackTrace();
            }
            mainActivity.elapsed++;
        }
    }
}
