/*
 * Opens the system settings page for the selected app when the Details button is clicked. If no
 * activity handles that per-app page, it falls back to the general list of applications. The
 * dialog is dismissed in both paths, after the activity has been started.
 */
package com.jaldenia.battery;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

// Called when a user clicks on the "Details" button.
class AppSettingsClickListener
        implements View.OnClickListener {

    final AppOptionsClickListener parent;
    final Dialog dialog;

    AppSettingsClickListener ( AppOptionsClickListener parent, Dialog dialog ) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick ( View v ) {
        parent.parent.vibrator.vibrate(50);
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The data URI takes the form package:<name>, for example
            // package:com.jaldenia.battery, and names the app whose page opens.
            Uri uri = Uri.parse("package:" + parent.appInfo.packageName);
            intent.setData(uri);
            parent.parent.context.startActivity(intent);
            dialog.dismiss();
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            parent.parent.context.startActivity(intent);
            dialog.dismiss();
        }
    } // END onClick()
}
