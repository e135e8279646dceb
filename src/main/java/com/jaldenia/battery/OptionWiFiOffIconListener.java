/*
 * Forwards a tap to OptionActivity.setWiFi after a 50 ms vibration from the activity's vibrator,
 * handing over the exact view that was clicked.
 */
package com.jaldenia.battery;

import android.view.View;

/**
 * Second trigger for setWiFi, identical to OptionWiFiOnIconListener.
 */
class OptionWiFiOffIconListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionWiFiOffIconListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setWiFi(v);
    }
}
