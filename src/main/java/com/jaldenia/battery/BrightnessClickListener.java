/*
 * Click listener bound to one FirstActivity. It uses the activity's shared vibrator field and
 * leaves everything after the tap feedback to checkPermissions.
 */
package com.jaldenia.battery;

import android.view.View;

/**
 * Vibrates 50 ms as click feedback, then runs the activity's permission check.
 */
class BrightnessClickListener implements View.OnClickListener {
    final FirstActivity activity;

    BrightnessClickListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onClick(View v) {
        activity.vibrator.vibrate(50);
        activity.checkPermissions();
    }
}
