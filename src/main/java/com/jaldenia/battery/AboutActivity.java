/*
 * Shows a full-screen about screen. On API 11 and up it scales the logo to 2.5 times over four
 * seconds and starts one background loop each for the name and the tagline; on older devices both
 * texts simply appear. The two step counters are shared with those loops, and onDestroy pushes
 * both to 256. Back returns to FirstActivity, and every finish slides out to the right.
 */
package com.jaldenia.battery;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

public class AboutActivity extends android.support.v7.app.AppCompatActivity {
    TextView appNameView;
    TextView appTagView;
    ObjectAnimator scaleXAnimator;
    ObjectAnimator scaleYAnimator;
    int nameFadeStep = 0;
    int tagFadeStep = 0;
    final Handler nameHandler = new Handler();
    final Handler tagHandler =  new Handler();
    private ImageView logoView;
    Vibrator vibrator;

    protected void onCreate(Bundle savedInstanceState) {
    	try {
            super.onCreate(savedInstanceState);
		    // The full-screen flags are set on the window before the layout, so the content is
		    // laid out without the status bar.
		    getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN , LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_about);
        } catch (OutOfMemoryError ome) {
        } catch (Exception e) {
        }
        this.logoView = (ImageView) findViewById(R.id.imgLogo);
        this.appNameView = (TextView) findViewById(R.id.app_name);
        this.appTagView = (TextView) findViewById(R.id.app_tag);
        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        this.logoView.setOnClickListener(new AboutClickListener(this));
        // ObjectAnimator exists only from API 11, the first level above GINGERBREAD_MR1. With one
        // target value, each animator runs from the view's current scale to 2.5 over 4000 ms.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            this.scaleXAnimator = ObjectAnimator.ofFloat(this.logoView, "scaleX", new float[]{2.5f});
            this.scaleYAnimator = ObjectAnimator.ofFloat(this.logoView, "scaleY", new float[]{2.5f});
            this.scaleXAnimator.setDuration(4000);
            this.scaleYAnimator.setDuration(4000);
            this.scaleXAnimator.start();
            this.scaleYAnimator.start();
        }
        // The early return keeps the plain-visibility fallback below for older devices only.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            this.appNameView.setVisibility(View.VISIBLE);
            new Thread(new AboutNameFadeLoop(this)).start();
            this.appTagView.setVisibility(View.VISIBLE);
            new Thread(new AboutTagFadeLoop(this)).start();
            return;
        }
        this.appNameView.setVisibility(View.VISIBLE);
        this.appTagView.setVisibility(View.VISIBLE);
    }

    /**
     * Ends both fade loops at their next step once the screen is gone.
     */
    protected void onDestroy() {
        nameFadeStep = 256;
        tagFadeStep = 256;
        super.onDestroy();
    }

    private void navigateTo(Class<?> activity) {
        Intent intent = new Intent();
        intent.setClass(this, activity);
        startActivity(intent);
        finish();
    }

    public void onBackPressed() {
        // navigateTo already closes through the overridden finish with its slide-right transition;
        // super.finish then closes again without it.
        navigateTo(FirstActivity.class);
	    super.finish();
    }

    public void finish() {
		// The transition is set just before the base finish so that it applies to this closing.
		this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        super.finish();
    }

}
