package com.jaldenia.battery;

import android.view.View;

class ChargeActivityClickListener implements View.OnClickListener {
    final ChargeActivity chargeActivity;

    ChargeActivityClickListener(ChargeActivity chargeActivity) {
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
