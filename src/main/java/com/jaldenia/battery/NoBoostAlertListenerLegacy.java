/*
 * Behaves the same as NoBoostAlertListener. Any button wired to this handler closes its dialog,
 * and the ChargeScreenActivity reference is held in a field.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;

class NoBoostAlertListenerLegacy implements DialogInterface.OnClickListener {
    final ChargeScreenActivity activity;

    NoBoostAlertListenerLegacy(ChargeScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Uses cancel() rather than dismiss(), so any cancel listener set on the dialog also runs.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
