/*
 * Click listener bound to one OptionActivity at construction. OptionAirModeOffIconListener reaches
 * the same setAirMode call, so either view triggers identical work.
 */
package com.jaldenia.battery;

import android.view.View;

class OptionAirModeOnIconListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionAirModeOnIconListener(OptionActivity activity) {
        this.activity = activity;
    }
    /**
     * Vibrates for 50 ms, then hands the clicked view to setAirMode.
     */
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setAirMode(v);
    }
}
