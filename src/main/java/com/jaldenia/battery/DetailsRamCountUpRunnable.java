/*
 * Animates the RAM bar upward: post a DetailsRamCountUpUpdater, sleep 30 ms, add one to
 * lastRamPercent, and repeat while the value is at most limit.
 */
package com.jaldenia.battery;

class DetailsRamCountUpRunnable  implements Runnable {
	final DetailsActivity activity;
	/**
	 * Inclusive bound, so the frames stop after one showing limit. A start above limit posts
	 * nothing and returns.
	 */
	final int limit;
	
	DetailsRamCountUpRunnable(final DetailsActivity activity,final int limit)
	{
		this.activity = activity;
		this.limit = limit;
	}
	
    @Override
    public void run() {
        // Sleeps, so it must run off the UI thread. It shares lastRamPercent with the down
        // counters. Starting from 20 with limit 60, it ends at 61.
        while (this.activity.lastRamPercent <= limit) {
            activity.uiHandler.post(new DetailsRamCountUpUpdater(this));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.activity.lastRamPercent++;
        }
    }
}
