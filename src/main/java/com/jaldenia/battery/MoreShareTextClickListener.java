/*
 * Holds only the MoreActivity it acts on. Every click runs the vibration and the share call on the
 * thread that delivers the click.
 */
package com.jaldenia.battery;

import android.view.View;

class MoreShareTextClickListener implements View.OnClickListener {
    private final MoreActivity owner;

    MoreShareTextClickListener(MoreActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Short vibration, then SocialLinks.shareToWhatsApp. This is the same action as
        // MoreShareImageClickListener.
        this.owner.vibrator.vibrate(50);
        SocialLinks.shareToWhatsApp(this.owner);
    }
}
