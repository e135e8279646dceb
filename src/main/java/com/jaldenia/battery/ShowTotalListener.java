/*
 * Shows the currTotal string as a long toast on every click. The stored context shows the toast,
 * and the receiver's activity looks up the string.
 */
package com.jaldenia.battery;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class ShowTotalListener implements View.OnClickListener {
    final BatteryReceiver receiver;
    final Context context;

    ShowTotalListener(BatteryReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onClick(View v)
    {
        Toast.makeText(context, receiver.activity.getString(R.string.currTotal), Toast.LENGTH_LONG).show();
    }
}
