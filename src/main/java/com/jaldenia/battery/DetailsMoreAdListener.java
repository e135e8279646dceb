package com.jaldenia.battery;

import com.google.android.gms.ads.a_2;

class DetailsMoreAdListener  extends a_2 {
	final DetailsActivity activity;
	
	DetailsMoreAdListener(final DetailsActivity activity)
	{
		this.activity=activity;
	}
	
	
    @Override
    public void a() {
    	// Identical to DetailsAdListener: every call to a() shows the interstitial.
    	activity.showInterstitialAd();
    }


}
