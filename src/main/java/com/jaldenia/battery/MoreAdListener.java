package com.jaldenia.battery;

import com.google.android.gms.ads.AdListener;

class MoreAdListener extends AdListener {
    private final MoreActivity owner;

    MoreAdListener(MoreActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        // Every call to onAdLoaded() shows the owner's interstitial. No state is checked first.
        owner.showInterstitial();
    }
}
