package com.jaldenia.battery;

class DetailsCountdownTextUpdaterAlt implements Runnable {
final DetailsCountdownRunnableAlt counter;
	
	DetailsCountdownTextUpdaterAlt(final DetailsCountdownRunnableAlt counter2)
	{
		this.counter=counter2;
	}
	
       @Override
       public void run() {
       	// Reads boostState when it runs, so the text may skip values.
       	counter.activity.boostedRamView.setText(String.valueOf(counter.activity.boostState));
       }
}
