package com.jaldenia.battery;

/**
 * Calls the activity's showInterstitialAd whenever a() is invoked.
 */
class AppKillMoreAdListener extends com.google.android.gms.ads.a_2 {

    final AppKillActivity activity;

    AppKillMoreAdListener(AppKillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.showInterstitialAd();
    }
}
