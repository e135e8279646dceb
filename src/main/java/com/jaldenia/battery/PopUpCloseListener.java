/*
 * Close handler for PopUpAssociation: it vibrates for 50 ms, asks the activity to load its first
 * ad, then finishes it.
 */
package com.jaldenia.battery;

import android.view.View;

class PopUpCloseListener implements View.OnClickListener {
    final PopUpAssociation activity;

    PopUpCloseListener(PopUpAssociation activity) {
        this.activity = activity;
    }
    public void onClick(View v) {

        this.activity.vibrator.vibrate(50);

        this.activity.loadFirstAd();
        this.activity.finish();
    }
}
