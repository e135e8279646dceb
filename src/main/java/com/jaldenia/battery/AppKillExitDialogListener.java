/*
 * Click handler for a dialog tied to AppKillActivity. It acts only on the standard positive and
 * negative button codes passed in which.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Exit confirmation. Positive thanks the user and finishes; negative only closes the dialog.
 */
class AppKillExitDialogListener implements DialogInterface.OnClickListener {

    final AppKillActivity activity;

    AppKillExitDialogListener(AppKillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button is ignored.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The toast uses the activity as its context and is shown before finish is called.
                Toast.makeText(activity, activity.getString(R.string.thanksExit), Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // This uses cancel rather than dismiss, so a cancel listener set on the dialog
                // also runs.
                dialog.cancel();
                break;
        }
    }
}
