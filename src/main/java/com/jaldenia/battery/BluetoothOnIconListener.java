/*
 * Click listener bound to one FirstActivity, identical in its steps to BluetoothOffIconListener.
 * setBluetooth receives the clicked view rather than a fixed on or off value.
 */
package com.jaldenia.battery;

import android.view.View;

/**
 * Vibrates 50 ms as click feedback, then hands the view to setBluetooth.
 */
class BluetoothOnIconListener implements View.OnClickListener {
    final FirstActivity activity;

    BluetoothOnIconListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onClick(View v) {
        activity.vibrator.vibrate(50);
        activity.setBluetooth(v);
    }
}
