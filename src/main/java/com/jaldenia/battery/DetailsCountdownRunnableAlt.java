package com.jaldenia.battery;

class DetailsCountdownRunnableAlt implements Runnable {
	final DetailsActivity activity;
	final int limit;
	DetailsCountdownRunnableAlt(final DetailsActivity activity, final int limit2)
	{
		this.activity =activity;
	    this.limit = limit2;
	}
	
	     @Override
	     public void run() {
	         // Shares boostState with DetailsCountdownRunnable. It blocks in sleep, and starting
	         // from 0 with limit 100 it ends at 101.
	         while (this.activity.boostState <= limit) {
	             activity.uiHandler.post(new DetailsCountdownTextUpdaterAlt(this));
	             try {
	                 Thread.sleep(30);
	             } catch (InterruptedException e) {
	                 e.printStackTrace();
	             }
	             this.activity.boostState++;
	         }
	     }
}
