package com.jaldenia.battery;

import android.view.View;

/**
 * Second trigger for setAutoSync, behaving exactly like OptionAutoSyncOnImageListener.
 */
class OptionAutoSyncOffImageListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionAutoSyncOffImageListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setAutoSync(v);
    }
}
