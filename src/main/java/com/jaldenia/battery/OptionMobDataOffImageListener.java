package com.jaldenia.battery;

import android.view.View;

/**
 * Second trigger for setMobData, behaving exactly like OptionMobDataOnImageListener.
 */
class OptionMobDataOffImageListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionMobDataOffImageListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setMobData(v);
    }
}
