/*
 * Click listener bound to one OptionActivity at construction. OptionWiFiOffIconListener reaches
 * the same setWiFi call, so either view triggers identical work.
 */
package com.jaldenia.battery;

import android.view.View;

class OptionWiFiOnIconListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionWiFiOnIconListener(OptionActivity activity) {
        this.activity = activity;
    }
    /**
     * Vibrates for 50 ms, then passes the clicked view to setWiFi.
     */
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setWiFi(v);
    }
}
