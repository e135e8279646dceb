package com.jaldenia.battery;

class DetailsCounterUpdater implements Runnable {
	final DetailsCounterUpRunnable counter;
	
	DetailsCounterUpdater(final DetailsCounterUpRunnable counter2)
	{
		this.counter=counter2;
	}
	
    @Override
    public void run() {
        // Reads lastRamPercent when it runs, and other counters may be changing that value too.
        counter.activity.ramProgress.setProgress(counter.activity.lastRamPercent);
        counter.activity.ramPercentView.setText(counter.activity.lastRamPercent + "%");
    }
}
