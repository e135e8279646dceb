/*
 * Click handler for MoreActivity that vibrates for 50 ms and opens one fixed package id in the
 * store. The market-scheme intent needs an installed handler; the web URL is tried only when that
 * start fails.
 */
package com.jaldenia.battery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreCookbookMarketListener implements View.OnClickListener {
    private final MoreActivity owner;

    MoreCookbookMarketListener(MoreActivity owner) {
        this.owner = owner;
    }

    // open the app's Google Play page, falling back to the web store
    @Override
    public void onClick(View v) {
        this.owner.vibrator.vibrate(50);
        Uri uri = Uri.parse("market://details?id=" + "com.jaldenia.cookbookmagic");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            this.owner.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught, and this second start has no guard, so if
            // nothing can open the URL its exception leaves onClick.
            this.owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.jaldenia.cookbookmagic")));
        }
    }
}
