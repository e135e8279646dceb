/*
 * Handles a dialog button press for DetailsActivity by giving a 50 ms vibration, then cancelling
 * the dialog that was clicked.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;

class DetailsCancelDialogListener implements DialogInterface.OnClickListener {
	final DetailsActivity activity;
	
	DetailsCancelDialogListener(final DetailsActivity activity)
	{
		this.activity =activity;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final  int id) {
		 activity.vibrator.vibrate(50);
	        dialog.cancel();
	}

}
