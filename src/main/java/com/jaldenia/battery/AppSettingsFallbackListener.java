/*
 * Opens the clicked app's system details page directly, without a dialog, using the adapter's
 * context and vibrator. Unlike the dialog's Details listener, it holds the app info itself and has
 * no dialog to dismiss.
 */
package com.jaldenia.battery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

// Opens the app's details settings, falling back to the list of applications.
class AppSettingsFallbackListener
        implements View.OnClickListener {

    final AppListAdapter parent;
    final ApplicationInfo appInfo;

    AppSettingsFallbackListener ( AppListAdapter parent, ApplicationInfo appInfo ) {
        this.parent = parent;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick ( View v ) {
        parent.vibrator.vibrate(50);
        try {
            Intent intent2 = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Uses the same package:<name> URI as the dialog version. If no activity accepts it,
            // the catch opens the general application settings list, with no further fallback.
            Uri uri = Uri.parse("package:" + appInfo.packageName);
            intent2.setData(uri);
            parent.context.startActivity(intent2);
        } catch (ActivityNotFoundException e) {
            Intent intent3 = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            parent.context.startActivity(intent3);
        }
    }
}
