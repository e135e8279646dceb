/*
 * Click handler that vibrates, opens ModesActivity and finishes the current activity, so it is not
 * left behind the new screen.
 */
package com.jaldenia.battery;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

class OpenModesListener implements View.OnClickListener {
    final FirstActivity activity;

    OpenModesListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onClick(View v) {
        activity.vibrator.vibrate(50);

        // ActivityOptions.makeCustomAnimation exists only from API 16, so newer devices get the
        // slide animation and older ones a plain start.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            try{
                Intent intent = new Intent(activity, ModesActivity.class);
                Bundle options = ActivityOptions.makeCustomAnimation(activity, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
                activity.startActivity(intent, options);
                activity.finish();
            }
            catch (Exception e){
                Log.e("exception", ""+e);
            }
        } else {
            activity.startActivity(new Intent(activity, ModesActivity.class));
            activity.finish();
        }
    }
}
