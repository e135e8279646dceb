/*
 * Dialog button handler built with a ChargeScreenReceiver. Any button cancels the dialog that
 * delivered the click, with no vibration and whatever which holds.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;

class FullChargeCancelListener
        implements android.content.DialogInterface.OnClickListener {
    final ChargeScreenReceiver parent;

    FullChargeCancelListener(ChargeScreenReceiver parent) {
        this.parent = parent;
    } // END FullChargeCancelListener()

    /**
     * Uses cancel rather than dismiss, so any cancel listener set on the dialog also fires.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    } // END onClick()
}
