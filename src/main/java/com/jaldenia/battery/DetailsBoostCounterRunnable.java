/*
 * Animates the boost number from a worker thread. Each pass posts a DetailsBoostTextUpdater to the
 * activity's uiHandler, sleeps 30 ms, and adds one to the shared boostedMb, until that value
 * passes limit.
 */
package com.jaldenia.battery;

class DetailsBoostCounterRunnable implements Runnable {
	
	final DetailsActivity activity;
	/**
	 * Inclusive bound. If boostedMb already exceeds it when run starts, nothing is posted and run
	 * returns at once.
	 */
	final long limit;
	
	DetailsBoostCounterRunnable(final DetailsActivity activity,final long limit)
	{
		this.activity=activity;
		this.limit=limit;
	}
	
     @Override
     public void run() {
         // Blocks, so it must run off the UI thread. It counts boostedMb up; starting from 0 with
         // limit 100, it ends at 101.
         while (this.activity.boostedMb <= limit) {
             activity.uiHandler.post(new DetailsBoostTextUpdater(this));
             try {
                 Thread.sleep(30);
             } catch (InterruptedException e) {
                 // An interrupt is only logged. The increment below still runs, and the loop goes
                 // on until limit is passed.
                 e.printStackTrace();
             }
             this.activity.boostedMb++;
         }
     }
}
