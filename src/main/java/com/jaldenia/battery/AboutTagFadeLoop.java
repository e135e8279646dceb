/*
 * Background loop for the tag fade, at half the pace of the name fade. It posts an
 * AboutTagAlphaSetter to the activity's tagHandler, sleeps, then advances the shared tagFadeStep.
 * An interrupt is printed and does not end the loop.
 */
package com.jaldenia.battery;

class AboutTagFadeLoop implements Runnable {
	final AboutActivity activity;
	
	AboutTagFadeLoop(final AboutActivity activity)
	{
		this.activity=activity;
	}
	
	
    @Override
    public void run() {
        // One post every 3 s. Counting from 0 to 255 means 256 posts over 768 s.
        while (this.activity.tagFadeStep <= 255) {
            this.activity.tagHandler.post(new AboutTagAlphaSetter(this));
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.activity.tagFadeStep++;
        }
    }
}
