package com.jaldenia.battery;

import android.app.Dialog;
import android.view.View;

// Called when a user clicks on the "exit" button of the dialog box.
class DismissClickListener
        implements View.OnClickListener {

    final AppOptionsClickListener parent;
    final Dialog dialog;

    DismissClickListener ( AppOptionsClickListener parent, Dialog dialog ) {
        this.parent = parent;
        this.dialog = dialog;
    }

    /**
     * Closes the options dialog without acting on the app, after the same 50 ms vibration.
     */
    @Override
    public void onClick ( View v )  {
        parent.parent.vibrator.vibrate(50);
        dialog.dismiss();
    } // END onClick()
}
