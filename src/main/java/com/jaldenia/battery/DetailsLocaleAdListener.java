/*
 * Ad listener for DetailsActivity. Only onAdLoaded is overridden, so the other AdListener
 * callbacks keep the library defaults.
 */
package com.jaldenia.battery;

import com.google.android.gms.ads.AdListener;

class DetailsLocaleAdListener extends AdListener {
	final DetailsActivity activity;
	
	DetailsLocaleAdListener(final DetailsActivity activity)
	{
		this.activity=activity;
	}

    @Override
    public void onAdLoaded() {
    	// Identical to DetailsAdListener: every call to onAdLoaded() shows the interstitial.
    	activity.showInterstitialAd();
    }

}
