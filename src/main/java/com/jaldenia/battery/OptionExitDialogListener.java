/*
 * Handles the buttons of a confirm-exit dialog on OptionActivity. Each recognised button vibrates
 * for 50 ms before it acts, and the positive path shows the thanksExit string as a short toast.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;
import android.widget.Toast;

class OptionExitDialogListener implements DialogInterface.OnClickListener {
    final OptionActivity activity;

    OptionExitDialogListener(OptionActivity activity) {
        this.activity = activity;
    }
    /**
     * Positive shows a toast and finishes; negative cancels the dialog; other buttons do nothing.
     */
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                this.activity.vibrator.vibrate(50);
                Toast.makeText(activity, this.activity.getString(R.string.thanksExit), Toast.LENGTH_SHORT).show();
                // finish() is the last step of the positive path. The dialog itself is not
                // dismissed in this method.
                this.activity.finish();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                this.activity.vibrator.vibrate(50);
                // Unlike dismiss, cancel also fires any cancel listener set on the dialog.
                dialog.cancel();
                break;
        }
    }

}
