package com.jaldenia.battery;

import android.view.View;

/**
 * Updates views, so it must run on the UI thread.
 */
class ReportTextUpdateRunnable implements Runnable {
    final ReportActivity activity;
    final String firstText;
    final String secondText;
    final String thirdText;

    ReportTextUpdateRunnable(ReportActivity activity, String firstText, String secondText, String thirdText) {
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
    public void run() {
        this.activity.glVendorView.setText(this.firstText);
        this.activity.glGpuView.setText(this.secondText);
        this.activity.glOpenglView.setText(this.thirdText);
        // The GL surface is hidden once all three texts are set.
        this.activity.glSurfaceView.setVisibility(View.GONE);
    }
}
