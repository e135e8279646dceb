package com.jaldenia.battery;

class DetailsProgressTextUpdaterB implements Runnable  {
	final DetailsProgressCounterRunnableB counter;
	
	DetailsProgressTextUpdaterB(final DetailsProgressCounterRunnableB counter2)
	{
		this.counter = counter2;
	}
	
    @Override
    public void run() {
        // Drives the same external views as DetailsProgressTextUpdater, but from unusedCounterE.
        counter.activity.externalProgress.setProgress(counter.activity.unusedCounterE);
        counter.activity.externalPercentView.setText(counter.activity.unusedCounterE + "%");
    }

}
