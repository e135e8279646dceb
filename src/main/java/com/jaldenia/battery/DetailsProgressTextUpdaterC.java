package com.jaldenia.battery;

class DetailsProgressTextUpdaterC implements Runnable {
	final DetailsProgressCounterRunnableC counter;
	
	DetailsProgressTextUpdaterC(final DetailsProgressCounterRunnableC counter2)
	{
		this.counter=counter2;
	}
	
	@Override
	public void run() {
        // Reads unusedCounterB when it runs, and drives the internal views, not the external ones.
        counter.activity.internalProgress.setProgress(counter.activity.unusedCounterB);
        counter.activity.internalPercentView.setText(counter.activity.unusedCounterB + "%");
    }
}
