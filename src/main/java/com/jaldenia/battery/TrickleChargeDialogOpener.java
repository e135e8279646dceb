/*
 * On click, vibrates and builds a new untitled dialog over ChargeScreenActivity from the
 * trickle_charge layout. It gives the dialog a transparent window background, wires the dialog's
 * btnlater button to a TrickleChargeDialogDismisser that closes this same dialog, and shows it.
 */
package com.jaldenia.battery;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

class TrickleChargeDialogOpener implements View.OnClickListener {
	final ChargeScreenActivity activity;
	
	TrickleChargeDialogOpener(final ChargeScreenActivity activity)
	{
		this.activity = activity;
	}
	
	   @Override
	   public void onClick(View v) {
           activity.vibrator.vibrate(50);
           Dialog dialog = new Dialog(activity);
           // FEATURE_NO_TITLE must be requested before setContentView, or the
           // platform throws.
           dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
           dialog.setContentView(R.layout.trickle_charge);
           dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
           // Each click overwrites the activity's laterButton field with the button of the newest
           // dialog.
           activity.laterButton = (Button) dialog.findViewById(R.id.btnlater);
           activity.laterButton.setOnClickListener(new TrickleChargeDialogDismisser(this, dialog));
           dialog.show();
       }
}
