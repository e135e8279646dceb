package com.jaldenia.battery;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

class TrickleChargeDialogOpener implements View.OnClickListener {
	final ChargeScreenActivity activity;
	
	TrickleChargeDialogOpener(final ChargeScreenActivity activity)
	{
		this.activity = activity;
	}
	
	   @Override
	   public void onClick(View arg0) {
           activity.vibrator.vibrate(50);
           Dialog dialog = new Dialog(activity);
           // Feature 1 is FEATURE_NO_TITLE. It must be requested before setContentView, or the
           // platform throws.
           dialog.requestWindowFeature(1);
           dialog.setContentView(R.layout.trickle_charge);
           dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
           // This overwrites activity.laterButton, so it always holds the newest dialog's button.
           // trickle_charge must contain btnlater.
           activity.laterButton = (Button) dialog.findViewById(R.id.btnlater);
           activity.laterButton.setOnClickListener(new TrickleChargeDialogDismisser(this, dialog));
           dialog.show();
       }
}
