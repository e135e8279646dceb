/*
 * Animates externalProgress from a worker thread. Each pass posts a DetailsExternalTextUpdater,
 * sleeps 30 ms, and adds one to the shared lastExternalPercent, until it passes limit.
 */
package com.jaldenia.battery;

class DetailsExternalCounterRunnable implements Runnable {
	final DetailsActivity activity;
	final int limit;
	
	DetailsExternalCounterRunnable(final DetailsActivity activity,final int limit)
	{
		this.activity = activity;
		this.limit = limit;
	}
	
    @Override
    public void run() {
        // From 0 with limit 40, this posts 41 frames showing 0 to 40, takes about 1.2 s, and
        // leaves the field at 41.
        while (this.activity.lastExternalPercent <= limit) {
            activity.uiHandler.post(new DetailsExternalTextUpdater(this));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.activity.lastExternalPercent++;
        }
    }

}
