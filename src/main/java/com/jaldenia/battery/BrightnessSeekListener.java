/*
 * Tracks a brightness seek bar: onProgressChanged keeps the chosen value in the activity's
 * brightnessValue, and onStopTrackingTouch applies it once the finger lifts, both to the system
 * setting and to the current window.
 */
package com.jaldenia.battery;

import android.app.AlertDialog;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.SeekBar;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final FirstActivity activity;
    final AlertDialog.Builder builder;

    BrightnessSeekListener(FirstActivity firstActivity, AlertDialog.Builder builder) {
        this.activity = firstActivity;
        this.builder = builder;
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {
        try {
            Settings.System.putInt(activity.resolver, Settings.System.SCREEN_BRIGHTNESS, activity.brightnessValue);

            WindowManager.LayoutParams lp = activity.window.getAttributes();
            // Window brightness takes a fraction, so 255 gives 1.0 and the floor of 20 gives about
            // 0.078.
            lp.screenBrightness = activity.brightnessValue / 255f;
            activity.window.setAttributes(lp);
        } catch (SecurityException e) {
            Log.e("exception", ""+e);
        } catch (NullPointerException e){
            Log.e("exception", ""+e);
        } catch (RuntimeException e){
            Log.e("exception", ""+e);
        } catch (Exception e) {
            Log.e("exception", ""+e);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean arg2) {
        // Brightness never goes below 20
        if (progress <= 20) {
            // Progress of exactly 20 also lands here, so the builder's icon changes at 20 as well.
            builder.setIcon(R.drawable.flag_rupe4);
            activity.brightnessValue = 20;
        } else {
            activity.brightnessValue = progress;
        }
    }
}
