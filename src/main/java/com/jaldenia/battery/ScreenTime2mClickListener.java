/*
 * Click handler that vibrates for 50 ms through OptionActivity, then passes the clicked view to
 * its setScreenTime2m method.
 */
package com.jaldenia.battery;

import android.view.View;

class ScreenTime2mClickListener implements View.OnClickListener {
    final OptionActivity activity;

    ScreenTime2mClickListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setScreenTime2m(v);
    }
}
