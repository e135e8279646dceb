/*
 * Click listener bound to one OptionActivity. The vibration always runs before the dialog is
 * requested, and what the dialog shows is left entirely to showBrightnessDialog.
 */
package com.jaldenia.battery;

import android.view.View;

class OptionBrightnessClickListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionBrightnessClickListener(OptionActivity activity) {
        this.activity = activity;
    }
    /**
     * Vibrates for 50 ms, then opens the dialog through showBrightnessDialog.
     */
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.showBrightnessDialog();
    }
}
