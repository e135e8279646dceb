/*
 * Copies the OpenGL vendor, renderer and version strings captured at construction into
 * ReportActivity's three text views, then hides the view in glSurfaceView. Android views may be
 * touched only on the main thread.
 */
package com.jaldenia.battery;

import android.view.View;

class ReportTextUpdateRunnable implements Runnable {
    final ReportActivity activity;
    final String vendor;
    final String renderer;
    final String version;

    ReportTextUpdateRunnable(ReportActivity activity, String vendor, String renderer, String version) {
        this.activity = activity;
        this.vendor = vendor;
        this.renderer = renderer;
        this.version = version;
    }
    public void run() {
        this.activity.glVendorView.setText(this.vendor);
        this.activity.glGpuView.setText(this.renderer);
        this.activity.glOpenglView.setText(this.version);
        // GONE, unlike INVISIBLE, also releases the space the view took in the layout.
        this.activity.glSurfaceView.setVisibility(View.GONE);
    }
}
