package com.jaldenia.battery;

class OptionAdAltListener extends com.google.android.gms.ads.AdListener {
    final OptionActivity activity;

    OptionAdAltListener(OptionActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as OptionAdListener: onAdLoaded() triggers showInterstitialAd on the activity.
     */
    @Override
    public void onAdLoaded() {
        this.activity.showInterstitialAd();
    }
}
