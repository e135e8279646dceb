/*
 * Starts FirstActivity from the splash activity, then finishes the splash so it leaves the back
 * stack.
 */
package com.jaldenia.battery;

import android.content.Intent;

class SplashLaunchRunnable implements Runnable {

    final SplashScreenActivity activity;

    SplashLaunchRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, FirstActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
