/*
 * Forwards a tap to OptionActivity.setGPS after a 50 ms vibration from the activity's vibrator,
 * passing along the exact view that was clicked.
 */
package com.jaldenia.battery;

import android.view.View;

/**
 * Second trigger for setGPS, behaving exactly like OptionGpsOnIconListener.
 */
class OptionGpsOffIconListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionGpsOffIconListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setGPS(v);
    }
}
