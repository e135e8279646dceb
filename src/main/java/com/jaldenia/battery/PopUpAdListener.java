package com.jaldenia.battery;

class PopUpAdListener extends com.google.android.gms.ads.AdListener {
    final PopUpAssociation activity;

    PopUpAdListener(PopUpAssociation activity) {
        this.activity = activity;
    }

    /**
     * When the ad library calls onAdLoaded(), shows the first ad.
     */
    @Override
    public void onAdLoaded() {
        this.activity.showFirstAd();
    }
}
