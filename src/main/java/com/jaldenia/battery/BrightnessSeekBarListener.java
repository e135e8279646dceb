/*
 * Tracks a brightness value on OptionActivity while the bar moves. It writes that value to the
 * system setting and the window only when the user lets go. onProgressChanged keeps the shared
 * brightness field at 20 or above, and onStopTrackingTouch reads it back.
 */
package com.jaldenia.battery;

import android.app.AlertDialog;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.SeekBar;

class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final OptionActivity optionActivity;
    final AlertDialog.Builder builder;

    BrightnessSeekBarListener(OptionActivity activity, AlertDialog.Builder builder) {
        this.optionActivity = activity;
        this.builder = builder;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            Settings.System.putInt(optionActivity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, optionActivity.brightness);
            // Apply the changes immediately
            WindowManager.LayoutParams layoutpars = optionActivity.window.getAttributes();
            // The window takes a fraction from 0 to 1 while the system setting uses 0 to 255, so
            // 255 gives 1.0 and the floor of 20 gives about 0.078.
            layoutpars.screenBrightness = optionActivity.brightness / (float) 255;
            optionActivity.window.setAttributes(layoutpars);
        } catch (SecurityException ex) {
            Log.e("exception", "" + ex);
        } catch (NullPointerException ec) {
            Log.e("exception", "" + ec);
        } catch (RuntimeException ed) {
            Log.e("exception", "" + ed);
        } catch (Exception ee) {
            Log.e("exception", "" + ee);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Progress of 20 or less is stored as 20 (progress 5 stores 20, progress 21 stores 21),
        // and only this low case changes the dialog builder's icon.
        if (progress <= 20) {
            builder.setIcon(R.drawable.flag_rupe4);
            optionActivity.brightness = 20;
        } else {
            optionActivity.brightness = progress;
        }
    }
}
