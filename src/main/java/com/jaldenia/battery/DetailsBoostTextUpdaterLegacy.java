/*
 * Frame runnable for DetailsBoostCounterRunnableLegacy. It copies boostedMb while still on the
 * counting thread. Later, run puts that number as text into boostedRamView on the handler's
 * thread.
 */
package com.jaldenia.battery;

class DetailsBoostTextUpdaterLegacy implements Runnable {
final DetailsBoostCounterRunnableLegacy counter;
final int shown;
	
	DetailsBoostTextUpdaterLegacy(final DetailsBoostCounterRunnableLegacy counter)
	{
		this.counter=counter;
		// Taken at construction, one step before the counter adds one.
		this.shown = counter.activity.boostedMb;
	}
	
       @Override
       public void run() {
       	// Shows the value as it was when posted, so a late run never shows the step past the end.
       	counter.activity.boostedRamView.setText(String.valueOf(shown));
       }
}
