/*
 * Click handler that vibrates for 50 ms through OptionActivity and then passes the clicked view to
 * its setScreenTime15s method.
 */
package com.jaldenia.battery;

import android.view.View;

class ScreenTime15sClickListener implements View.OnClickListener {
    final OptionActivity activity;

    ScreenTime15sClickListener(OptionActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {

        this.activity.vibrator.vibrate(50);
        this.activity.setScreenTime15s(v);
    }

}
