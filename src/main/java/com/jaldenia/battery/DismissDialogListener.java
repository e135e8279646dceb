/*
 * Dialog button handler that gives a 50 ms vibration, then dismisses the dialog the button belongs
 * to.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final FirstActivity activity;

    DismissDialogListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.vibrator.vibrate(50);
        dialog.dismiss();
    }
}
