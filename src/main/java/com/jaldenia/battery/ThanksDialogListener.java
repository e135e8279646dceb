/*
 * Stateless handler that ignores which button was pressed and cancels the dialog, so one instance
 * can serve any button.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;

/**
 * Closes the dialog for whichever button is pressed.
 */
final class ThanksDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
