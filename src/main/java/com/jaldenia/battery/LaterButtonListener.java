/*
 * Closes the fast-charge dialog it was created with, after a 50 ms vibration through the activity
 * it reaches via its FastChargeDialogListener parent.
 */
package com.jaldenia.battery;

import android.app.Dialog;
import android.view.View;

class LaterButtonListener implements View.OnClickListener {
    final FastChargeDialogListener parent;
    final Dialog dialog;

    LaterButtonListener(FastChargeDialogListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.activity.vibrator.vibrate(50);
        dialog.dismiss();
    }
}
