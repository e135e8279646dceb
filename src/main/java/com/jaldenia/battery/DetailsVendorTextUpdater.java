package com.jaldenia.battery;

class DetailsVendorTextUpdater implements Runnable {
	final DetailsRendererCallback renderer;
	
	DetailsVendorTextUpdater(final DetailsRendererCallback renderer)
	{
		this.renderer = renderer;
	}
	@Override
	public void run() {
        // Must run on the UI thread. pendingText is set before this is posted.
        this.renderer.activity.cpuCoreView.setText(this.renderer.activity.pendingText);
    }
}
