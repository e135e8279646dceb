/*
 * Down-counter over the same lastRamPercent field. Every 30 ms it feeds a
 * DetailsRamCountDownUpdaterLegacy frame to uiHandler, until the value drops below limit.
 */
package com.jaldenia.battery;

class DetailsRamCountDownRunnableLegacy implements Runnable {
	final DetailsActivity activity;
	/**
	 * Inclusive, so the final frame posted shows exactly limit. A start below limit posts nothing.
	 */
	final int limit;
	
	DetailsRamCountDownRunnableLegacy(final DetailsActivity activity,final int limit)
	{
		this.activity=activity;
		this.limit = limit;
	}

    @Override
    public void run() {
        // Blocks in sleep, so it must run off the UI thread. Starting from 81 with limit 0, it
        // posts 82 times and ends at -1.
        while (this.activity.lastRamPercent >= limit) {
            activity.uiHandler.post(new DetailsRamCountDownUpdaterLegacy(this));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // An interrupt is only logged, and the decrement still follows.
                e.printStackTrace();
            }
            this.activity.lastRamPercent--;
        }
    }
    
}
