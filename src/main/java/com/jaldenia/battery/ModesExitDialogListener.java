/*
 * Handles ModesActivity's exit confirmation dialog. Positive shows a thank-you toast and finishes
 * the screen, negative cancels the dialog, and both vibrate for 50 ms first.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;
import android.widget.Toast;

class ModesExitDialogListener implements DialogInterface.OnClickListener {
    private final ModesActivity owner;

    ModesExitDialogListener(ModesActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button code, such as neutral, matches no case and does nothing.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                this.owner.myVib.vibrate(50);
                Toast.makeText(this.owner, this.owner.getString(R.string.thanksExit), Toast.LENGTH_SHORT).show();
                this.owner.finish();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                this.owner.myVib.vibrate(50);
                dialog.cancel();
                break;
        }
    }
}
