/*
 * Rate button handler in the same order: vibrate 50 ms, call SocialLinks.rateApp for
 * DetailsActivity, then dismiss the stored dialog.
 */
package com.jaldenia.battery;

import android.app.Dialog;
import android.view.View;

class DetailsRateDialogListenerLegacy  implements View.OnClickListener {
	
	final DetailsActivity activity;
	/**
	 * The dialog to close. It is held here because onClick's View argument is only the button.
	 */
	final Dialog dialog;
	DetailsRateDialogListenerLegacy(final DetailsActivity activity,final Dialog dialog)
	{
		this.activity=activity;
		this.dialog=dialog;
	}
	
     @Override
     public void onClick(View v) {
    	 this.activity.vibrator.vibrate(50);
         // Like DetailsRateDialogListener. Dismiss runs only if rateApp returns without
         // throwing.
         SocialLinks.rateApp(activity);
         dialog.dismiss();
    }

}
