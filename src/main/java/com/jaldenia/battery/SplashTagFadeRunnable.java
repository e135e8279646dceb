/*
 * Second fade loop of the splash screen: it posts SplashTagAlphaRunnable, sleeps, then increments
 * progress under the activity's lock. When both loops run, the counter rises by about one per
 * second, two steps from the name loop and one from this loop every 3 seconds.
 */
package com.jaldenia.battery;

/**
 * Same loop as SplashNameFadeRunnable, but every 3 seconds on tagFadeHandler for appTag.
 */
class SplashTagFadeRunnable implements Runnable {

    final SplashScreenActivity activity;

    SplashTagFadeRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while(activity.progress <= 255) {
            // Both fade loops increment the same progress field, one at a time.
            activity.tagFadeHandler.post(new SplashTagAlphaRunnable(this));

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
