/*
 * ModesActivity ad listener. onAdLoaded forwards to showInterstitialAd, and nothing else is
 * overridden.
 */
package com.jaldenia.battery;

import com.google.android.gms.ads.AdListener;

class ModesOptionsAdListener extends AdListener {
    private final ModesActivity owner;

    ModesOptionsAdListener(ModesActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        // Every call to onAdLoaded() shows the owner's interstitial. No state is checked first.
        owner.showInterstitialAd();
    }
}
