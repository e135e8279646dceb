/*
 * Completion step for the first optimize: after the delay, it dismisses the progress dialog, then
 * opens PopUpAssociation over the current activity, with a slide animation on API 16 and above and
 * a plain start before that. Unlike the screen-opening listeners, it does not finish the activity.
 */
package com.jaldenia.battery;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

class OptimizeDoneTask implements Runnable {
    final OptimizeClickListener optimizer;
    final ProgressDialog dialog;

    OptimizeDoneTask(OptimizeClickListener optimizeClickListener, ProgressDialog progressDialog) {
        this.optimizer = optimizeClickListener;
        this.dialog = progressDialog;
    }

    @Override
    public void run() {
        try{
            // Dismissing comes first, so the spinner closes even if opening the pop-up fails; if
            // dismiss itself throws, the pop-up is skipped.
            dialog.dismiss();

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                try{
                    Intent intentPopUp = new Intent(optimizer.activity, PopUpAssociation.class);
                    Bundle bundlePopUp = ActivityOptions.makeCustomAnimation(optimizer.activity, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
                    optimizer.activity.startActivity(intentPopUp, bundlePopUp);
                }
                catch (Exception e){
                    Log.e("exception", ""+e);
                }
            } else {
                optimizer.activity.startActivity(new Intent(optimizer.activity, PopUpAssociation.class));
            }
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
