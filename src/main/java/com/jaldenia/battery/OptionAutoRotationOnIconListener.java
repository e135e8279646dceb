/*
 * Click listener fixed to one OptionActivity at construction. OptionAutoRotationOffIconListener
 * calls the same setAutoRotation, so both views lead to identical work.
 */
package com.jaldenia.battery;

import android.view.View;

class OptionAutoRotationOnIconListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionAutoRotationOnIconListener(OptionActivity activity) {
        this.activity = activity;
    }

    /**
     * Vibrates for 50 ms, then passes the clicked view to setAutoRotation.
     */
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setAutoRotation(v);
    }
}
