package com.jaldenia.battery;

class DetailsCounterUpRunnable  implements Runnable {
	final DetailsActivity activity;
	final int limit;
	
	DetailsCounterUpRunnable(final DetailsActivity activity,final int limit2)
	{
		this.activity = activity;
		this.limit = limit2;
	}
	
    @Override
    public void run() {
        // Sleeps, so it must run off the UI thread. It shares lastRamPercent with the down
        // counters. Starting from 20 with limit 60, it ends at 61.
        while (this.activity.lastRamPercent <= limit) {
            activity.uiHandler.post(new DetailsCounterUpdater(this));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.activity.lastRamPercent++;
        }
    }
}
