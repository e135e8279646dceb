/*
 * Dialog button handler holding a FirstActivity reference. It ignores which button was pressed,
 * and it does nothing beyond closing the dialog.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;

/**
 * Uses cancel rather than dismiss, so any cancel listener on the dialog also runs.
 */
class PermissionCancelListener implements DialogInterface.OnClickListener {
    final FirstActivity activity;

    PermissionCancelListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int whichButton) {
        dialogInterface.cancel();
    }
}
