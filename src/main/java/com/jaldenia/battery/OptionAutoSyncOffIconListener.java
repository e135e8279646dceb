/*
 * Forwards a tap to OptionActivity.setAutoSync after a 50 ms vibration from the activity's
 * vibrator, handing over the exact view that was clicked.
 */
package com.jaldenia.battery;

import android.view.View;

/**
 * Second trigger for setAutoSync, behaving exactly like OptionAutoSyncOnIconListener.
 */
class OptionAutoSyncOffIconListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionAutoSyncOffIconListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setAutoSync(v);
    }
}
