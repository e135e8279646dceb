/*
 * Shows a full-screen splash with a logo, app name, tag line and progress bar, and posts
 * SplashLaunchRunnable to run after splashDelay. On API levels above Gingerbread MR1, the logo
 * scales to 2.5 times its size over 4000 ms, so the launch is due 500 ms before that animation
 * ends. On those levels, two threads also run the name and tag fade runnables. Those threads share
 * the progress field, which onDestroy sets while holding this activity's lock.
 */
package com.jaldenia.battery;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SplashScreenActivity extends Activity {

    TextView appName, appTag;
    int progress = 0;
    final Handler nameFadeHandler = new Handler();
    final Handler tagFadeHandler = new Handler();
    /**
     * The delay is in milliseconds. It is static, so every instance uses the same value.
     */
    private static int splashDelay = 3500;
    private ImageView logoImage;
    ObjectAnimator scaleXAnimator, scaleYAnimator;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Any failure here, OutOfMemoryError included, is only logged, and the view lookups below
        // still run.
        try {
            super.onCreate(savedInstanceState);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_splash_screen);
        } catch (OutOfMemoryError oome) {
            Log.e("exception", "" + oome);
        } catch (SecurityException se) {
            Log.e("exception", "" + se);
        } catch (NullPointerException npe) {
            Log.e("exception", "" + npe);
        } catch (RuntimeException re) {
            Log.e("exception", "" + re);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }

        logoImage = (ImageView) findViewById(R.id.imgLogo);
        appName = (TextView) findViewById(R.id.app_name);
        appTag = (TextView) findViewById(R.id.app_tag);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // This Handler is created on the main thread, so SplashLaunchRunnable runs there after
        // 3500 ms.
        new Handler().postDelayed(
                new SplashLaunchRunnable(this),
                splashDelay);

        // ObjectAnimator exists only from API 11, so earlier versions skip the logo scaling.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            scaleXAnimator = ObjectAnimator.ofFloat(logoImage, "scaleX", 2.5f);
            scaleYAnimator = ObjectAnimator.ofFloat(logoImage, "scaleY", 2.5f);
            scaleXAnimator.setDuration(4000);
            scaleYAnimator.setDuration(4000);
            scaleXAnimator.start();
            scaleYAnimator.start();
        }

        // Earlier versions show the name and tag at once with no fade threads. Newer ones start
        // each fade on its own thread and set the bar's progress to 50.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            appName.setVisibility(View.VISIBLE);
            new Thread(new SplashNameFadeRunnable(this)).start();
            progressBar.setProgress(50);
            appTag.setVisibility(View.VISIBLE);
            new Thread(new SplashTagFadeRunnable(this)).start();
        } else {
            appName.setVisibility(View.VISIBLE);
            appTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The transition is set before super.finish, so the splash leaves with the slide-right pair.
     */
    @Override
    public void finish() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Ends both fade loops, so their threads stop posting to this screen once it is gone.
        synchronized (this) {
            progress = 256;
        }
        super.onDestroy();
    }

}
