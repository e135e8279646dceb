/*
 * Holds only the MoreActivity it acts on. Each click vibrates and calls
 * SocialLinks.shareToWhatsApp with that activity, on the click's thread.
 */
package com.jaldenia.battery;

import android.view.View;

class MoreShareImageClickListener implements View.OnClickListener {
    private final MoreActivity owner;

    MoreShareImageClickListener(MoreActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Short vibration, then SocialLinks.shareToWhatsApp. This is the same action as
        // MoreShareTextClickListener.
        this.owner.vibrator.vibrate(50);
        SocialLinks.shareToWhatsApp(this.owner);
    }
}
