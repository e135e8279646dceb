/*
 * Handles the two buttons of an exit dialog: the positive one thanks the user and finishes the
 * activity, and the negative one cancels the dialog.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;
import android.widget.Toast;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final FirstActivity activity;

    ExitDialogListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each handled button vibrates for 50 ms first; any other button, such as a neutral one,
        // does nothing.
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                activity.vibrator.vibrate(50);
                Toast.makeText(activity, activity.getString(R.string.thanksExit), Toast.LENGTH_SHORT).show();
                activity.finish();

                break;

            case DialogInterface.BUTTON_NEGATIVE:
                activity.vibrator.vibrate(50);
                dialog.cancel();

                break;
        }
    }
}
