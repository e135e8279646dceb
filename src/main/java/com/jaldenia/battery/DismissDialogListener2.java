package com.jaldenia.battery;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final OptionActivity activity;

    DismissDialogListener2(OptionActivity activity) {
        this.activity = activity;
    }
    /**
     * Dismisses the dialog for any button; which is not checked.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
