/*
 * Background loop for the name fade. Each pass posts an AboutNameAlphaSetter to the activity's
 * nameHandler, sleeps, then advances the shared nameFadeStep.
 */
package com.jaldenia.battery;

/**
 * Background task for about page fade animation
 */
class AboutNameFadeLoop implements Runnable {
    final AboutActivity activity;

    AboutNameFadeLoop(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Counts nameFadeStep up to 255 inclusive at 1.5 s per step. From 0 that is 256 posts, about
        // 6.4 minutes.
        while (activity.nameFadeStep <= 255) {
            activity.nameHandler.post(new AboutNameAlphaSetter(this));

            try {
                Thread.sleep(1500);
            } catch (InterruptedException anyException) {
                anyException.printStackTrace();
            }
            // Advanced after the sleep. An interrupt is printed and the loop goes on, so it still
            // runs until the count passes 255.
            activity.nameFadeStep++;
        }
    }
}
