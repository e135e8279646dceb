package com.jaldenia.battery;

/**
 * When the ad library calls onAdLoaded(), the activity shows its interstitial ad.
 */
class AdClosedHandler extends com.google.android.gms.ads.AdListener {
    final FirstActivity activity;

    AdClosedHandler(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onAdLoaded() {
        activity.showInterstitialAd();
    }
}
