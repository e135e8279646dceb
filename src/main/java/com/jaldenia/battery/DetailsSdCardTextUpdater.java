/*
 * Frame for the SD card counter. It copies lastSdCardPercent at construction, and run writes it to
 * externalProgress and externalPercentView. These are the same views DetailsExternalTextUpdater
 * writes, so whichever frame runs last decides what they show.
 */
package com.jaldenia.battery;

class DetailsSdCardTextUpdater implements Runnable {
	final DetailsSdCardCounterRunnable counter;
	final int shown;
	
	DetailsSdCardTextUpdater(final DetailsSdCardCounterRunnable counter)
	{
		this.counter=counter;
		this.shown = counter.activity.lastSdCardPercent;
	}
	@Override
	public void run() {
        // Shows the value as it was when posted, so a late run never shows the step past the end.
        counter.activity.externalProgress.setProgress(shown);
        counter.activity.externalPercentView.setText(shown + "%");
    }
}
