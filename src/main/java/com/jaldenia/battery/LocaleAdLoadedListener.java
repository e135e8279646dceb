/*
 * Ad listener for ChargeScreenActivity. Only onAdLoaded is overridden, leaving the other
 * AdListener callbacks at the library defaults.
 */
package com.jaldenia.battery;

/**
 * Ad listener callback that shows the interstitial ad
 */
class LocaleAdLoadedListener extends com.google.android.gms.ads.AdListener {
    final ChargeScreenActivity activity;

    LocaleAdLoadedListener(ChargeScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Whenever onAdLoaded() is called, the activity is asked to show its interstitial ad.
     */
    @Override
    public void onAdLoaded() {
        activity.showInterstitialAd();
    }
}
