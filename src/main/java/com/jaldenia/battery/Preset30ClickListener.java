/*
 * Click handler that vibrates for 50 ms and passes the fixed preset 30 to the activity's
 * applyScreenTimeout.
 */
package com.jaldenia.battery;

import android.view.View;

class Preset30ClickListener implements View.OnClickListener {
    final FirstActivity activity;

    Preset30ClickListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onClick(View v) {
        activity.vibrator.vibrate(50);
        activity.applyScreenTimeout(30);
    }
}
