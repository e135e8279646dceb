/*
 * Click handler for a DetailsActivity view. It gives a 50 ms vibration, then calls the activity's
 * killBackgroundApps on the thread that delivers the click.
 */
package com.jaldenia.battery;

import android.view.View;

class DetailsBoostClickListener implements View.OnClickListener {
	final DetailsActivity activity;
	
	DetailsBoostClickListener(final DetailsActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
	    activity.vibrator.vibrate(50);
        // Vibrates first, so the feedback comes even if killBackgroundApps throws.
        this.activity.killBackgroundApps();
	}
}
