/*
 * Handles the buttons of an exit dialog shown over DetailsActivity: the positive button vibrates,
 * shows a thank-you toast and finishes the activity, while the negative one vibrates and cancels
 * the dialog.
 */
package com.jaldenia.battery;

import android.content.DialogInterface;
import android.widget.Toast;

class DetailsExitDialogClickListener implements DialogInterface.OnClickListener {
	final DetailsActivity activity;
	
	DetailsExitDialogClickListener(final DetailsActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		
		// Any other button index, such as a neutral button, falls through the switch and does
		// nothing.
		switch (which){

		case DialogInterface.BUTTON_POSITIVE:
		    activity.vibrator.vibrate(50);
		    Toast.makeText(activity, activity.getString(R.string.thanksExit), Toast.LENGTH_SHORT).show();
		    activity.finish();
		    break;

		case DialogInterface.BUTTON_NEGATIVE:
		    activity.vibrator.vibrate(50);
		    dialog.cancel();
		    break;
		    }

			}
}
