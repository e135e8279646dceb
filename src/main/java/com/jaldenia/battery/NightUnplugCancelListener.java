/*
 * Dialog button handler created with a BatteryReceiver. Whatever button index arrives, the result
 * is the same: the dialog it belongs to is closed.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;

class NightUnplugCancelListener implements DialogInterface.OnClickListener {
    final BatteryReceiver receiver;

    NightUnplugCancelListener(BatteryReceiver receiver) {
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
