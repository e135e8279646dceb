/*
 * Dialog button handler that asks OptionActivity to open FirstActivity and then to leave its own
 * screen, in that order.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;

class ReturnToFirstDialogListener implements DialogInterface.OnClickListener {
    final OptionActivity activity;

    ReturnToFirstDialogListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int which) {
        activity.openActivity(FirstActivity.class);
        activity.leaveScreen();
    }
}
