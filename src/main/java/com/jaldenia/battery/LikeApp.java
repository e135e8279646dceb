/*
 * Shows a prompt in a window sized to 80% of the screen width and 50% of its height, with three
 * buttons each wired to a listener that receives this activity. The vibrator field is set before
 * any click can arrive, and closing slides the window out to the right.
 */
package com.jaldenia.battery;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.widget.Button;

public class LikeApp extends Activity {

	Button btnRate5, btnNever, btnLater;
	Vibrator vibrator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Exceptions during window setup are logged and not rethrown, so the button lookups below
		// still run.
		try {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.like_app);
			// A ColorDrawable of 0 is fully transparent, so only the layout's own background
			// shows.
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
		} catch (NullPointerException npe) {
			Log.e("exception", "" + npe);
		} catch (RuntimeException re) {
			Log.e("exception", "" + re);
		}

		btnNever = (Button) findViewById(R.id.btnnever);
		btnRate5 = (Button) findViewById(R.id.btnrate5);
		btnLater = (Button) findViewById(R.id.btnlater);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		btnRate5.setOnClickListener(new LikeRateClickListener(this));
		btnLater.setOnClickListener(new LikeDismissClickListener(this));
		btnNever.setOnClickListener(new LikeShareClickListener(this));

		// Show as a dialog-sized window
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// Example: a 1080 x 1920 display gives an 864 x 960 pixel window, and the int casts drop
		// any fraction.
		getWindow().setLayout((int) (width * 0.8), (int) (height * 0.5));
	}
	
	@Override
	public void finish() {
		// The transition is set before super.finish, so the close uses the slide-right pair.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		super.finish();
	}

}
