/*
 * Ad listener tied to a ChargeScreenActivity; this listener calls showInterstitialAd only from the
 * load callback, that is, once an ad reports that it has loaded.
 */
package com.jaldenia.battery;

/**
 * Ad listener callback that shows the interstitial ad
 */
class Window2AdLoadedListener extends com.google.android.gms.ads.AdListener {
    final ChargeScreenActivity activity;

    Window2AdLoadedListener(ChargeScreenActivity activity) {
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
