/*
 * Google Mobile Ads listener that hands a finished load back to AppKillActivity. It holds a strong
 * reference to the activity for as long as the ad keeps this listener.
 */
package com.jaldenia.battery;

/**
 * Calls the activity's showInterstitialAd whenever onAdLoaded() is invoked.
 */
class AppKillOptionsAdListener extends com.google.android.gms.ads.AdListener {

    final AppKillActivity activity;

    AppKillOptionsAdListener(AppKillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.showInterstitialAd();
    }
}
