package com.jaldenia.battery;

/**
 * Calls the activity's showInterstitialAd whenever a() is invoked.
 */
class AppKillOptionsAdListener extends com.google.android.gms.ads.a_2 {

    final AppKillActivity activity;

    AppKillOptionsAdListener(AppKillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.showInterstitialAd();
    }
}
