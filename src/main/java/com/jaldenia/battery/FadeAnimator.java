package com.jaldenia.battery;

/**
 * Counter task that posts a no-op runnable to the UI handler
 */
class FadeAnimator implements Runnable {
    final ChargeActivity chargeActivity;

    FadeAnimator(ChargeActivity chargeActivity) {
        this.chargeActivity = chargeActivity;
    }

    @Override
    public void run() {
        // Counts fadeStep up to 255 inclusive at 20 ms per step, about 5 s from 0. Each
        // post does nothing.
        while (chargeActivity.fadeStep <= 255) {
            chargeActivity.uiHandler.post(new NoOpRunnable(this));

            try {
                Thread.sleep(20);
            } catch (InterruptedException anyException) {
                anyException.printStackTrace();
            }
            chargeActivity.fadeStep++;
        }
    }
}
