/*
 * Closes a full-charge dialog opened by FullChargeDialogOpenerAlt: on click it vibrates for 50 ms
 * through the activity's vibrator, then dismisses that dialog.
 */
package com.jaldenia.battery;

import android.app.Dialog;
import android.view.View;

class FullChargeDialogDismisserAlt implements View.OnClickListener {
	
	final FullChargeDialogOpenerAlt parent;
	final Dialog dialog;
	FullChargeDialogDismisserAlt(final FullChargeDialogOpenerAlt parent, final Dialog dialog)
	{
		this.parent = parent;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
	    parent.activity.vibrator.vibrate(50);
	    this.dialog.dismiss();
	}
}
