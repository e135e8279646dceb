package com.jaldenia.battery;

class DetailsRamCountDownUpdater implements Runnable {
	final DetailsRamCountDownRunnable counter;
	final int shown;
	
	DetailsRamCountDownUpdater(final DetailsRamCountDownRunnable counter2)
	{
		this.counter=counter2;
		this.shown = counter2.activity.lastRamPercent;
	}
	
	@Override
	public void run() {
        // Shows the value as it was when posted, so a late run never shows the step past the end.
        counter.activity.ramProgress.setProgress(shown);
        counter.activity.ramPercentView.setText(shown + "%");
    }
}
