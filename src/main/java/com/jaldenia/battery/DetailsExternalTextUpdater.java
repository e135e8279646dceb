/*
 * Frame for the external gauge. The constructor copies lastExternalPercent on the counting thread.
 * Then run, on uiHandler's thread, sets externalProgress to that value and externalPercentView to
 * it with a percent sign.
 */
package com.jaldenia.battery;

class DetailsExternalTextUpdater implements Runnable  {
	final DetailsExternalCounterRunnable counter;
	final int shown;
	
	DetailsExternalTextUpdater(final DetailsExternalCounterRunnable counter)
	{
		this.counter = counter;
		this.shown = counter.activity.lastExternalPercent;
	}
	
    @Override
    public void run() {
        // Shows the value as it was when posted, so a late run never shows the step past the end.
        counter.activity.externalProgress.setProgress(shown);
        // A copy of 42 gives the label 42%, while the bar gets the bare number.
        counter.activity.externalPercentView.setText(shown + "%");
    }

}
