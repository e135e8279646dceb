/*
 * Click handler for the PopUpAssociation screen. It passes the activity itself to the static
 * SocialLinks.shareToWhatsApp, and finish() runs as soon as that call returns.
 */
package com.jaldenia.battery;

import android.view.View;

class PopUpShareListener implements View.OnClickListener {
    final PopUpAssociation activity;

    PopUpShareListener(PopUpAssociation activity) {
        this.activity = activity;
    }
    /**
     * Vibrates, opens sharing through shareToWhatsApp, then closes the pop-up activity.
     */
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        SocialLinks.shareToWhatsApp(this.activity);
        this.activity.finish();
    }
}
