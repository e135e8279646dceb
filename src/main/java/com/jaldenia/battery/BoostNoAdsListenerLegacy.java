/*
 * Click handler matching BoostNoAdsListener step for step. The activity gives the vibrator and is
 * passed to SocialLinks.openProVersion, and the dialog given at construction is the one dismissed.
 */
package com.jaldenia.battery;

import android.app.Dialog;
import android.view.View;

class BoostNoAdsListenerLegacy implements View.OnClickListener {
    final ChargeScreenActivity activity;
    final Dialog dialog;

    BoostNoAdsListenerLegacy(ChargeScreenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Vibrates, opens the link, then dismisses the dialog. If openProVersion throws, the dialog is left
     * open.
     */
    @Override
    public void onClick(View v) {
        activity.vibrator.vibrate(50);
        SocialLinks.openProVersion(activity);
        dialog.dismiss();
    }
}
