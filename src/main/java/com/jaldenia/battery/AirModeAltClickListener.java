package com.jaldenia.battery;

import android.view.View;

/**
 * Second trigger for setAirMode, behaving exactly like AirModeClickListener.
 */
class AirModeAltClickListener implements View.OnClickListener {
    final OptionActivity activity;

    AirModeAltClickListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setAirMode(v);
    }
}
