/*
 * Click handler tying a dialog button to ChargeScreenActivity, step for step the same as
 * BoostLaterListener. The activity supplies the vibrator and the ad call, and the dialog passed in
 * is the one that gets closed.
 */
package com.jaldenia.battery;

import android.app.Dialog;
import android.view.View;

class BoostLaterListenerLegacy implements View.OnClickListener {
    final ChargeScreenActivity activity;
    final Dialog dialog;

    BoostLaterListenerLegacy(ChargeScreenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Vibrates, loads the ad, then dismisses the dialog. If loadWindow2Ad throws, the dialog stays
     * open.
     */
    @Override
    public void onClick(View v) {
        activity.vibrator.vibrate(50);
        activity.loadWindow2Ad();
        dialog.dismiss();
    }
}
