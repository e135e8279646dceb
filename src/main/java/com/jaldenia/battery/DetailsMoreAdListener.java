/*
 * Ad listener owned by DetailsActivity. It forwards each completed load to showInterstitialAd and
 * leaves the other callbacks at the library defaults.
 */
package com.jaldenia.battery;

import com.google.android.gms.ads.AdListener;

class DetailsMoreAdListener  extends AdListener {
	final DetailsActivity activity;
	
	DetailsMoreAdListener(final DetailsActivity activity)
	{
		this.activity=activity;
	}
	
	
    @Override
    public void onAdLoaded() {
    	// Identical to DetailsAdListener: every call to onAdLoaded() shows the interstitial.
    	activity.showInterstitialAd();
    }


}
