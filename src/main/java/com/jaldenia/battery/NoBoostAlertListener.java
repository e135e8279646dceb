/*
 * Dialog button handler built around a ChargeScreenActivity. The button index is never examined,
 * so every button wired to it just closes the dialog.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;

class NoBoostAlertListener implements DialogInterface.OnClickListener {
	final ChargeScreenActivity activity;
	
	NoBoostAlertListener(final ChargeScreenActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(final DialogInterface dialog, final  int id) {
	    // Uses cancel() rather than dismiss(), so any OnCancelListener on the dialog also fires.
	    dialog.cancel();
	}
}
