package com.jaldenia.battery;

class DetailsCounterDownUpdaterAlt implements Runnable {
	final DetailsCounterDownRunnableAlt counter;
	
	DetailsCounterDownUpdaterAlt(final DetailsCounterDownRunnableAlt counter2)
	{
		this.counter=counter2;
	}
	
    @Override
    public void run() {
        // Reads lastRamPercent when it runs, so if it runs late it can show limit - 1.
        counter.activity.ramProgress.setProgress(counter.activity.lastRamPercent);
        counter.activity.ramPercentView.setText(counter.activity.lastRamPercent + "%");
    }
}
