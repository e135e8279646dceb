/*
 * On each click, vibrates for 50 ms and builds a new untitled dialog from the fast_charge layout.
 * Its window background is transparent, so only the layout's own drawing shows. The dialog's later
 * button is stored on the activity and given a LaterButtonListener that closes this same dialog
 * instance.
 */
package com.jaldenia.battery;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * Listener for fast charge dialog
 */
class FastChargeDialogListener implements View.OnClickListener {
    final ChargeScreenActivity activity;

    FastChargeDialogListener(ChargeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.vibrator.vibrate(50);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fast_charge);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        activity.laterButton = (Button) dialog.findViewById(R.id.btnlater);
        activity.laterButton.setOnClickListener(new LaterButtonListener(this, dialog));

        dialog.show();
    }
}
