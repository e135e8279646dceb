/*
 * Click handler that passes its owning AppKillActivity to SocialLinks.rateApp each time the
 * attached view is tapped.
 */
package com.jaldenia.battery;

import android.view.View;

class AppKillRateClickListener implements View.OnClickListener {
    private final AppKillActivity owner;

    AppKillRateClickListener(AppKillActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    	SocialLinks.rateApp(this.owner);
    }
}
