/*
 * Click listener bound to one FirstActivity that uses the activity's shared vibrator. It runs the
 * same steps as BluetoothOnIconListener, so both icons end in the same setBluetooth call.
 */
package com.jaldenia.battery;

import android.view.View;

/**
 * Vibrates 50 ms as click feedback, then passes the view to setBluetooth.
 */
class BluetoothOffIconListener implements View.OnClickListener {
    final FirstActivity activity;

    BluetoothOffIconListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onClick(View v) {
        activity.vibrator.vibrate(50);
        activity.setBluetooth(v);
    }
}
