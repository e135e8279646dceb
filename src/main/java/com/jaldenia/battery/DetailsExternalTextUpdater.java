package com.jaldenia.battery;

class DetailsExternalTextUpdater implements Runnable  {
	final DetailsExternalCounterRunnable counter;
	final int shown;
	
	DetailsExternalTextUpdater(final DetailsExternalCounterRunnable counter2)
	{
		this.counter = counter2;
		this.shown = counter2.activity.lastExternalPercent;
	}
	
    @Override
    public void run() {
        // Shows the value as it was when posted, so a late run never shows the step past the end.
        counter.activity.externalProgress.setProgress(shown);
        counter.activity.externalPercentView.setText(shown + "%");
    }

}
