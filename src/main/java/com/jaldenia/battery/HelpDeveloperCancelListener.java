/*
 * Cancel handler of the help-developer dialog: through the owning click listener's ReportActivity,
 * it vibrates for 50 ms and then calls initAds.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;

class HelpDeveloperCancelListener implements DialogInterface.OnClickListener {

    final HelpDeveloperClickListener owner;

    HelpDeveloperCancelListener(HelpDeveloperClickListener owner) {
        this.owner = owner;
    }
    public void onClick(DialogInterface dialog, int id) {
        this.owner.activity.vibrator.vibrate(50);
        this.owner.activity.initAds();
    }
}
