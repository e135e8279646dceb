package com.jaldenia.battery;

import android.view.View;

class OptionMobDataOnImageListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionMobDataOnImageListener(OptionActivity activity) {
        this.activity = activity;
    }
    /**
     * Vibrates for 50 ms, then passes the clicked view to setMobData.
     */
    public void onClick(View v) {

        this.activity.vibrator.vibrate(50);
        this.activity.setMobData(v);
    }
}
