/*
 * Click listener bound to one OptionActivity at construction. OptionGpsOffIconListener reaches the
 * same setGPS call, so either view triggers identical work.
 */
package com.jaldenia.battery;

import android.view.View;

class OptionGpsOnIconListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionGpsOnIconListener(OptionActivity activity) {
        this.activity = activity;
    }
    /**
     * Vibrates for 50 ms, then passes the clicked view to setGPS.
     */
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setGPS(v);
    }
}
