/*
 * On click, vibrates for 50 ms and shows a help-developer dialog built on the ReportActivity.
 */
package com.jaldenia.battery;

import android.support.v7.app.AlertDialog;
import android.view.View;

class HelpDeveloperClickListener implements View.OnClickListener {
    final ReportActivity activity;

    HelpDeveloperClickListener(ReportActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        this.activity.vibrator.vibrate(50);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        // OK goes to HelpDeveloperOkListener, which rates the app, and Cancel goes to
        // HelpDeveloperCancelListener, which initialises ads. Both handlers reach the activity
        // through this listener's activity field.
        builder.setTitle(this.activity.getString(R.string.helpDeveloper))
                .setMessage(this.activity.getString(R.string.thanksReward))
                .setPositiveButton(android.R.string.ok, new HelpDeveloperOkListener(this))
                .setNegativeButton(android.R.string.cancel, new HelpDeveloperCancelListener(this));
        AlertDialog ad = builder.create();
        ad.show();
    }
}
