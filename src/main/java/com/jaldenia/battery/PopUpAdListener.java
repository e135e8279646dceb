package com.jaldenia.battery;

class PopUpAdListener extends com.google.android.gms.ads.AdListener {
    final PopUpAssociation activity;

    PopUpAdListener(PopUpAssociation activity) {
        this.activity = activity;
    }

    /**
     * When the ad library calls a(), shows the first ad.
     */
    @Override
    public void a() {
        this.activity.showFirstAd();
    }
}
