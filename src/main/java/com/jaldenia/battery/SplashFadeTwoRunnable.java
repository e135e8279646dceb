package com.jaldenia.battery;

/**
 * Same loop as SplashFadeOneRunnable, but every 3 seconds on delayHandler for appTag.
 */
class SplashFadeTwoRunnable implements Runnable {

    final SplashScreenActivity activity;

    SplashFadeTwoRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while(activity.progress <= 255) {
            // Both fade loops increment the same progress field, one at a time.
            activity.delayHandler.post(new SplashAlphaTwoRunnable(this));

            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            synchronized (activity) {
                ++activity.progress;
            }
        }
    }
}
