/*
 * Click handler that vibrates for 50 ms through OptionActivity, then passes the clicked view to
 * setSoundVibrate.
 */
package com.jaldenia.battery;

import android.view.View;

class SoundVibrateClickListener implements View.OnClickListener {
    final OptionActivity activity;

    SoundVibrateClickListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setSoundVibrate(v);
    }
}
