package com.jaldenia.battery;

/**
 * Calls the activity's showInterstitialAd whenever onAdLoaded() is invoked.
 */
class ReportAdCallback extends com.google.android.gms.ads.AdListener {

    final ReportActivity activity;

    ReportAdCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.showInterstitialAd();
    }
}
