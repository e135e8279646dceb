/*
 * Animates the external gauge from lastSdCardPercent: post a DetailsSdCardTextUpdater, sleep 30
 * ms, add one, and repeat while the value is at most limit.
 */
package com.jaldenia.battery;

class DetailsSdCardCounterRunnable  implements Runnable {
	final DetailsActivity activity;
	/**
	 * Inclusive bound. If lastSdCardPercent starts above it, nothing is posted.
	 */
	final int limit;
	
	DetailsSdCardCounterRunnable(final DetailsActivity activity,final int limit)
	{
		this.activity=activity;
		this.limit=limit;
	}
	
    @Override
    public void run() {
        // Sleeps, so it must run off the UI thread. Starting from 0 with limit 50, this makes 51
        // posts over about 1.5 s and ends at 51.
        while (this.activity.lastSdCardPercent <= limit) {
            activity.uiHandler.post(new DetailsSdCardTextUpdater(this));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.activity.lastSdCardPercent++;
        }
    }
}
