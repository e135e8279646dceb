/*
 * Click handler that passes its AppKillActivity to SocialLinks.shareToWhatsApp, which then shares
 * from that activity.
 */
package com.jaldenia.battery;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final AppKillActivity activity;

    ShareClickListener(AppKillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SocialLinks.shareToWhatsApp(activity);
    }
}
