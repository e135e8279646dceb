package com.jaldenia.battery;

class DetailsCounterDownUpdater implements Runnable {
	final DetailsCounterDownRunnable counter;
	
	DetailsCounterDownUpdater(final DetailsCounterDownRunnable counter2)
	{
		this.counter=counter2;
	}
	
	@Override
	public void run() {
        // Writes the same views as DetailsCounterUpdater, reading lastRamPercent when it runs.
        counter.activity.ramProgress.setProgress(counter.activity.lastRamPercent);
        counter.activity.ramPercentView.setText(counter.activity.lastRamPercent + "%");
    }
}
