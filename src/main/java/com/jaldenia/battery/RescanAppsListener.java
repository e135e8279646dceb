/*
 * Click handler holding a ChargeActivity; every tap vibrates through that activity's vibrator and
 * then calls scanInstalledApps on it again, so repeated taps mean repeated calls.
 */
package com.jaldenia.battery;

import android.view.View;

class RescanAppsListener implements View.OnClickListener {
    final ChargeActivity chargeActivity;

    RescanAppsListener(ChargeActivity chargeActivity) {
        this.chargeActivity = chargeActivity;
    }

    /**
     * Gives a 50 ms vibration before starting scanInstalledApps from the click.
     */
    @Override
    public void onClick(View v) {
        chargeActivity.vibrator.vibrate(50);
        chargeActivity.scanInstalledApps();
    }
}
