/*
 * Posted to tagHandler by AboutTagFadeLoop, one instance per step. It reads tagFadeStep when it
 * runs, so a delayed run shows the counter's current value.
 */
package com.jaldenia.battery;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * Applies tagFadeStep, as a fraction of 255, as the alpha of appTagView. TargetApi marks this as a
 * Honeycomb-and-later call.
 */
class AboutTagAlphaSetter implements Runnable {
    final AboutTagFadeLoop host;

    AboutTagAlphaSetter(AboutTagFadeLoop fadeLoop) {
        this.host = fadeLoop;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void run() {
        host.activity.appTagView.setAlpha(host.activity.tagFadeStep / 255f);
    }
}
