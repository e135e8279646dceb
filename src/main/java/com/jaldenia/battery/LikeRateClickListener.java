/*
 * Click handler that vibrates for 50 ms, hands the owning LikeApp to SocialLinks.rateApp, then
 * finishes that screen.
 */
package com.jaldenia.battery;

import android.view.View;

class LikeRateClickListener implements View.OnClickListener {
    private final LikeApp owner;

    LikeRateClickListener(LikeApp owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.vibrator.vibrate(50);
        SocialLinks.rateApp(owner);
        owner.finish();
    }
}
