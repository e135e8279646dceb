/*
 * Click handler that vibrates for 50 ms, passes the owning LikeApp to the SocialLinks share
 * helper, and finishes the screen once that call returns.
 */
package com.jaldenia.battery;

import android.view.View;

class LikeShareClickListener implements View.OnClickListener {
    private final LikeApp owner;

    LikeShareClickListener(LikeApp owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.vibrator.vibrate(50);
        SocialLinks.shareToWhatsApp(owner);
        owner.finish();
    }
}
