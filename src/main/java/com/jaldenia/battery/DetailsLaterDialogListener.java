/*
 * Dialog button handler: a 50 ms vibration, then DetailsActivity.loadSystemAd, then the dialog
 * given at construction is dismissed.
 */
package com.jaldenia.battery;

import android.app.Dialog;
import android.view.View;

class DetailsLaterDialogListener implements View.OnClickListener {
	final DetailsActivity activity;
	/**
	 * Held from construction, since the click delivers only the button's View, not its dialog.
	 */
	final Dialog dialog;
	DetailsLaterDialogListener(final DetailsActivity activity,final Dialog dialog)
	{
		this.activity = activity;
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v) {
	    activity.vibrator.vibrate(50);
		// Dismiss runs only after loadSystemAd returns. An exception from it leaves the dialog
		// open.
		this.activity.loadSystemAd();
        this.dialog.dismiss();
	}
}
