/*
 * Refreshes DetailsActivity's details about once a second by posting itself again to delayHandler
 * after each run.
 */
package com.jaldenia.battery;

class DetailsRefreshRunnable implements Runnable
{
	final DetailsActivity activity;
	
	DetailsRefreshRunnable(final DetailsActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void run() {
		this.activity.refreshDetails();
        this.activity.delayHandler.postDelayed(this, 1000);
    }
}
