/*
 * Dialog button handler: a 50 ms vibration on DetailsActivity's vibrator, then the clicked dialog
 * is cancelled. The id is ignored, so every button it is set on acts alike.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;

class DetailsCancelDialogListenerLegacy implements DialogInterface.OnClickListener {

	final DetailsActivity activity;
	
	DetailsCancelDialogListenerLegacy(final DetailsActivity activity)
	{
		this.activity =activity;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final  int id) {
		 this.activity.vibrator.vibrate(50);
	        // Uses cancel() rather than dismiss(), so any OnCancelListener also runs.
	        dialog.cancel();
	}
	
}
