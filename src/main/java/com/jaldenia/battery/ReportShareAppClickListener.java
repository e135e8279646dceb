/*
 * Click handler bound to one ReportActivity that gives the same short vibration feedback as the
 * other listeners, then passes that activity to SocialLinks.shareToWhatsApp.
 */
package com.jaldenia.battery;

import android.view.View;

class ReportShareAppClickListener implements View.OnClickListener {
    final ReportActivity activity;

    ReportShareAppClickListener(ReportActivity activity) {
        this.activity = activity;
    }
    /**
     * Vibrates for 50 ms, then calls shareToWhatsApp with the report activity.
     */
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        SocialLinks.shareToWhatsApp(this.activity);
    }
}
