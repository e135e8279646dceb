package com.jaldenia.battery;

class ChargeCounterTextUpdater implements Runnable
{
	final ChargeCounterRunnable counter;
	final int shown;
	
	ChargeCounterTextUpdater(final ChargeCounterRunnable counter)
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
