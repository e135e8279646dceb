package com.jaldenia.battery;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class TotalToastListener
        implements View.OnClickListener {
    final ChargeScreenReceiver parent;
    final Context context;

    TotalToastListener(ChargeScreenReceiver parent, Context context) {
        this.parent = parent;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The message text is read through parent.chargeScreen, but the toast is shown with the
        // context passed in.
        Toast.makeText(context,
                parent.chargeScreen.getString(R.string.currTotal),
                Toast.LENGTH_LONG).show();
    } // END onClick()
}
