/*
 * Ad listener for ModesActivity. A completed load calls showInterstitialAd, and the other
 * AdListener callbacks stay at the library defaults.
 */
package com.jaldenia.battery;

import com.google.android.gms.ads.AdListener;

class ModesLocaleAdListener extends AdListener {
    private final ModesActivity owner;

    ModesLocaleAdListener(ModesActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        // Every call to onAdLoaded() shows the owner's interstitial. No state is checked first.
        this.owner.showInterstitialAd();
    }
}
