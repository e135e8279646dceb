package com.jaldenia.battery;

import android.content.DialogInterface;

/**
 * OK button of the "optimized within a minute" alert. It only closes the dialog.
 */
class CancelDialogListener2 implements DialogInterface.OnClickListener {
    final OptimizeClickListener optimizer;

    CancelDialogListener2(OptimizeClickListener optimizeClickListener) {
        this.optimizer = optimizeClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int whichButton) {
        dialogInterface.cancel();
    }
}
