package com.jaldenia.battery;

import android.view.View;

/**
 * Second trigger for setGPS, behaving exactly like OptionGpsOnImageListener.
 */
class OptionGpsOffImageListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionGpsOffImageListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setGPS(v);
    }
}
