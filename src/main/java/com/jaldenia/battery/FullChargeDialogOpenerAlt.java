/*
 * On click, vibrates and builds a new untitled dialog over ChargeScreenActivity from the
 * full_charge layout. It makes the window background transparent, wires the dialog's btnlater
 * button to a FullChargeDialogDismisserAlt that closes this same dialog, and shows it.
 */
package com.jaldenia.battery;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

class FullChargeDialogOpenerAlt implements View.OnClickListener {
	final ChargeScreenActivity activity;
	FullChargeDialogOpenerAlt(final ChargeScreenActivity activity)
	{
		this.activity = activity;
	}
	
	   @Override
	   public void onClick(View v) {
           this.activity.vibrator.vibrate(50);
           Dialog dialog = new Dialog(this.activity);
           // FEATURE_NO_TITLE must be requested before setContentView, or the
           // platform throws.
           dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
           dialog.setContentView(R.layout.full_charge);
           dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
           // Each click overwrites the activity's laterButton field with the button of the newest
           // dialog.
           this.activity.laterButton = (Button) dialog.findViewById(R.id.btnlater);
           this.activity.laterButton.setOnClickListener(new FullChargeDialogDismisserAlt(this, dialog));
           dialog.show();
       }
}
