/*
 * Click handler that vibrates for 50 ms and passes the fixed preset 600 to the activity's
 * applyScreenTimeout.
 */
package com.jaldenia.battery;

import android.view.View;

class Preset600ClickListener implements View.OnClickListener {
    final FirstActivity activity;

    Preset600ClickListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onClick(View v) {
        activity.vibrator.vibrate(50);
        activity.applyScreenTimeout(600);
    }
}
