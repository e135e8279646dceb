/*
 * Forwards a tap to OptionActivity.setMobData after a 50 ms vibration from the activity's
 * vibrator, handing over the exact view that was clicked.
 */
package com.jaldenia.battery;

import android.view.View;

/**
 * Second trigger for setMobData, behaving exactly like OptionMobDataOnIconListener.
 */
class OptionMobDataOffIconListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionMobDataOffIconListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setMobData(v);
    }
}
