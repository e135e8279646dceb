/*
 * Ad listener held by FirstActivity. Its only override forwards a completed load to
 * showInterstitialAd, and the other AdListener callbacks keep the library defaults.
 */
package com.jaldenia.battery;

/**
 * When the ad library calls onAdLoaded(), the activity shows its interstitial ad.
 */
class FirstAdLoadedListener extends com.google.android.gms.ads.AdListener {
    final FirstActivity activity;

    FirstAdLoadedListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onAdLoaded() {
        activity.showInterstitialAd();
    }
}
