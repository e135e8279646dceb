package com.jaldenia.battery;

import com.google.android.gms.ads.a_2;

class DetailsAdListener  extends a_2 {
	
	final DetailsActivity activity;
	
	DetailsAdListener(final DetailsActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public void a() {
    	// Every call to a() shows the interstitial, with nothing checked first.
    	activity.showInterstitialAd();
    }

}
