/*
 * Forwards a tap to OptionActivity.setAutoRotation after a 50 ms vibration from the activity's
 * vibrator, passing along the exact view that was clicked.
 */
package com.jaldenia.battery;

import android.view.View;

/**
 * Second trigger for setAutoRotation, behaving exactly like OptionAutoRotationOnIconListener.
 */
class OptionAutoRotationOffIconListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionAutoRotationOffIconListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setAutoRotation(v);
    }
}
