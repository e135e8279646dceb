package com.jaldenia.battery;

/**
 * Background task for about page fade animation
 */
class AboutFadeAnimator implements Runnable {
    final AboutActivity activity;

    AboutFadeAnimator(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Counts delayCount up to 255 inclusive at 1.5 s per step. From 0 that is 256 posts, about
        // 6.4 minutes.
        while (activity.delayCount <= 255) {
            activity.primaryHandler.post(new AboutFadeRunnable(this));

            try {
                Thread.sleep(1500);
            } catch (InterruptedException anyException) {
                anyException.printStackTrace();
            }
            activity.delayCount++;
        }
    }
}
