/*
 * Dialog button handler that closes through dismiss() rather than cancel(), so an OnCancelListener
 * set on that dialog is not called.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;

class OptionBrightnessOkListener implements DialogInterface.OnClickListener {
    final OptionActivity activity;

    OptionBrightnessOkListener(OptionActivity activity) {
        this.activity = activity;
    }
    /**
     * Dismisses the dialog for any button; which is not checked.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
