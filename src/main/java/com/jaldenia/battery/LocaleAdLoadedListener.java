package com.jaldenia.battery;

/**
 * Ad listener callback that shows the interstitial ad
 */
class LocaleAdLoadedListener extends com.google.android.gms.ads.a_2 {
    final ChargeScreenActivity activity;

    LocaleAdLoadedListener(ChargeScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Whenever a() is called, the activity is asked to show its interstitial ad.
     */
    @Override
    public void a() {
        activity.showInterstitialAd();
    }
}
