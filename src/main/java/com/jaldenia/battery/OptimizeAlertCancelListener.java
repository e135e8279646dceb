/*
 * The OptimizeClickListener given at construction is kept as a field. Closing goes through
 * cancel(), so a cancel listener on the alert runs as well, whichever button index is passed.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;

/**
 * OK button of the "optimized within a minute" alert. It only closes the dialog.
 */
class OptimizeAlertCancelListener implements DialogInterface.OnClickListener {
    final OptimizeClickListener optimizer;

    OptimizeAlertCancelListener(OptimizeClickListener optimizeClickListener) {
        this.optimizer = optimizeClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int whichButton) {
        dialogInterface.cancel();
    }
}
