/*
 * Ad listener for LocaleActivity whose one override hands a completed load to showInterstitial.
 * Every other callback is inherited.
 */
package com.jaldenia.battery;

import com.google.android.gms.ads.AdListener;

class LocaleOptionsAdListener extends AdListener {
    private final LocaleActivity owner;

    LocaleOptionsAdListener(LocaleActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        // Every call to onAdLoaded() shows the owner's interstitial. No state is checked first.
        owner.showInterstitial();
    }
}
