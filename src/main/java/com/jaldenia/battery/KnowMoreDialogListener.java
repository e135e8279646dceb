/*
 * Dialog button handler that opens a fixed web page with a view intent from the given activity and
 * then cancels the dialog.
 */
package com.jaldenia.battery;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class KnowMoreDialogListener implements DialogInterface.OnClickListener {

    final Activity activity;

    KnowMoreDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example")));
        }
        // Cancels only after the launch attempt, so the dialog closes whichever of the two starts
        // ran.
        dialog.cancel();
    }
}
