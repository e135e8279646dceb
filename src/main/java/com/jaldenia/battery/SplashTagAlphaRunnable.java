/*
 * Posted by SplashTagFadeRunnable through tagFadeHandler; it reads progress when it runs, through
 * its parent's activity field, and writes that value to appTag.
 */
package com.jaldenia.battery;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * Applies the activity's current progress as appTag's alpha.
 */
class SplashTagAlphaRunnable implements Runnable {

    final SplashTagFadeRunnable parent;

    SplashTagAlphaRunnable(SplashTagFadeRunnable parent) {
        this.parent = parent;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void run() {
        parent.activity.appTag.setAlpha(parent.activity.progress);
    }
}
