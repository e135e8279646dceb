package com.jaldenia.battery;

import android.view.View;

/**
 * Second trigger for setAirMode, behaving exactly like OptionAirModeOnImageListener.
 */
class OptionAirModeOffImageListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionAirModeOffImageListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setAirMode(v);
    }
}
