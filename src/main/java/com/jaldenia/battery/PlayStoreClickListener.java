/*
 * Opens the selected app's store listing. It tries a market URI first and, if nothing handles that
 * scheme, the web URL of the same listing.
 */
package com.jaldenia.battery;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Called when a user clicks on the "Play Store" button.
class PlayStoreClickListener
        implements View.OnClickListener {

    final AppOptionsClickListener parent;
    final Dialog dialog;

    PlayStoreClickListener ( AppOptionsClickListener parent, Dialog dialog ) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick ( View v )  {
        parent.parent.vibrator.vibrate(50);
        Uri uri = Uri.parse("market://details?id=" + parent.appInfo.packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The dialog is dismissed before either start attempt, so it closes even if the web
        // fallback also fails.
        dialog.dismiss();
        try {
            parent.parent.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException leads to this web fallback. In both URIs the id query
            // parameter carries the package name.
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + parent.appInfo.packageName));
            parent.parent.context.startActivity(webIntent);
        }
    } // END onClick()
}
