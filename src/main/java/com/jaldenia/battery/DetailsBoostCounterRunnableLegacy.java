/*
 * Same 30 ms loop as DetailsBoostCounterRunnable over the shared boostedMb, but each frame is a
 * DetailsBoostTextUpdaterLegacy. Both step the same field and feed the same boostedRamView.
 */
package com.jaldenia.battery;

class DetailsBoostCounterRunnableLegacy implements Runnable {
	final DetailsActivity activity;
	/**
	 * Inclusive bound, so the last frame posted shows limit itself. Nothing is posted if boostedMb
	 * starts above it.
	 */
	final int limit;
	DetailsBoostCounterRunnableLegacy(final DetailsActivity activity, final int limit)
	{
		this.activity =activity;
	    this.limit = limit;
	}
	
	     @Override
	     public void run() {
	         // Shares boostedMb with DetailsBoostCounterRunnable. It blocks in sleep, and starting
	         // from 0 with limit 100 it ends at 101.
	         while (this.activity.boostedMb <= limit) {
	             activity.uiHandler.post(new DetailsBoostTextUpdaterLegacy(this));
	             try {
	                 Thread.sleep(30);
	             } catch (InterruptedException e) {
	                 // Logging is the only response to an interrupt, and counting continues.
	                 e.printStackTrace();
	             }
	             this.activity.boostedMb++;
	         }
	     }
}
