/*
 * AdListener from the ads library bound to one OptionActivity. Every other callback keeps the
 * default, so a finished load is the only ad event acted on.
 */
package com.jaldenia.battery;

class OptionMoreAdListener extends com.google.android.gms.ads.AdListener {
    final OptionActivity activity;

    OptionMoreAdListener(OptionActivity activity) {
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
