package com.jaldenia.battery;

class OptionAdListener extends com.google.android.gms.ads.AdListener {
    final OptionActivity activity;

    OptionAdListener(OptionActivity activity) {
        this.activity = activity;
    }

    /**
     * When the ad library calls onAdLoaded(), shows the interstitial ad.
     */
    @Override
    public void onAdLoaded() {
        this.activity.showInterstitialAd();
    }
}
