package com.jaldenia.battery;

class DetailsCounterUpdaterAlt implements Runnable {
	final DetailsCounterUpRunnableAlt counter;
	
	DetailsCounterUpdaterAlt(final DetailsCounterUpRunnableAlt counter2)
	{
		this.counter=counter2;
	}
	
	@Override
	public void run() {
        // Reads lastRamPercent when it runs, so values may be skipped or repeated.
        counter.activity.ramProgress.setProgress(counter.activity.lastRamPercent);
        counter.activity.ramPercentView.setText(counter.activity.lastRamPercent + "%");
    }
}
