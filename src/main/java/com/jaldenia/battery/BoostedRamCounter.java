/*
 * Background loop that counts the activity's shared boostProgress up to limit. For each value it
 * posts a BoostedRamTextUpdater to mainHandler, so every text change happens on the handler's
 * thread while the counting and sleeping stay here. Interrupts are printed and do not stop the
 * loop.
 */
package com.jaldenia.battery;

/**
 * Blocks in Thread.sleep, so it must run off the UI thread.
 */
class BoostedRamCounter implements Runnable
{
    final ChargeScreenActivity activity;
	final long limit;
	
	BoostedRamCounter(final ChargeScreenActivity activity, final long limit)
	{
		this.activity=activity;
		this.limit=limit;
	}

    @Override
    public void run() {
        // Starting from 0 with limit 100, this makes 101 posts over about 3 s and ends at 101.
        while (this.activity.boostProgress <= this.limit) {
        	activity.mainHandler.post(new BoostedRamTextUpdater(this));
            try {
                Thread.sleep(30L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.activity.boostProgress++;
        }
    }
    
}
