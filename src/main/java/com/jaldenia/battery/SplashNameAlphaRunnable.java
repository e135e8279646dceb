/*
 * Posted by SplashNameFadeRunnable onto nameFadeHandler; it reaches the activity through its
 * parent's field, so it keeps no activity reference of its own.
 */
package com.jaldenia.battery;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * Applies the activity's current progress as appName's alpha.
 */
class SplashNameAlphaRunnable implements Runnable {

    final SplashNameFadeRunnable parent;

    SplashNameAlphaRunnable(SplashNameFadeRunnable parent) {
        this.parent = parent;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void run() {
        parent.activity.appName.setAlpha(parent.activity.progress);
    }
}
