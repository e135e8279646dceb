/*
 * Ad listener for MoreActivity. A completed load calls showInterstitial, and the other AdListener
 * callbacks keep the library defaults.
 */
package com.jaldenia.battery;

import com.google.android.gms.ads.AdListener;

class MoreLocaleAdListener extends AdListener {
    private final MoreActivity owner;

    MoreLocaleAdListener(MoreActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        // Every call to onAdLoaded() shows the owner's interstitial. No state is checked first.
        owner.showInterstitial();
    }
}
