package com.jaldenia.battery;

class DetailsVendorTextUpdater implements Runnable {
	final DetailsRendererCallback renderer;
	
	DetailsVendorTextUpdater(final DetailsRendererCallback renderer)
	{
		this.renderer = renderer;
	}
	@Override
	public void run() {
        // Must run on the UI thread. gpuVendor is set before this is posted.
        this.renderer.activity.gpuVendorView.setText(this.renderer.activity.gpuVendor);
    }
}
