/*
 * Sends the user to the system write-settings screen for the package named at construction. The
 * dialog is not closed here, and the stored activity starts the intent.
 */
package com.jaldenia.battery;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * OK button of the write-settings dialog: opens the system page where the user allows this app
 * to write system settings.
 */
class PermissionSettingsListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String packageName;

    PermissionSettingsListener(Activity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The data URI is "package:" followed by the constructor argument. It tells that settings
        // screen which app's permission to show.
        intent.setData(Uri.parse("package:" + this.packageName));
        this.activity.startActivity(intent);
    }
}
