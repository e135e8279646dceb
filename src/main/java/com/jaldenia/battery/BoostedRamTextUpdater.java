/*
 * Created on the counter thread with a snapshot of boostProgress. It runs on mainHandler's thread,
 * where it writes that snapshot into boostedRamText.
 */
package com.jaldenia.battery;

class BoostedRamTextUpdater implements Runnable
{
	final BoostedRamCounter counter;
	final int shown;
	
	BoostedRamTextUpdater(final BoostedRamCounter counter)
	{
		this.counter=counter;
		this.shown=counter.activity.boostProgress;
	}
	
    @Override
    public void run() {
    	// Shows boostProgress as it was when posted, so a late run never shows the limit + 1 that
    	// the counter ends at.
    	counter.activity.boostedRamText.setText(String.valueOf(shown));
    }
}
