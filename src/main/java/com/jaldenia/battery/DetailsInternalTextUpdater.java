/*
 * Frame for the internal gauge. It is built on the counting thread from a copy of
 * lastInternalPercent and run later by uiHandler.
 */
package com.jaldenia.battery;

class DetailsInternalTextUpdater implements Runnable {
	final DetailsInternalCounterRunnable counter;
	final int shown;
	
	DetailsInternalTextUpdater(final DetailsInternalCounterRunnable counter)
	{
		this.counter=counter;
		this.shown = counter.activity.lastInternalPercent;
	}
	
	@Override
	public void run() {
        // Shows lastInternalPercent as it was when posted, so a late run never shows the step past the
        // end; it drives the internal views, not the external ones.
        counter.activity.internalProgress.setProgress(shown);
        // A copy of 7 sets the bar to 7 and the label to 7%.
        counter.activity.internalPercentView.setText(shown + "%");
    }
}
