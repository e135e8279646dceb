/*
 * Animates internalProgress the same way: post a DetailsInternalTextUpdater, sleep 30 ms, add one
 * to the shared lastInternalPercent, and repeat until that value passes limit.
 */
package com.jaldenia.battery;

class DetailsInternalCounterRunnable implements Runnable {
	final DetailsActivity activity;
	final int limit;
	
	DetailsInternalCounterRunnable(final DetailsActivity activity,final int limit)
	{
		this.activity=activity;
		this.limit=limit;
	}
	
    @Override
    public void run() {
        // Inclusive bound. Starting from 0 with limit 75, the frames show 0 to 75 and the field
        // ends at 76.
        while (this.activity.lastInternalPercent <= limit) {
            activity.uiHandler.post(new DetailsInternalTextUpdater(this));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.activity.lastInternalPercent++;
        }
    }

}
