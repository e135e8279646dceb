package com.jaldenia.battery;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

class FirstPowerUsageClickListener implements View.OnClickListener {
	final FirstActivity activity;
	
	FirstPowerUsageClickListener(final FirstActivity activity)
	{
		this.activity = activity;
	}
	 @Override
	 public void onClick(View v) {
	        this.activity.vibrator.vibrate(50);
	        // makeCustomAnimation and startActivity with an options Bundle both need API 16.
	        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
	            try {
	                Intent launch = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
	                
	                ActivityOptions options = ActivityOptions.makeCustomAnimation(this.activity, R.anim.slide_in_left, R.anim.slide_out_left);

	                this.activity.startActivity(launch, options.toBundle());
	            } catch (Exception e) {
	                Log.e("exception", "" + e);
	            }
	        } else {
	            Intent launch = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
	            // Below API 16 there is no slide animation, and exceptions are not caught.
	            this.activity.startActivity(launch);
	        }
	 }
}
