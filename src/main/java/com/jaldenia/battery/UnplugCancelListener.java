/*
 * Button handler created with a BatteryReceiver; a click cancels the dialog it is attached to,
 * whatever button id arrives.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;

class UnplugCancelListener implements DialogInterface.OnClickListener {
    final BatteryReceiver receiver;

    UnplugCancelListener(BatteryReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * Uses cancel() rather than dismiss(), so any cancel listener set on the dialog also runs.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
