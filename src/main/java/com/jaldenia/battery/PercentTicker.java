package com.jaldenia.battery;

/**
 * Background task to animate the battery percentage text
 */

class PercentTicker implements Runnable {
    final BatteryReceiver receiver;
    final int targetPercent;

    PercentTicker(BatteryReceiver receiver, int targetPercent) {
        this.receiver = receiver;
        this.targetPercent = targetPercent;
    }

    @Override
    public void run() {
        // Counts the shared shownLevel field up to targetPercent inclusive, posting one UI update
        // every 25 ms. From 0 to 80 that is 81 posts, about 2 s. An interrupt is only logged and
        // does not end the loop.
        while (receiver.shownLevel <= targetPercent) {
            receiver.handler.post(new PercentTextUpdater(this));

            try {
                Thread.sleep(25);
            } catch (InterruptedException anyException) {
                anyException.printStackTrace();
            }
            receiver.shownLevel++;
        }
    }
}
