/*
 * Click listener fixed to one OptionActivity at construction. OptionBluetoothOffIconListener calls
 * the same setBluetooth, so both views lead to identical work.
 */
package com.jaldenia.battery;

import android.view.View;

class OptionBluetoothOnIconListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionBluetoothOnIconListener(OptionActivity activity) {
        this.activity = activity;
    }
    /**
     * Vibrates for 50 ms, then passes the clicked view to setBluetooth.
     */
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setBluetooth(v);
    }
}
