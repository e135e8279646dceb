package com.jaldenia.battery;

import android.view.View;

/**
 * Gives a 50 ms vibration, then shows the about dialog.
 */
class AboutClickListener implements View.OnClickListener {

	final AboutActivity aboutActivity;

	AboutClickListener(AboutActivity aboutActivity) {
		this.aboutActivity = aboutActivity;
	}

	@Override
	public void onClick(View v) {
		aboutActivity.vibrator.vibrate(50);
		SocialLinks.showAboutDialog(aboutActivity);
	}

}
