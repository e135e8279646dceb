/*
 * Runs as a loop off the posting handler and sends view changes through nameFadeHandler instead of
 * touching appName from this thread; it shares the progress counter with SplashTagFadeRunnable.
 */
package com.jaldenia.battery;

/**
 * Background loop that posts an alpha update for appName every 1.5 seconds while progress is at
 * most 255.
 */
class SplashNameFadeRunnable implements Runnable {

    final SplashScreenActivity activity;

    SplashNameFadeRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while(activity.progress <= 255) {
            // The posted runnable reads progress when it runs, not when it is posted.
            activity.nameFadeHandler.post(new SplashNameAlphaRunnable(this));

            try {
                Thread.sleep(1500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Locking on the activity keeps this increment from interleaving with the tag loop's
            // increment of the same field; the loop condition above reads progress without the
            // lock.
            synchronized (activity) {
                ++activity.progress;
            }
        }
    }
}
