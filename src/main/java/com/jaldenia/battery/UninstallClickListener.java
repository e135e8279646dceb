/*
 * Asks the system to uninstall the selected app from the options dialog, then closes the dialog.
 */
package com.jaldenia.battery;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Called when a user clicks on the "Uninstall" button.
class UninstallClickListener
        implements View.OnClickListener {

    final AppOptionsClickListener parent;
    final Dialog dialog;

    UninstallClickListener ( AppOptionsClickListener parent, Dialog dialog ) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick ( View v )  {
        parent.parent.vibrator.vibrate(50);
        // fromParts builds package:<name> with no fragment. ACTION_DELETE with this URI opens the
        // system uninstall confirmation, so nothing is removed until it is confirmed there.
        Uri packageUri = Uri.fromParts("package",
                parent.appInfo.packageName, null);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        parent.parent.context.startActivity(uninstallIntent);
        dialog.dismiss();
    } // END onClick()
}
