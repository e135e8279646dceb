/*
 * OK handler of the help-developer dialog: through the owning listener's ReportActivity, it
 * vibrates for 50 ms and then passes that activity to SocialLinks.rateApp.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;

class HelpDeveloperOkListener implements DialogInterface.OnClickListener {

    final HelpDeveloperClickListener owner;

    HelpDeveloperOkListener(HelpDeveloperClickListener owner) {
        this.owner = owner;
    }
    public void onClick(DialogInterface dialog, int id) {
        this.owner.activity.vibrator.vibrate(50);
        SocialLinks.rateApp(this.owner.activity);
    }
}
