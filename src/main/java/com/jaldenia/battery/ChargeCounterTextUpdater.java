package com.jaldenia.battery;

class ChargeCounterTextUpdater implements Runnable
{
	final ChargeCounterRunnable counter;
	
	ChargeCounterTextUpdater(final ChargeCounterRunnable counter)
	{
		this.counter=counter;
	}
	
    @Override
    public void run() {
    	// Reads boostProgress when it runs, not when it was posted, so shown values can skip.
    	counter.activity.boostedRamText.setText(String.valueOf(counter.activity.boostProgress));
    }
}
