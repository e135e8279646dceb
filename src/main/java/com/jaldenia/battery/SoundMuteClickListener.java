/*
 * Click handler that vibrates for 50 ms through OptionActivity, then passes the clicked view to
 * setSoundMute.
 */
package com.jaldenia.battery;

import android.view.View;

class SoundMuteClickListener implements View.OnClickListener {
    final OptionActivity activity;

    SoundMuteClickListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setSoundMute(v);
    }
}
