/*
 * Forwards a tap to OptionActivity.setAirMode after a 50 ms vibration from the activity's
 * vibrator, passing along the exact view that was clicked.
 */
package com.jaldenia.battery;

import android.view.View;

/**
 * Second trigger for setAirMode, behaving exactly like OptionAirModeOnIconListener.
 */
class OptionAirModeOffIconListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionAirModeOffIconListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setAirMode(v);
    }
}
