/*
 * On click, vibrates for 50 ms and opens the store listing for package com.jaldenia.cookbookmagic.
 * It tries a market: URI first and, if no app handles it, falls back to the web address form of
 * the same listing.
 */
package com.jaldenia.battery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenCookbookMagicListener implements View.OnClickListener {
    final MoreActivity activity;

    OpenCookbookMagicListener(MoreActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        Uri uri = Uri.parse("market://details?id=" + "com.jaldenia.cookbookmagic");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            // If no installed app resolves the market: scheme, this throws
            // ActivityNotFoundException, which leads to the browser fallback below.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // the market may be unavailable (e.g. non-Google Play enabled)
            // use a web Uri form
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + "com.jaldenia.cookbookmagic")));
        }
    }
}
