/*
 * Launches the selected app from the options dialog, using the launcher intent that the package
 * manager reports for its package name.
 */
package com.jaldenia.battery;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class OpenAppClickListener
        implements View.OnClickListener {
    final AppOptionsClickListener parent;
    final Dialog dialog;

    OpenAppClickListener(AppOptionsClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.parent.vibrator.vibrate(50);
        // getLaunchIntentForPackage returns null for a package with no launcher entry, and the
        // check below handles that case.
        Intent intent = parent.parent.packageManager.getLaunchIntentForPackage(parent.appInfo.packageName);
        if (intent != null) {
            parent.parent.context.startActivity(intent);
            dialog.dismiss();
        } else {
            Toast.makeText(parent.parent.context, "Error in opening the app", Toast.LENGTH_SHORT).show();
        }
    }
}
