/*
 * Animates the RAM bar downward from a worker thread. Each pass posts a
 * DetailsRamCountDownUpdater, sleeps 30 ms, and subtracts one from the shared lastRamPercent,
 * while it is at least limit.
 */
package com.jaldenia.battery;

class DetailsRamCountDownRunnable implements Runnable {
	final DetailsActivity activity;
	/**
	 * Inclusive lower bound, so the last frame shows limit itself. If lastRamPercent is already
	 * below it, nothing is posted.
	 */
	final int limit;
	
	DetailsRamCountDownRunnable(final DetailsActivity activity,final int limit)
	{
		this.activity = activity;
		this.limit=limit;
	}
	@Override
	public void run() {
        // Counts down and ends at limit - 1. Starting from 60 with limit 20, this makes 41 posts
        // over about 1.2 s.
        while (this.activity.lastRamPercent >= limit) {
            activity.uiHandler.post(new DetailsRamCountDownUpdater(this));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.activity.lastRamPercent--;
        }
    }

}
