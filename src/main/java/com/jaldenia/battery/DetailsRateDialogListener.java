/*
 * Dialog button handler: a 50 ms vibration, then SocialLinks.rateApp with DetailsActivity as the
 * argument, then the dialog given at construction is dismissed.
 */
package com.jaldenia.battery;

import android.app.Dialog;
import android.view.View;

class DetailsRateDialogListener implements View.OnClickListener {
	final DetailsActivity activity;
	/**
	 * Kept from construction, as onClick gets only the clicked View.
	 */
	final Dialog dialog;
	
	DetailsRateDialogListener(final DetailsActivity activity,final Dialog dialog)
	{
		this.activity=activity;
		this.dialog=dialog;
	}
	
    @Override
    public void onClick(View v) {
   	 activity.vibrator.vibrate(50);
        // Dismiss runs only after rateApp returns. If rateApp throws, the dialog stays open.
        SocialLinks.rateApp(activity);
        this.dialog.dismiss();
   }

  
}
