/*
 * Ties a ChargeScreenActivity view to that activity's vibrator and killBackgroundApps. The
 * listener keeps no state beyond this one reference.
 */
package com.jaldenia.battery;

import android.view.View;

/**
 * Click listener that vibrates and then kills background apps
 */
class KillBackgroundAppsListener implements View.OnClickListener {
    /**
     * The activity whose vibrator and killBackgroundApps onClick uses, set once in the
     * constructor.
     */
    final ChargeScreenActivity chargeScreenActivity;

    KillBackgroundAppsListener(ChargeScreenActivity chargeScreenActivity) {
        this.chargeScreenActivity = chargeScreenActivity;
    }

    /**
     * A 50 ms vibration comes first, then killBackgroundApps runs on the click's UI thread.
     */
    @Override
    public void onClick(View v) {
        chargeScreenActivity.vibrator.vibrate(50);
        chargeScreenActivity.killBackgroundApps();
    }

}
