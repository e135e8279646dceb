/*
 * Dialog click handler that ignores which button was pressed: ModesActivity always starts
 * FirstActivity and finishes, then leaveScreen is called.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;

class ModesBackDialogListener implements DialogInterface.OnClickListener {
    private final ModesActivity owner;

    ModesBackDialogListener(ModesActivity owner) {
        this.owner = owner;
    }

    // start FirstActivity
    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.startActivityAndFinish(FirstActivity.class);
        this.owner.leaveScreen();
    }
}
