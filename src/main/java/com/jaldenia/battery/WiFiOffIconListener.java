/*
 * Its body matches WiFiOnIconListener exactly; passing the clicked view lets the single setWiFi
 * method receive whichever icon was tapped.
 */
package com.jaldenia.battery;

import android.view.View;

/**
 * Vibrates 50 ms as click feedback, then hands the view to setWiFi.
 */
class WiFiOffIconListener implements View.OnClickListener {
    final FirstActivity activity;

    WiFiOffIconListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onClick(View v) {
        activity.vibrator.vibrate(50);
        activity.setWiFi(v);
    }
}
