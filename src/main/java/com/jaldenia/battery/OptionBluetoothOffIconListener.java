/*
 * Forwards a tap to OptionActivity.setBluetooth after a 50 ms vibration from the activity's
 * vibrator, handing over the exact view that was clicked.
 */
package com.jaldenia.battery;

import android.view.View;

/**
 * Second trigger for setBluetooth, identical to OptionBluetoothOnIconListener.
 */
class OptionBluetoothOffIconListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionBluetoothOffIconListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setBluetooth(v);
    }
}
