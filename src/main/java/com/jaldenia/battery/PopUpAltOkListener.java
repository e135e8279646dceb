package com.jaldenia.battery;

import android.view.View;

class PopUpAltOkListener implements View.OnClickListener {
    final PopUpAssociation activity;

    PopUpAltOkListener(PopUpAssociation activity) {
        this.activity = activity;
    }
    /**
     * Vibrates, opens sharing through shareApp, then closes the pop-up activity.
     */
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        ActivityHelper.shareApp(this.activity);
        this.activity.finish();
    }
}
