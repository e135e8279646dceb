/*
 * Click listener fixed to one OptionActivity at construction. OptionMobDataOffIconListener calls
 * the same setMobData, so both views lead to identical work.
 */
package com.jaldenia.battery;

import android.view.View;

class OptionMobDataOnIconListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionMobDataOnIconListener(OptionActivity activity) {
        this.activity = activity;
    }
    /**
     * Vibrates for 50 ms, then passes the clicked view to setMobData.
     */
    public void onClick(View v) {

        this.activity.vibrator.vibrate(50);
        this.activity.setMobData(v);
    }
}
