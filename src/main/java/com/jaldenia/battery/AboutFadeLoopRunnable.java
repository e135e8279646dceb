package com.jaldenia.battery;

class AboutFadeLoopRunnable implements Runnable {
	final AboutActivity activity;
	
	AboutFadeLoopRunnable(final AboutActivity activity)
	{
		this.activity=activity;
	}
	
	
    @Override
    public void run() {
        // One post every 3 s. Counting from 0 to 255 means 256 posts over 768 s.
        while (this.activity.tagDelayCount <= 255) {
            this.activity.secondaryHandler.post(new FadeRunnable(this));
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.activity.tagDelayCount++;
        }
    }
}
