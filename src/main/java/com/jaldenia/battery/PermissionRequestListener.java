/*
 * Dialog button handler that asks for the listed permissions on behalf of ReportActivity. Runtime
 * requests exist only from API 23 (M), so on older versions the click does nothing.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;
import android.os.Build;

import java.util.List;

class PermissionRequestListener implements DialogInterface.OnClickListener {
    final ReportActivity activity;
    final List permissions;

    PermissionRequestListener(ReportActivity activity, List permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }
    public void onClick(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The raw list is copied into a String array, which throws ArrayStoreException if it
            // holds non-Strings. Codes 1, 2 and 3 come back in the activity's permission result
            // callback.
            this.activity.requestPermissions((String[]) this.permissions.toArray(new String[this.permissions.size()]), 1);
            this.activity.requestPermissions((String[]) this.permissions.toArray(new String[this.permissions.size()]), 2);
            this.activity.requestPermissions((String[]) this.permissions.toArray(new String[this.permissions.size()]), 3);
        }
    }
}
