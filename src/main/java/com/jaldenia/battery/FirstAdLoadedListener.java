package com.jaldenia.battery;

/**
 * When the ad library calls a(), the activity shows its interstitial ad.
 */
class FirstAdLoadedListener extends com.google.android.gms.ads.a_2 {
    final FirstActivity activity;

    FirstAdLoadedListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void a() {
        activity.showInterstitialAd();
    }
}
