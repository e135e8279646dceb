/*
 * Runs the optimize action. Each click kills background apps, then either shows a progress dialog
 * and hands off to a completion task after FirstActivity.delayMs, or only shows an alert when the
 * last real run was under a minute ago. The activity fields firstOptimize, lastOptimizeRan, date
 * and createdDate carry the timing from one click to the next. The first click uses
 * OptimizeDoneTask, and later runs use OptimizeRepeatDoneTask.
 */
package com.jaldenia.battery;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import java.util.Date;

class OptimizeClickListener implements View.OnClickListener {
    final FirstActivity activity;

    OptimizeClickListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onClick(View v) {
        activity.vibrator.vibrate(50);

        // Apps are killed before the timing check, so even a click that ends in the alert still
        // kills them.
        activity.killBackgroundApps();

        // firstOptimize is cleared at the end of this branch, so only the first click takes this path.
        if(activity.firstOptimize){
            // Both timestamps start at this click, so the second click measures from here.
            activity.date = new Date(System.currentTimeMillis());
            activity.createdDate = new Date(System.currentTimeMillis());

            final ProgressDialog progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.waitOptomize), true);
            try{
                // OptimizeDoneTask dismisses progressDialog when it runs after delayMs.
                new Handler().postDelayed(new OptimizeDoneTask(this, progressDialog), FirstActivity.delayMs);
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
            // The flag is cleared after the post attempt, so this path runs once even if posting
            // fails.
            activity.firstOptimize = false;
        }
        else {
            // date ends up as the time of the last click that actually ran. After an alert,
            // lastOptimizeRan is false, so date stays put and the minute keeps counting from that run.
            if(activity.lastOptimizeRan)
                activity.date = activity.createdDate;

            // createdDate always becomes this click's time, even when the click only raises the
            // alert.
            activity.createdDate = new Date(System.currentTimeMillis());

            Date now = new Date(System.currentTimeMillis());

            // Example: a run at 0 s sets lastOptimizeRan and createdDate. A click at 30 s copies 0
            // into date and alerts. A click at 70 s keeps date at 0, sees 70 s and runs.
            long diff = now.getTime() - activity.date.getTime();
            // Integer division truncates, so 59.9 s gives 59 and still alerts, while 60.0 s gives
            // 60 and runs.
            long diffSeconds = diff / 1000;

            Log.i("Difference: ", diff+" "+activity.date+" "+now+" "+diffSeconds);

            // Optimizing again within a minute only shows an alert
            if(diffSeconds <=59){
                new AlertDialog.Builder(activity).setIcon(R.drawable.exclamation_4).
                        setTitle(activity.getString(R.string.alert)).setMessage(activity.getString(R.string.alertOptimize)).
                        setPositiveButton("OK", new OptimizeAlertCancelListener(this)).show();

                activity.lastOptimizeRan = false;
            }
            else {
                final ProgressDialog progressDialog2 = ProgressDialog.show(activity, "", activity.getString(R.string.waitOptomize), true);

                try{
                    new Handler().postDelayed(new OptimizeRepeatDoneTask(this, progressDialog2), FirstActivity.delayMs);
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
                // Setting the flag makes the next click measure from this run's createdDate.
                activity.lastOptimizeRan = true;
            }
        }
    }
}
