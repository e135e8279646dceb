package com.jaldenia.battery;

class DetailsProgressTextUpdater implements Runnable {
	final DetailsProgressCounterRunnable counter;
	
	DetailsProgressTextUpdater(final DetailsProgressCounterRunnable counter2)
	{
		this.counter=counter2;
	}
	@Override
	public void run() {
        // Reads unusedCounterC when it runs, so it may skip or repeat values.
        counter.activity.externalProgress.setProgress(counter.activity.unusedCounterC);
        counter.activity.externalPercentView.setText(counter.activity.unusedCounterC + "%");
    }
}
