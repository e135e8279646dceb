/*
 * Dialog button handler that starts FirstActivity from ReportActivity and then asks ReportActivity
 * to leave its screen, in that order.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;

class ReportReturnDialogListener implements DialogInterface.OnClickListener {
    final ReportActivity activity;

    ReportReturnDialogListener(ReportActivity activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivityOf(FirstActivity.class);
        activity.leaveScreen();
    }
}
