/*
 * Click handler that vibrates for 50 ms, hides the on-status image and shows the off-status image
 * with the switch_off6 drawable.
 */
package com.jaldenia.battery;

import android.view.View;

class SwitchOffClickListener implements View.OnClickListener {
    final OptionActivity activity;

    SwitchOffClickListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        // INVISIBLE keeps the hidden image's space in the layout, unlike GONE.
        this.activity.statusOnImage.setVisibility(View.INVISIBLE);
        this.activity.statusOffImage.setVisibility(View.VISIBLE);
        this.activity.statusOffImage.setImageResource(R.drawable.switch_off6);
    }
}
