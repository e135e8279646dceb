/*
 * Up-counter feeding DetailsRamCountUpUpdaterLegacy frames. It uses the same 30 ms cadence and the
 * same shared lastRamPercent as the other RAM counters.
 */
package com.jaldenia.battery;

class DetailsRamCountUpRunnableLegacy implements Runnable {
	final DetailsActivity activity;
	/**
	 * Inclusive upper bound, so the last frame shows limit. If lastRamPercent is already above it,
	 * run returns without posting.
	 */
	final int limit;
	
	DetailsRamCountUpRunnableLegacy(final DetailsActivity activity,final int limit)
	{
		this.activity = activity;
		this.limit =limit;
	}
	
    @Override
    public void run() {
        // Same loop as DetailsRamCountUpRunnable. It blocks in sleep, and starting from 0 with
        // limit 80 it ends at 81 after 81 posts.
        while (this.activity.lastRamPercent <= limit) {
            activity.uiHandler.post(new DetailsRamCountUpUpdaterLegacy(this));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.activity.lastRamPercent++;
        }
    }

}
