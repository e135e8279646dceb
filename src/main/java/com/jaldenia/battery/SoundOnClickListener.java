/*
 * Click handler that passes the clicked view to OptionActivity.setSoundOn and, unlike the mute
 * handler, does not vibrate.
 */
package com.jaldenia.battery;

import android.view.View;

class SoundOnClickListener implements View.OnClickListener {
    final OptionActivity activity;

    SoundOnClickListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {

        this.activity.setSoundOn(v);
    }
}
