/*
 * Lists the installed apps that have a launcher entry and starts one when its row is tapped,
 * alongside a banner ad, four icon shortcuts and an options menu that leads to other screens.
 * onCreate stores the PackageManager before starting LoadAppsTask. That task filters the installed
 * apps off the UI thread, builds the adapter from the same list and sets it on the UI thread, so
 * row positions index installedApps directly. From API 16, menu moves use a slide-left animation
 * and close with super.finish, which skips the slide-right transition of the overridden finish.
 */
package com.jaldenia.battery;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class AppKillActivity extends ListActivity {

    private ImageView appIconView;
    private ImageView likeIconView;
    private ImageView settingsIconView;
    private ImageView whatsappIconView;

    Vibrator vibrator;

    /**
     * Read by LoadAppsTask and onListItemClick; it is set in onCreate just before the task starts.
     */
    private PackageManager packageManager = null;
    /**
     * Holds only apps with a launch intent, in the order PackageManager returned them. The adapter
     * wraps this same list, so list positions match its indexes.
     */
    private List<ApplicationInfo> installedApps = null;
    private AppListAdapter appAdapter = null;
    /**
     * One listener serves both the OK and Cancel buttons of the exit dialog and receives which
     * button was pressed.
     */
    DialogInterface.OnClickListener exitDialogListener = new AppKillExitDialogListener(this);

    /**
     * Replaced by each load*Ad call, so showInterstitialAd acts on whichever ad was requested
     * last.
     */
    InterstitialAd interstitialAd;
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_app_kill);
            AdView mAdView = (AdView) findViewById(R.id.adView);
            // The banner request sits inside the guarded block, so a failure in layout or ad setup
            // is caught here instead of ending onCreate.
            mAdView.loadAd(new AdRequest.Builder().build());
        } catch (NullPointerException exception) {
Log.e("exception", "" + exception);
        } catch (IllegalArgumentException exception2) {
Log.e("exception", "" + exception2);
        } catch (SecurityException exception3) {
Log.e("exception", "" + exception3);
        } catch (RuntimeException exception4) {
Log.e("exception", "" + exception4);
        } catch (Exception exception5) {
exception5.printStackTrace();
        } catch (Throwable t) {
Log.e("exception", "" + t);
t.printStackTrace();
	    }
        this.vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        this.appIconView = (ImageView) findViewById(R.id.app_icon);
        this.likeIconView = (ImageView) findViewById(R.id.like_icon);
        this.settingsIconView = (ImageView) findViewById(R.id.settings_icon);
        this.whatsappIconView = (ImageView) findViewById(R.id.whatsapp_icon);
        this.appIconView.setOnClickListener(new AppKillRestartClickListener(this));
        this.likeIconView.setOnClickListener(new AppKillRateClickListener(this));
        this.settingsIconView.setOnClickListener(new AppKillNavigationListener(this));
        this.whatsappIconView.setOnClickListener(new ShareClickListener(this));
        // Must be assigned before the task runs, since filterLaunchableApps and the background
        // load both read it.
        this.packageManager = getPackageManager();
        new LoadAppsTask().execute(new Void[0]);
    }

    void navigateTo(Class<?> activity) {
        Intent intent = new Intent();
        intent.setClass(this, activity);
        startActivity(intent);
        finish();
    }
    /**
     * Closes through the base finish, bypassing the slide-right transition that the overridden
     * finish adds.
     */
    void leaveScreen() { super.finish(); }

    public void onBackPressed() {
        // navigateTo starts FirstActivity and closes through the overridden finish; super.finish
        // then closes again without the transition.
        navigateTo(FirstActivity.class);
	    super.finish();
    }

    /**
     * Each of the three loaders builds a new interstitial for its own ad unit id and listener.
     * Loading is asynchronous, so the ad only becomes showable later.
     */
    public void loadOptionsAd() {
       interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_banishbhaskar_window_options));
        AdRequest adRequestinterstitial = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestinterstitial);
        interstitialAd.setAdListener(new AppKillOptionsAdListener(this));

    }
    public void loadMoreAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_banishbhaskar_window_more));
        AdRequest adRequestinterstitial = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestinterstitial);
        interstitialAd.setAdListener(new AppKillMoreAdListener(this));
    }

    public void loadLocaleAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_banishbhaskar_window_locale));
        AdRequest adRequestinterstitial = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestinterstitial);
        interstitialAd.setAdListener(new AppKillLocaleAdListener(this));
    }
    /**
     * Shows the latest requested interstitial only once it has finished loading; while it is still
     * loading, nothing happens.
     */
    public void showInterstitialAd() {

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_first, menu);
        // Icons are set in code after inflation, replacing any icons the menu resource defines for
        // these items.
        menu.findItem(R.id.action_report).setIcon(R.drawable.report_5);
        menu.findItem(R.id.action_rateapp).setIcon(R.drawable.star_3);
        menu.findItem(R.id.menu_settings).setIcon(R.drawable.settings_icon_3);
        menu.findItem(R.id.action_fb).setIcon(R.drawable.fo_logo);
        menu.findItem(R.id.action_whatsapp).setIcon(R.drawable.ws);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_report:
                // A 50 ms vibration gives tap feedback before the screen changes.
                this.vibrator.vibrate(50);
                // makeCustomAnimation needs API 16, the first level above ICE_CREAM_SANDWICH_MR1.
                // Below that, the screen starts without the custom slide.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        startActivity(new Intent(this, ReportActivity.class), ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        // super.finish is reached only if startActivity did not throw, so a failed
                        // launch leaves this screen open.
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
                this.vibrator.vibrate(50);
			    // The interstitial starts loading here, before this screen is finished.
			    loadOptionsAd();

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        startActivity(new Intent(this, OptionActivity.class), ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception e2) {
Log.e("exception", "" + e2);
                    }
                } else {
                    startActivity(new Intent(this, OptionActivity.class));
                    super.finish();
                }
                return true;
           case R.id.action_rateapp:
                SocialLinks.rateApp(this);
                return true;
           case R.id.action_whatsapp:
                SocialLinks.shareToWhatsApp(this);
                return true;
           case R.id.action_fb:
                SocialLinks.openFacebook(this);
                return true;

            case R.id.menu_more_app: {
                this.vibrator.vibrate(50);
		        loadMoreAd();

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        startActivity(new Intent(this, MoreActivity.class), ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception e4) {
Log.e("exception", "" + e4);
                    }
                } else {
                    // Unlike the other fallbacks, this route closes through the overridden finish,
                    // so the slide-right transition is applied.
                    navigateTo(MoreActivity.class);
                }
                return true;
            }
            case R.id.menu_pro:
                SocialLinks.openProVersion(this);
                return true;
            case R.id.menu_language:
                this.vibrator.vibrate(50);
			    loadLocaleAd();

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        startActivity(new Intent(this, LocaleActivity.class), ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception e5) {
Log.e("exception", "" + e5);
                    }
                } else {
                    startActivity(new Intent(this, LocaleActivity.class));
                    super.finish();
                }
                return true;
            case R.id.menu_report:
                this.vibrator.vibrate(50);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        startActivity(new Intent(this, ReportActivity.class), ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception e6) {
Log.e("exception", "" + e6);
                    }
                } else {
                    startActivity(new Intent(this, ReportActivity.class));
                    super.finish();
                }
                return true;

            case R.id.menu_about:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        startActivity(new Intent(this, AboutActivity.class), ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception e7) {
Log.e("exception", "" + e7);
                    }
                } else {
                    startActivity(new Intent(this, AboutActivity.class));
                    super.finish();
                }
                return true;
            case R.id.menu_exit:
                new AlertDialog.Builder(this).setMessage(getString(R.string.exitSure)).setPositiveButton(getString(R.string.btnOk), this.exitDialogListener).setNegativeButton(getString(R.string.btnCancel), this.exitDialogListener).show();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }

    }

    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // position indexes installedApps because the adapter was built from that same list.
        ApplicationInfo app = this.installedApps.get(position);
        try {
            Intent intent = packageManager.getLaunchIntentForPackage(app.packageName);

            // getLaunchIntentForPackage gives null for a package without a launcher entry, and in
            // that case the tap does nothing.
            if (null != intent) {
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // Launch failures are shown to the user as a long toast carrying the exception
            // message.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        } catch (Exception e2) {
            Toast.makeText(this, e2.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Keeps the input order and drops each app without a launch intent. An exception for one
     * package is reported and that package is skipped, so the remaining packages are still
     * checked. An empty input yields an empty list.
     */
    private List<ApplicationInfo> filterLaunchableApps (List<ApplicationInfo> applications) {
        List<ApplicationInfo> launchableApps = new ArrayList<>();
        for (ApplicationInfo info : applications) {
            try {
                if (packageManager.getLaunchIntentForPackage(info.packageName) != null) {
                        launchableApps.add(info);
                }
            } catch (NullPointerException exception) {
Log.e("exception", "" + exception);
            } catch (IllegalArgumentException exception2) {
Log.e("exception", "" + exception2);
            } catch (SecurityException exception3) {
Log.e("exception", "" + exception3);
            } catch (RuntimeException exception4) {
Log.e("exception", "" + exception4);
            } catch (Exception exception5) {
exception5.printStackTrace();
            } catch (Throwable t) {
Log.e("exception", "" + t);
t.printStackTrace();
	    }
        }
        return launchableApps;
    }

	
    protected void onResume() {
        super.onResume();
        // Reruns the whole setup on every resume, including the first resume right after onCreate:
        // layout, banner, listeners and a fresh LoadAppsTask. The list is therefore reloaded each
        // time the screen comes back.
        onCreate(null);

    }
    @Override
    public void finish() {
	// Applies the slide-right exit to every finish that goes through this override.
	this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        super.finish();
    }

    /**
     * In AsyncTask, onPreExecute and onPostExecute run on the UI thread and doInBackground runs on
     * a worker thread. Here the lifecycle methods only delegate to the named helpers.
     */
    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        /**
         * Created in onPreExecute and dismissed in showAppList.
         */
        private ProgressDialog progress = null;

        protected Void loadInstalledApps(Void... params) {
            try {
                // GET_META_DATA also asks for each app's meta-data bundle, and the filter then
                // cuts the list down to launchable apps. If anything throws, the error is logged
                // and any field not yet assigned keeps its previous value.
                AppKillActivity.this.installedApps = filterLaunchableApps(AppKillActivity.this.packageManager.getInstalledApplications(PackageManager.GET_META_DATA));
                AppKillActivity.this.appAdapter = new AppListAdapter(AppKillActivity.this, R.layout.snippet_list_row, AppKillActivity.this.installedApps);
            } catch (NullPointerException exception) {
Log.e("exception", "" + exception);
            } catch (IllegalArgumentException exception2) {
Log.e("exception", "" + exception2);
            } catch (SecurityException exception3) {
Log.e("exception", "" + exception3);
            } catch (RuntimeException exception4) {
Log.e("exception", "" + exception4);
            } catch (Exception exception5) {
exception5.printStackTrace();
            } catch (Throwable t) {
Log.e("exception", "" + t);
t.printStackTrace();
	    }
            // With Void as the result type there is nothing to pass on, so null goes to
            // onPostExecute.
            return null;
        }

        protected void onCancelled() {
            super.onCancelled();
        }

        protected void showAppList(Void result) {
            try {
                // The adapter is set before the dialog is dismissed, so the list appears even if
                // dismissing fails.
                AppKillActivity.this.setListAdapter(AppKillActivity.this.appAdapter);
                this.progress.dismiss();
                // Calls the base onPostExecute directly, because this.onPostExecute delegates here
                // and would loop.
                super.onPostExecute(result);
            } catch (NullPointerException exception) {
Log.e("exception", "" + exception);
            } catch (IllegalArgumentException exception2) {
Log.e("exception", "" + exception2);
            } catch (SecurityException exception3) {
Log.e("exception", "" + exception3);
            } catch (RuntimeException exception4) {
Log.e("exception", "" + exception4);
            } catch (Exception exception5) {
exception5.printStackTrace();
            } catch (Throwable t) {
Log.e("exception", "" + t);
t.printStackTrace();
	    }
        }

        protected void reportProgress(Void... progress) {
            // Calls the base method directly, because this.onProgressUpdate delegates here and
            // would loop.
            super.onProgressUpdate(progress);
        }

        protected void onPreExecute() {
            try {
                // ProgressDialog.show must run on the UI thread, which is why the dialog is
                // created here and not in the background step.
                this.progress = ProgressDialog.show(AppKillActivity.this, null, AppKillActivity.this.getString(R.string.loadingApps));
                super.onPreExecute();
            } catch (IllegalArgumentException e) {
            } catch (Exception e2) {
            }
        }

        protected Void doInBackground(Void... params) {
            // Runs off the UI thread and only fills fields; every view change waits for
            // onPostExecute.
            return loadInstalledApps(params);
        }

        protected void onPostExecute(Void result) {
            showAppList(result);
        }

        protected void onProgressUpdate(Void...unused) {
            reportProgress(unused);
        }
    }
}
