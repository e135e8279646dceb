package com.jaldenia.battery;

import com.google.android.gms.ads.AdListener;

class DetailsAdListener  extends AdListener {
	
	final DetailsActivity activity;
	
	DetailsAdListener(final DetailsActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public void onAdLoaded() {
    	// Every call to onAdLoaded() shows the interstitial, with nothing checked first.
    	activity.showInterstitialAd();
    }

}
