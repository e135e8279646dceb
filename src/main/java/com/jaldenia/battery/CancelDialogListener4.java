package com.jaldenia.battery;

import android.content.DialogInterface;

class CancelDialogListener4
        implements android.content.DialogInterface.OnClickListener {
    final ChargeScreenReceiver parent;

    CancelDialogListener4(ChargeScreenReceiver parent) {
        this.parent = parent;
    } // END CancelDialogListener4()

    /**
     * Uses cancel rather than dismiss, so any cancel listener set on the dialog also fires.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    } // END onClick()
}
