package com.jaldenia.battery;

/**
 * Background animation for progress bars
 */
class ProgressAnimator implements Runnable {
    final ChargeBatteryReceiver receiver;

    ProgressAnimator(ChargeBatteryReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        try {
            // Advances scanProgress up to 100 inclusive, posting a UI update every 50 ms. From 0
            // that is 101 posts, about 5 s. Any exception ends the loop quietly.
            while (receiver.chargeActivity.scanProgress <= 100) {
                receiver.chargeActivity.uiHandler.post(new ProgressStatusUpdater(this));

                try {
                    Thread.sleep(50);
                } catch (InterruptedException anyException) {
                    anyException.printStackTrace();
                }
                receiver.chargeActivity.scanProgress++;
            }
        } catch (Exception anyException) {
            anyException.printStackTrace();
        }
    }
}
