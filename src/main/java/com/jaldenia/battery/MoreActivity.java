/*
 * Lists other apps as pairs of a text and an image under a banner ad, and each half of a pair gets
 * its own click listener that receives this activity. Each handled options-menu item vibrates for
 * 50 ms and then opens a link through SocialLinks, shows an exit dialog, or starts another screen
 * and finishes this one. Only the language item first loads an interstitial into the
 * interstitialAd field, which showInterstitial reads later.
 */
package com.jaldenia.battery;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MoreActivity extends android.support.v7.app.AppCompatActivity {

	/**
	 * Every view is found in onCreate, and the text and the image of a pair get separate listener
	 * objects, so the two halves can act differently.
	 */
	private TextView textBatteryMagic, textHardware, textOptimizer, textRam,
			textYummy, textUssd, textScala, textFlash, textJava;
	private ImageView imageBatteryMagic, imageHardware, imageOptimizer,
			imageRam, imageYummy, imageUssd, imageScala, imageFlash, imageJava;
	Vibrator vibrator;
	/**
	 * One listener object serves both buttons of the exit dialog.
	 */
	DialogInterface.OnClickListener exitListener = new MoreExitDialogListener(
			this);
	InterstitialAd interstitialAd;

	/**
	 * Starts the target, then finishes through the finish override below, so this screen leaves
	 * with the slide-right transition.
	 */
	private void navigateTo(Class<?> targetActivity) {
		Intent intent = new Intent();
		intent.setClass(this, targetActivity);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);

		// Any failure in the action bar setup, up to Throwable, is logged, and the screen goes on
		// without the up arrow and title. Only the Throwable branch also prints a stack trace. The
		// catches run from narrow to broad, which Java requires for the subtype clauses to be
		// reachable.
		try {
			android.support.v7.app.ActionBar ab = getSupportActionBar();
			ab.setHomeAsUpIndicator(R.drawable.back_w);
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setHomeButtonEnabled(true);
			ab.setTitle(getString(R.string.title_activity_more));
		} catch (NullPointerException npe) {
			Log.e("exception", "" + npe);
		} catch (IllegalStateException ise) {
			Log.e("exception", "" + ise);
		} catch (SecurityException se) {
			Log.e("exception", "" + se);
		} catch (RuntimeException re) {
			Log.e("exception", "" + re);
		} catch (Exception e) {
			Log.e("exception", "" + e);
		} catch (Throwable th) {
			Log.e("exception", "" + th);
			th.printStackTrace();
		}

		// A new banner request is made each time the screen is created.
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// The vibrator is fetched before the listeners exist, so it is set by the time any click
		// arrives.
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		textBatteryMagic = (TextView) findViewById(R.id.textBatteryMagic);
		imageBatteryMagic = (ImageView) findViewById(R.id.imageBatteryMagic);
		textHardware = (TextView) findViewById(R.id.textHardware);
		imageHardware = (ImageView) findViewById(R.id.imageHardware);
		textOptimizer = (TextView) findViewById(R.id.textOptimizer);
		imageOptimizer = (ImageView) findViewById(R.id.imageOptimizer);
		textRam = (TextView) findViewById(R.id.textRam);
		imageRam = (ImageView) findViewById(R.id.imageRam);
		textYummy = (TextView) findViewById(R.id.textYummy);
		imageYummy = (ImageView) findViewById(R.id.imageYummy);
		textUssd = (TextView) findViewById(R.id.textUssd);
		imageUssd = (ImageView) findViewById(R.id.imageUssd);
		textScala = (TextView) findViewById(R.id.textScala);
		imageScala = (ImageView) findViewById(R.id.imageScala);
		textFlash = (TextView) findViewById(R.id.textFlash);
		imageFlash = (ImageView) findViewById(R.id.imageFlash);
		textJava = (TextView) findViewById(R.id.textJava);
		imageJava = (ImageView) findViewById(R.id.imageJava);

		// Listeners are attached after every lookup. An id missing from activity_more leaves its
		// field null, and the setOnClickListener call on it throws.
		textBatteryMagic.setOnClickListener(new MoreShareTextClickListener(this));
		imageBatteryMagic.setOnClickListener(new MoreShareImageClickListener(this));
		textHardware.setOnClickListener(new MoreSystemDetailsMarketListener(this));
		imageHardware.setOnClickListener(new MoreSystemDetailsImageMarketListener(
				this));
		textOptimizer
				.setOnClickListener(new MoreOptimizerMarketListener(this));
		imageOptimizer.setOnClickListener(new MoreOptimizerImageMarketListener(
				this));
		textRam.setOnClickListener(new MoreRamCleanerMarketListener(this));
		imageRam.setOnClickListener(new OpenRamCleanerListener(this));
		textYummy.setOnClickListener(new OpenCookbookMagicListener(this));
		imageYummy.setOnClickListener(new MoreCookbookMarketListener(this));
		textUssd.setOnClickListener(new MoreUssdCodesMarketListener(this));
		imageUssd.setOnClickListener(new MoreUssdCodesImageMarketListener(this));
		textScala.setOnClickListener(new MorePoshMainMarketListener(this));
		imageScala.setOnClickListener(new MorePoshMainImageMarketListener(this));
		textFlash.setOnClickListener(new MoreFlashMagicMarketListener(this));
		imageFlash.setOnClickListener(new MoreFlashMagicImageMarketListener(this));
		textJava.setOnClickListener(new MorePoshJava8MarketListener(this));
		imageJava.setOnClickListener(new MorePoshJava8ImageMarketListener(this));
	}

	/**
	 * Each call creates a new interstitial, overwrites the field and starts loading it, with
	 * MoreLocaleAdListener attached after loadAd. Nothing is shown here.
	 */
	public void loadLanguageAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_banishbhaskar_window_locale));
        AdRequest adRqst = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRqst);
        interstitialAd.setAdListener(new MoreLocaleAdListener(this));
    }
	
	/**
	 * Shows the ad only once it has loaded. loadLanguageAd must run first, or interstitialAd is
	 * still null.
	 */
	public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
	
	/**
	 * Back goes to FirstActivity. navigateTo already finishes this screen, and the following
	 * super.finish call bypasses the slide-right override.
	 */
	@Override
	public void onBackPressed() {
		navigateTo(FirstActivity.class);
		super.finish();
	}

	/**
	 * Sets icons on four items, and each id must exist in menu_more.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_more, menu);
		menu.findItem(R.id.action_report).setIcon(R.drawable.report_5);
		menu.findItem(R.id.action_fb).setIcon(R.drawable.fo_logo);
		menu.findItem(R.id.action_whatsapp).setIcon(R.drawable.ws);
		menu.findItem(R.id.action_rateapp).setIcon(R.drawable.star_3);
		return true;
	}

	/**
	 * Every handled item gives a 50 ms vibration and returns true, and unknown ids go to the
	 * superclass. Items that open another screen start it and then call super.finish, skipping
	 * this class's finish override.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			vibrator.vibrate(50);
			navigateTo(FirstActivity.class);
			super.finish();
			return true;
		case R.id.action_report:
			vibrator.vibrate(50);

			// Custom activity animations need API 16
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				// If the animated start throws, the error is logged and this screen stays open,
				// because super.finish is not reached.
				try {
					startActivity(
							new Intent(this, ReportActivity.class),
							android.app.ActivityOptions.makeCustomAnimation(
									this, R.anim.slide_in_left,
									R.anim.slide_out_left).toBundle());
					super.finish();
				} catch (Exception e) {
					Log.e("exception", "" + e);
				}
			} else {
				startActivity(new Intent(this, ReportActivity.class));
				super.finish();
			}
			return true;
			
		case R.id.action_rateapp:
			vibrator.vibrate(50);
			SocialLinks.rateApp(this);
		return true;
		
		case R.id.action_whatsapp:
			vibrator.vibrate(50);
			SocialLinks.shareToWhatsApp(this);
		return true;
		
		case R.id.action_fb:
			vibrator.vibrate(50);
			SocialLinks.openFacebook(this);
		return true;
		
		case R.id.menu_pro:
			vibrator.vibrate(50);
			SocialLinks.openProVersion(this);
		return true;
		
		case R.id.menu_language:
			vibrator.vibrate(50);
			// The language ad starts loading before LocaleActivity is started and this screen is
			// finished.
			loadLanguageAd();
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				try {
					startActivity(
							new Intent(this, LocaleActivity.class),
							android.app.ActivityOptions.makeCustomAnimation(
									this, R.anim.slide_in_left,
									R.anim.slide_out_left).toBundle());
					super.finish();
				} catch (Exception e) {
					Log.e("exception", "" + e);
				}
			} else {
				startActivity(new Intent(this, LocaleActivity.class));
				super.finish();
			}
		return true;
		
		// Opens ReportActivity exactly as action_report does.
		case R.id.menu_report:
			vibrator.vibrate(50);

			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				try {
					startActivity(
							new Intent(this, ReportActivity.class),
							android.app.ActivityOptions.makeCustomAnimation(
									this, R.anim.slide_in_left,
									R.anim.slide_out_left).toBundle());
					super.finish();
				} catch (Exception e) {
					Log.e("exception", "" + e);
				}
			} else {
				startActivity(new Intent(this, ReportActivity.class));
				super.finish();
			}
			return true;
			
		// Uses the same pattern for AboutActivity: an animated start on newer versions, a plain
		// start otherwise, and a finish in both cases.
		case R.id.menu_about:
			vibrator.vibrate(50);

			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				try {
					startActivity(
							new Intent(this, AboutActivity.class),
							android.app.ActivityOptions.makeCustomAnimation(
									this, R.anim.slide_in_left,
									R.anim.slide_out_left).toBundle());
					super.finish();
				} catch (Exception e) {
					Log.e("exception", "" + e);
				}
			} else {
				startActivity(new Intent(this, AboutActivity.class));
				super.finish();
			}
			return true;
			
		// This does the same as action_rateapp. Both call SocialLinks.rateApp.
		case R.id.menu_rate:
			vibrator.vibrate(50);
			SocialLinks.rateApp(this);
		return true;
		
		// Nothing closes here. Both dialog buttons go to exitListener, whose onClick receives
		// which button was pressed.
		case R.id.menu_exit:
			vibrator.vibrate(50);
			new android.support.v7.app.AlertDialog.Builder(this).setMessage(getString(R.string.exitSure))
					.setPositiveButton(getString(R.string.btnOk), exitListener)
					.setNegativeButton(getString(R.string.btnCancel), exitListener).show();
			return true;
		
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Finishing through this override slides the screen out to the right. navigateTo reaches it,
	 * while the menu paths call super.finish directly.
	 */
	@Override
	public void finish() {
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		super.finish();
	}

}
