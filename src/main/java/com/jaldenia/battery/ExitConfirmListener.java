/*
 * Handles the buttons of the exit dialog on ChargeScreenActivity. The positive button gives a 50
 * ms vibration, shows a thank-you toast and finishes the activity; the negative button vibrates
 * and cancels the dialog; any other button does nothing.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Listener for exit confirmation dialog
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ChargeScreenActivity activity;

    ExitConfirmListener(ChargeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.vibrator.vibrate(50);
                Toast.makeText(activity, activity.getString(R.string.thanksExit), Toast.LENGTH_SHORT).show();
                activity.finish();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                activity.vibrator.vibrate(50);
                dialog.cancel();
                break;

            default:
                break;
        }
    }
}
