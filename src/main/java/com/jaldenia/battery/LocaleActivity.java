/*
 * Lets the user pick the app's language from a radio group, stores the code in the CommonPrefs
 * preferences under Language, and applies it to this activity's resources. onCreate looks up every
 * radio button before restoreLanguage runs, because restoring both applies the saved code through
 * setLocale and checks the matching button. The chosen Locale stays in the locale field so
 * onConfigurationChanged can apply it again. The options menu moves to other screens and finishes
 * this one, and two menu items first start loading an interstitial into the shared interstitialAd
 * field.
 */
package com.jaldenia.battery;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class LocaleActivity extends android.support.v7.app.AppCompatActivity {

	RadioGroup radioGroup;
	RadioButton radioEn, radioFr, radioDe, radioHi, radioHu, radioIn, radioPl,
			radioPt, radioRu, radioSk, radioEs, radioTh, radioVi;

	/**
	 * Null until setLocale accepts a non-empty code, and onConfigurationChanged only reapplies a
	 * locale once this is set.
	 */
	Locale locale = null;
	Vibrator vibrator;
	/**
	 * One listener object serves both the OK and the Cancel button of the exit dialog.
	 */
	DialogInterface.OnClickListener exitListener = new LocaleExitDialogListener(
			this);
	/**
	 * Holds the interstitial created most recently. loadOptionsAd and loadMoreAd each replace it,
	 * and showInterstitial reads it.
	 */
	InterstitialAd interstitialAd;

	/**
	 * Starts the target and then finishes this activity through the finish override below, so the
	 * close uses the slide-right transition and this screen leaves the back stack.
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
		setContentView(R.layout.activity_locale);

		// If getSupportActionBar returns null, the first call throws and the exception is
		// swallowed, so the screen goes on without the up arrow and title.
		try {
			android.support.v7.app.ActionBar ab = getSupportActionBar();
			ab.setHomeAsUpIndicator(R.drawable.back_w);
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setHomeButtonEnabled(true);
			ab.setTitle(getString(R.string.title_activity_locale));
		} catch (NullPointerException npe) {

		}

		// A new banner request is made each time the screen is created.
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		radioEn = (RadioButton) findViewById(R.id.radEn);
		radioFr = (RadioButton) findViewById(R.id.radFr);
		radioDe = (RadioButton) findViewById(R.id.radDe);
		radioHi = (RadioButton) findViewById(R.id.radHi);
		radioHu = (RadioButton) findViewById(R.id.radHu);
		radioIn = (RadioButton) findViewById(R.id.radIn);
		radioPl = (RadioButton) findViewById(R.id.radPl);
		radioPt = (RadioButton) findViewById(R.id.radPt);
		radioRu = (RadioButton) findViewById(R.id.radRu);
		radioSk = (RadioButton) findViewById(R.id.radSk);
		radioEs = (RadioButton) findViewById(R.id.radEs);
		radioTh = (RadioButton) findViewById(R.id.radTh);
		radioVi = (RadioButton) findViewById(R.id.radVi);
		radioGroup = (RadioGroup) findViewById(R.id.radGroup);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// This must follow the radio lookups, because restoring checks one of those buttons.
		restoreLanguage();

		// The listener is attached after restoreLanguage, so checking the restored button does not
		// reach it.
		radioGroup.setOnCheckedChangeListener(new LocaleRadioListener(this));
	}

	/**
	 * An empty code is ignored, and that is what restoreLanguage passes when nothing has been
	 * saved. Otherwise the code is saved, becomes the process-wide default Locale, and is pushed
	 * into the base context's resources. The second updateConfiguration call reapplies the
	 * configuration the resources now report. Any exception is swallowed, including the one a null
	 * lang causes at equalsIgnoreCase. Example: "fr" gives new Locale("fr").
	 */
	public void setLocale(String lang) {
		try {
			if (!lang.equalsIgnoreCase("")) {
				locale = new Locale(lang);
				saveLanguage(lang);
				Locale.setDefault(locale);
				Configuration config = new Configuration();
				config.locale = locale;
				getBaseContext().getResources().updateConfiguration(config,
						getBaseContext().getResources().getDisplayMetrics());
				getBaseContext()
						.getResources()
						.updateConfiguration(
								getBaseContext().getResources().getConfiguration(),
								getBaseContext().getResources().getDisplayMetrics());
			}
		} catch (Exception e) {

		}
	}

	/**
	 * commit writes synchronously and its boolean result is ignored. Failures are swallowed, so a
	 * lost write only shows as the previous language on the next restore.
	 */
	public void saveLanguage(String lang) {
		try {
			SharedPreferences sp = getSharedPreferences("CommonPrefs",
					MODE_PRIVATE);
			SharedPreferences.Editor prefsEditor = sp.edit();
			prefsEditor.putString("Language", lang);
			prefsEditor.commit();
		} catch (Exception e) {

		}
	}

	/**
	 * Reads the saved code, where empty means nothing was saved, applies it, and checks the
	 * matching one of the thirteen buttons. Because setLocale saves again, restoring writes the
	 * same value back. A code outside the thirteen is still applied but leaves every button
	 * unchecked. Example: a saved "de" checks radioDe.
	 */
	public void restoreLanguage() {
		try {
			SharedPreferences sp = getSharedPreferences("CommonPrefs",
					MODE_PRIVATE);
			String languageToLoad = sp.getString("Language", "");
			setLocale(languageToLoad);
			if (languageToLoad.equals("hi")) {
				radioHi.setChecked(true);
			} else if (languageToLoad.equals("in")) {
				radioIn.setChecked(true);
			} else if (languageToLoad.equals("en")) {
				radioEn.setChecked(true);
			} else if (languageToLoad.equals("fr")) {
				radioFr.setChecked(true);
			} else if (languageToLoad.equals("de")) {
				radioDe.setChecked(true);
			} else if (languageToLoad.equals("pl")) {
				radioPl.setChecked(true);
			} else if (languageToLoad.equals("pt")) {
				radioPt.setChecked(true);
			} else if (languageToLoad.equals("ru")) {
				radioRu.setChecked(true);
			} else if (languageToLoad.equals("es")) {
				radioEs.setChecked(true);
			} else if (languageToLoad.equals("th")) {
				radioTh.setChecked(true);
			} else if (languageToLoad.equals("vi")) {
				radioVi.setChecked(true);
			} else if (languageToLoad.equals("hu")) {
				radioHu.setChecked(true);
			} else if (languageToLoad.equals("sk")) {
				radioSk.setChecked(true);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * When a language has been chosen here, the chosen locale overwrites the one in the incoming
	 * configuration before the resources are updated, so the choice survives the change. While
	 * locale is null, the configuration is left as the system gave it.
	 */
	@Override
	public void onConfigurationChanged(Configuration config) {
		try {
			super.onConfigurationChanged(config);
			if (locale != null) {
				config.locale = locale;
				Locale.setDefault(locale);
				getBaseContext().getResources().updateConfiguration(config,
						getBaseContext().getResources().getDisplayMetrics());
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Each call creates a new interstitial, overwrites the field and starts loading it, with
	 * LocaleOptionsAdListener attached after loadAd. Nothing is shown here; showing is left to
	 * showInterstitial.
	 */
	public void loadOptionsAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_banishbhaskar_window_options));
        AdRequest adRqst = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRqst);
        interstitialAd.setAdListener(new LocaleOptionsAdListener(this));
    }
	
	/**
	 * Follows the same steps as loadOptionsAd, with the more ad unit and LocaleMoreAdListener.
	 */
	public void loadMoreAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_banishbhaskar_window_more));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new LocaleMoreAdListener(this));
    }
	
	/**
	 * Shows the ad only when it has finished loading and otherwise does nothing. One of the load
	 * methods must run first, or interstitialAd is still null.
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
	 * After inflating, five items get new icons. Each of those ids must exist in menu_locale, or
	 * findItem returns null before setIcon.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_locale, menu);
		menu.findItem(R.id.action_report).setIcon(R.drawable.report_5);
		menu.findItem(R.id.action_rateapp).setIcon(R.drawable.star_3);
		menu.findItem(R.id.menu_settings).setIcon(R.drawable.settings_icon_3);
		menu.findItem(R.id.action_fb).setIcon(R.drawable.fo_logo);
		menu.findItem(R.id.action_whatsapp).setIcon(R.drawable.ws);
		return true;
	}

	/**
	 * Every handled item gives a 50 ms vibration and returns true, and unknown ids go to the
	 * superclass. Items that open another screen start it first and then call super.finish, which
	 * skips this class's finish override.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The up arrow enabled in onCreate returns to FirstActivity, the same way the back key
			// does.
			case android.R.id.home:
				vibrator.vibrate(50);
				navigateTo(FirstActivity.class);
				super.finish();
				return true;
			case R.id.action_report:
				vibrator.vibrate(50);

				// Custom activity animations need API 16
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					// If the animated start throws, the error is logged and this screen stays
					// open, because super.finish is not reached.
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
			
			case R.id.menu_settings:
				// The options ad starts loading just before OptionActivity is started and this
				// screen is finished.
				loadOptionsAd();
				vibrator.vibrate(50);

				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					try {
						startActivity(
								new Intent(this, OptionActivity.class),
								android.app.ActivityOptions.makeCustomAnimation(
										this, R.anim.slide_in_left,
										R.anim.slide_out_left).toBundle());
						super.finish();
					} catch (Exception e) {
						Log.e("exception", "" + e);
					}
				} else {
					startActivity(new Intent(this, OptionActivity.class));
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
			
			case R.id.menu_more_app:
				vibrator.vibrate(50);
				// This uses the same order as the settings item: the more ad starts loading, then
				// MoreActivity is started.
				loadMoreAd();
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					try {
						startActivity(
								new Intent(this, MoreActivity.class),
								android.app.ActivityOptions.makeCustomAnimation(
										this, R.anim.slide_in_left,
										R.anim.slide_out_left).toBundle());
						super.finish();
					} catch (Exception e) {
						Log.e("exception", "" + e);
					}
				} else {
					startActivity(new Intent(this, MoreActivity.class));
					super.finish();
				}
			return true;
			
			case R.id.menu_pro:
				vibrator.vibrate(50);
				SocialLinks.openProVersion(this);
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
