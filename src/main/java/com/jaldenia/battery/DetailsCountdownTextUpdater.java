package com.jaldenia.battery;

class DetailsCountdownTextUpdater implements Runnable {
	final DetailsCountdownRunnable counter;
	DetailsCountdownTextUpdater(final DetailsCountdownRunnable counter2)
	{
		this.counter=counter2;
	}
	
     @Override
     public void run() {
     	// Reads boostState when it runs, so shown values can skip.
     	counter.activity.boostedRamView.setText(String.valueOf(counter.activity.boostState));
     }

}
