/*
 * Click handler for the vibrate choice that vibrates for 50 ms, then passes the clicked view on to
 * the activity's setSoundVibrate.
 */
package com.jaldenia.battery;

import android.util.Log;
import android.view.View;

class SoundVibrateListener implements View.OnClickListener {
    final FirstActivity activity;

    SoundVibrateListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onClick(View v) {
        try{
            activity.vibrator.vibrate(50);
            activity.setSoundVibrate(v);
        }
        catch (NullPointerException e){
            Log.e("exception", ""+e);
        }
        catch (IllegalStateException e){
            Log.e("exception", ""+e);
        }
        catch (SecurityException e){
            Log.e("exception", ""+e);
        }
        catch (RuntimeException e){
            Log.e("exception", ""+e);
        }
        catch (Exception e){
            Log.e("exception", ""+e);
        }
        catch (Throwable e) {
            Log.e("exception", "" + e);
            e.printStackTrace();
        }
    }
}
