/*
 * Click handler on MoreActivity. After a 50 ms vibration it tries to open a store listing through
 * a market: URI. If no app takes it, it retries the same listing as an http URL.
 */
package com.jaldenia.battery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MorePoshJava8ImageMarketListener implements View.OnClickListener {
    private final MoreActivity owner;

    MorePoshJava8ImageMarketListener(MoreActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.vibrator.vibrate(50);
        // Keep this package id equal to the one in the fallback URL below.
        Uri uri = Uri.parse("market://details?id=" + "com.poshdoor.java8");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            this.owner.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Not wrapped in a try, so if nothing handles this URL the exception leaves onClick.
            this.owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.poshdoor.java8")));
        }
    }
}
