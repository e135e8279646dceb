/*
 * Frame posted by DetailsRamCountDownRunnableLegacy. It copies lastRamPercent at construction and
 * later writes it to ramProgress, and with a percent sign to ramPercentView.
 */
package com.jaldenia.battery;

class DetailsRamCountDownUpdaterLegacy implements Runnable {
	final DetailsRamCountDownRunnableLegacy counter;
	final int shown;
	
	DetailsRamCountDownUpdaterLegacy(final DetailsRamCountDownRunnableLegacy counter)
	{
		this.counter=counter;
		// Captured on the counting thread, before that thread decrements the field.
		this.shown = counter.activity.lastRamPercent;
	}
	
    @Override
    public void run() {
        // Shows the value as it was when posted, so a late run never shows the step past the end.
        counter.activity.ramProgress.setProgress(shown);
        counter.activity.ramPercentView.setText(shown + "%");
    }
}
