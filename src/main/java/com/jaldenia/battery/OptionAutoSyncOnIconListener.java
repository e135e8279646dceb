/*
 * Click listener bound to one OptionActivity at construction. OptionAutoSyncOffIconListener
 * reaches the same setAutoSync call, so either view triggers identical work.
 */
package com.jaldenia.battery;

import android.view.View;

class OptionAutoSyncOnIconListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionAutoSyncOnIconListener(OptionActivity activity) {
        this.activity = activity;
    }
    /**
     * Vibrates for 50 ms, then passes the clicked view to setAutoSync.
     */
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setAutoSync(v);
    }
}
