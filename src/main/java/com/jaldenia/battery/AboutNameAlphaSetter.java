/*
 * Posted to nameHandler by AboutNameFadeLoop. It reads the activity's nameFadeStep when it runs,
 * not when it was posted, and applies it to appNameView.
 */
package com.jaldenia.battery;

import android.annotation.TargetApi;
import android.os.Build;

class AboutNameAlphaSetter implements Runnable {
	final AboutNameFadeLoop holder;
	
	AboutNameAlphaSetter(final AboutNameFadeLoop h)
	{
		this.holder=h;
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void run() {
        // setAlpha needs API 11. @TargetApi only silences lint and adds no runtime check. Alpha
        // runs from 0 to 1, so the count is taken as a fraction of 255.
        this.holder.activity.appNameView.setAlpha(this.holder.activity.nameFadeStep / 255f);
    }
}
