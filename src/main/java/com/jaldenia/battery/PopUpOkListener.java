/*
 * OK handler for PopUpAssociation: it vibrates for 50 ms, passes the activity to
 * SocialLinks.rateApp, then finishes it.
 */
package com.jaldenia.battery;

import android.view.View;

class PopUpOkListener implements View.OnClickListener {
    final PopUpAssociation activity;

    PopUpOkListener(PopUpAssociation activity) {
        this.activity = activity;
    }
    public void onClick(View v) {

        this.activity.vibrator.vibrate(50);
        SocialLinks.rateApp(this.activity);
        this.activity.finish();
    }
}
