/*
 * Click handler matching BoostRateListener step for step. The activity gives the vibrator and is
 * passed to SocialLinks.rateApp, and the dialog given at construction is the one dismissed.
 */
package com.jaldenia.battery;

import android.app.Dialog;
import android.view.View;

class BoostRateListenerLegacy implements View.OnClickListener {
    final ChargeScreenActivity activity;
    final Dialog dialog;

    BoostRateListenerLegacy(ChargeScreenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Vibrates, opens the rating link, then dismisses the dialog. If rateApp throws, the dialog is
     * left open.
     */
    @Override
    public void onClick(View v) {
        activity.vibrator.vibrate(50);
        SocialLinks.rateApp(activity);
        dialog.dismiss();
    }
}
