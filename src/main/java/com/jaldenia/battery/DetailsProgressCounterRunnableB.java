package com.jaldenia.battery;

class DetailsProgressCounterRunnableB implements Runnable {
	final DetailsActivity activity;
	final int limit;
	
	DetailsProgressCounterRunnableB(final DetailsActivity activity,final int limit2)
	{
		this.activity = activity;
		this.limit = limit2;
	}
	
    @Override
    public void run() {
        while (this.activity.unusedCounterE <= limit) {
            activity.uiHandler.post(new DetailsProgressTextUpdaterB(this));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.activity.unusedCounterE++;
        }
    }

}
