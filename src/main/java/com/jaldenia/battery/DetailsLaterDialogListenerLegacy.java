/*
 * Same steps as DetailsLaterDialogListener: vibrate 50 ms, call loadSystemAd, then dismiss the
 * dialog passed in.
 */
package com.jaldenia.battery;

import android.app.Dialog;
import android.view.View;

class DetailsLaterDialogListenerLegacy implements View.OnClickListener {
	final DetailsActivity activity;
	/**
	 * Needed because onClick receives the clicked View, not the dialog that holds it.
	 */
	final Dialog dialog;
	
	DetailsLaterDialogListenerLegacy(final DetailsActivity activity,final Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	
	@Override
	public void onClick(View v) {
	    activity.vibrator.vibrate(50);
		// Dismiss runs only after loadSystemAd returns. If it throws, the dialog stays open.
		this.activity.loadSystemAd();
        this.dialog.dismiss();
	}
	
}
