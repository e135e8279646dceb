/*
 * Ad listener for ModesActivity whose only override sends a completed load to showInterstitialAd.
 * All other callbacks are inherited.
 */
package com.jaldenia.battery;

import com.google.android.gms.ads.AdListener;

class ModesMoreAdListener extends AdListener {
    private final ModesActivity owner;

    ModesMoreAdListener(ModesActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        // Every call to onAdLoaded() shows the owner's interstitial. No state is checked first.
        owner.showInterstitialAd();
    }
}
