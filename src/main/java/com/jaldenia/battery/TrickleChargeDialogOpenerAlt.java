package com.jaldenia.battery;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

class TrickleChargeDialogOpenerAlt implements View.OnClickListener {
	final ChargeScreenActivity activity;
	
	TrickleChargeDialogOpenerAlt(final ChargeScreenActivity activity)
	{
		this.activity = activity;
	}
	
	   @Override
	   public void onClick(View v) {
           this.activity.vibrator.vibrate(50);
           Dialog dialog = new Dialog(this.activity);
           // Feature 1 is FEATURE_NO_TITLE. It must be requested before setContentView, or the
           // platform throws.
           dialog.requestWindowFeature(1);
           dialog.setContentView(R.layout.trickle_charge);
           dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
           // This overwrites activity.laterButton with this dialog's btnlater, so trickle_charge
           // must contain that id.
           this.activity.laterButton = (Button) dialog.findViewById(R.id.btnlater);
           this.activity.laterButton.setOnClickListener(new TrickleChargeDialogDismisserAlt(this, dialog));
           dialog.show();
       }

}
