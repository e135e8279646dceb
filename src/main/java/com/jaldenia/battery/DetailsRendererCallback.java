/*
 * A GLSurfaceView renderer used only to read GPU information. When the surface is created, it logs
 * the renderer, vendor, version and extension strings, stores the vendor on DetailsActivity, and
 * posts a DetailsVendorTextUpdater so the vendor text is shown on the UI thread.
 */
package com.jaldenia.battery;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class DetailsRendererCallback implements GLSurfaceView.Renderer {
	final DetailsActivity activity;
	
	DetailsRendererCallback(final DetailsActivity activity)
	{
		this.activity=activity;
	}

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.i("gl renderer: ", "" + gl.glGetString(GL10.GL_RENDERER));
        Log.i("gl vendor: ", "" + gl.glGetString(GL10.GL_VENDOR));
        Log.i("gl version: ", "" + gl.glGetString(GL10.GL_VERSION));
        Log.i("gl extensions: ", "" + gl.glGetString(GL10.GL_EXTENSIONS));
        // The vendor is stored before posting, since views cannot be touched on
        // the GL thread.
        activity.gpuVendor = gl.glGetString(GL10.GL_VENDOR);
        activity.runOnUiThread(new DetailsVendorTextUpdater(this));
    }

    /**
     * Nothing is drawn, so the resize and per-frame callbacks are left empty.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
