/*
 * Dialog button handler: a 50 ms vibration, then SocialLinks.shareToWhatsApp for DetailsActivity,
 * then the stored dialog is dismissed.
 */
package com.jaldenia.battery;

import android.app.Dialog;
import android.view.View;

class DetailsShareDialogListener  implements View.OnClickListener {
	final DetailsActivity activity;
	/**
	 * Stored at construction, because onClick's View argument is the button, not the dialog.
	 */
	final Dialog dialog;
	
	DetailsShareDialogListener(final DetailsActivity activity,final Dialog dialog)
	{
		this.activity=activity;
		this.dialog=dialog;
	}
	
	 @Override
	 public void onClick(View v) {
	   	 activity.vibrator.vibrate(50);
	         // Like DetailsRateDialogListener but calls shareToWhatsApp. Dismiss runs only after
	         // shareToWhatsApp returns.
	         SocialLinks.shareToWhatsApp(activity);
	        this.dialog.dismiss();
	   }
}
