package com.jaldenia.battery;

class OptionMoreAdListener extends com.google.android.gms.ads.AdListener {
    final OptionActivity activity;

    OptionMoreAdListener(OptionActivity activity) {
        this.activity = activity;
    }

    /**
     * When the ad library calls a(), shows the interstitial ad.
     */
    @Override
    public void a() {
        this.activity.showInterstitialAd();
    }
}
