/*
 * Click handler that vibrates for 50 ms, hides the off-status image and shows the on-status image
 * with the switch_on6 drawable.
 */
package com.jaldenia.battery;

import android.view.View;

class SwitchOnClickListener implements View.OnClickListener {
    final OptionActivity activity;

    SwitchOnClickListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        // INVISIBLE keeps the hidden image's space in the layout, unlike GONE.
        this.activity.statusOffImage.setVisibility(View.INVISIBLE);
        this.activity.statusOnImage.setVisibility(View.VISIBLE);
        this.activity.statusOnImage.setImageResource(R.drawable.switch_on6);
    }
}
