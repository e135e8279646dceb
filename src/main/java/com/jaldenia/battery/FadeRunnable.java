package com.jaldenia.battery;

import android.annotation.TargetApi;
import android.os.Build;

/**
 * Applies tagDelayCount, as a fraction of 255, as the alpha of appTagView. TargetApi marks this as a
 * Honeycomb-and-later call.
 */
class FadeRunnable implements Runnable {
    final AboutFadeLoopRunnable host;

    FadeRunnable(AboutFadeLoopRunnable aboutFadeLoopRunnable) {
        this.host = aboutFadeLoopRunnable;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void run() {
        host.activity.appTagView.setAlpha(host.activity.tagDelayCount / 255f);
    }
}
