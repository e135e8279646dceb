package com.jaldenia.battery;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders nothing; onSurfaceCreated is the only callback that does any work, reading GL strings.
 */
class DetailsRendererCallback implements GLSurfaceView.Renderer {
	final DetailsActivity activity;
	
	DetailsRendererCallback(final DetailsActivity activity)
	{
		this.activity=activity;
	}

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A null string from glGetString is logged as "null" through the concatenation.
        Log.i("gl renderer: ", "" + gl.glGetString(7937));
        Log.i("gl vendor: ", "" + gl.glGetString(7936));
        Log.i("gl version: ", "" + gl.glGetString(7938));
        Log.i("gl extensions: ", "" + gl.glGetString(7939));
        // 7936 is GL_VENDOR. The value is stored before posting, since views cannot be touched on
        // the GL thread.
        activity.gpuVendor = gl.glGetString(7936);
        activity.runOnUiThread(new DetailsVendorTextUpdater(this));
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
