/*
 * Ad listener for LocaleActivity. A completed load goes straight to showInterstitial, and the
 * other AdListener callbacks keep their defaults.
 */
package com.jaldenia.battery;

import com.google.android.gms.ads.AdListener;

class LocaleMoreAdListener extends AdListener {
    private final LocaleActivity owner;

    LocaleMoreAdListener(LocaleActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        // Every call to onAdLoaded() shows the owner's interstitial. No state is checked first.
        owner.showInterstitial();
    }
}
