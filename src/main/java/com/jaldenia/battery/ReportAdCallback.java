package com.jaldenia.battery;

/**
 * Calls the activity's showInterstitialAd whenever a() is invoked.
 */
class ReportAdCallback extends com.google.android.gms.ads.a_2 {

    final ReportActivity activity;

    ReportAdCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.showInterstitialAd();
    }
}
