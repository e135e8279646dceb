/*
 * Share button handler with the same order: vibrate 50 ms, call SocialLinks.shareToWhatsApp, then
 * dismiss the dialog given at construction.
 */
package com.jaldenia.battery;

import android.app.Dialog;
import android.view.View;

class DetailsShareDialogListenerLegacy implements View.OnClickListener {

	final DetailsActivity activity;
	/**
	 * Held from construction, as the click delivers only the button's View.
	 */
	final Dialog dialog;
	
	DetailsShareDialogListenerLegacy(final DetailsActivity activity,final Dialog dialog)
	{
		this.activity=activity;
		this.dialog = dialog;
	}
	
     @Override
     public void onClick(View v) {
    	 this.activity.vibrator.vibrate(50);
         // Dismiss runs only after shareToWhatsApp returns. If it throws, the dialog stays open.
         SocialLinks.shareToWhatsApp(activity);
        dialog.dismiss();
    }
}
