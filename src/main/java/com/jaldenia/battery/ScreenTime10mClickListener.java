/*
 * Click handler that vibrates for 50 ms through OptionActivity and then passes the clicked view to
 * its setScreenTime10m method.
 */
package com.jaldenia.battery;

import android.view.View;

class ScreenTime10mClickListener implements View.OnClickListener {
    final OptionActivity activity;

    ScreenTime10mClickListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        this.activity.setScreenTime10m(v);
    }
}
