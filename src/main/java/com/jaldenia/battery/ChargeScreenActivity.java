/*
 * Runs a battery charging screen and a memory boost feature inside an AppCompat activity. onCreate
 * loads a banner ad and sets up the action bar. It then binds the layout's views into fields,
 * records the free-memory baseline, wires click listeners for the charge-stage images and the
 * enhance button, and finally registers ChargeScreenReceiver for battery broadcasts; onDestroy
 * unregisters it. The receiver and ChargeLevelAnimator are handed this activity and can reach the
 * bound views through the getters at the end. Tapping enhance kills other apps' background
 * processes, compares free memory with the baseline and shows either a no-gain alert or a result
 * dialog fed by a counter thread.
 */
package com.jaldenia.battery;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class ChargeScreenActivity extends android.support.v7.app.AppCompatActivity {

    private TextView levelText;
    private TextView batteryStatusText;
    private ImageView batteryStateImage;
    private ImageView usbChargeImage;
    private ImageView acChargeImage;
    private ImageView wirelessChargeImage;
    private ImageView batteryImage;
    private TextView timeFullText;
    private TextView chargingStatusText;
    private TextView capacityText;
    private TextView standbyText;
    private TextView phoneCallText;
    private TextView mobileDataText;
    private TextView wifiText;
    private TextView moviesText;
    private TextView musicText;
    private ImageView chargeFastImage;
    private ImageView chargeFastSecondImage;
    private ImageView chargeFullImage;
    private ImageView chargeFullSecondImage;
    private ImageView chargeTrickleImage;
    private ImageView chargeTrickleSecondImage;
    private ImageView chargeFastLineGreyImage;
    private ImageView chargeFastLineGreenImage;
    private ImageView chargeFullLineGreyImage;
    private ImageView chargeFullLineGreenImage;
    private TextView fastText;
    private TextView fullText;
    private TextView trickleText;
    Button laterButton;
    /**
     * Reassigned each time a boost dialog is built, so it always points at the text view of the
     * most recent boosted_ram dialog.
     */
    TextView boostedRamText;
    private Button enhanceButton;
    /**
     * Built during field initialization, which runs on the main thread, so the no-argument Handler
     * is tied to the main looper and is reachable from other classes in this package.
     */
    final Handler mainHandler = new Handler();
    private Button rateButton;
    private Button noAdsButton;
    Vibrator vibrator;

    /**
     * Free memory in MiB at creation, truncated to int; written only on API 15 and lower and
     * compared only in boostRamLegacy.
     */
    int initialAvailMemLegacy;
    /**
     * Free memory in MiB at creation on API 16 and later; it is written only from onCreate, so
     * every enhance press measures against the same starting point, not against the previous
     * boost.
     */
    long initialAvailMem;
    /**
     * Total memory in kB parsed from the MemTotal line of /proc/meminfo; stays 0 unless
     * boostRamLegacy has read it.
     */
    int totalMemoryKb;

    private ChargeLevelAnimator levelAnimator;
    private ChargeScreenReceiver batteryChangeReceiver;
    /**
     * Replaced by each load*Ad call, so only the most recently requested interstitial is held and
     * showInterstitialAd acts on that one.
     */
    InterstitialAd interstitialAd;
    /**
     * Reset to 0 at the start of both boost methods, before a counter thread is started.
     */
    int boostProgress = 0;
    /**
     * Created during field initialization with this activity, before onCreate runs; the exit
     * dialog passes this one instance to both its buttons.
     */
    DialogInterface.OnClickListener exitListener = new ExitConfirmListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout inflation and the banner request share one guard; a failure is only logged and
        // onCreate goes on to the later steps.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_charge_screen);

        // The AdView comes from the inflated layout; loadAd returns at once while the request
        // continues asynchronously.
        AdView mAdView = (AdView) findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        } catch (SecurityException se) {
            // Every catch in this class logs the exception's string form under the tag "exception"
            // and swallows it, so callers never see a failure; the subtype-before-supertype order
            // is required because Java rejects a catch for a subclass placed after its superclass.
            Log.e("exception", "" + se);
        } catch (NullPointerException NPE) {
            Log.e("exception", "" + NPE);
        } catch (RuntimeException rt) {
            Log.e("exception", "" + rt);
        } catch (Exception ex) {
            Log.e("exception", "" + ex);
        }

        // getSupportActionBar returns null when the theme has no action bar; the resulting
        // NullPointerException is caught below, leaving the screen without the custom title.
        try {
            android.support.v7.app.ActionBar actionBar = getSupportActionBar();
            // A tap on this back indicator reaches onOptionsItemSelected as android.R.id.home.
            actionBar.setHomeAsUpIndicator(R.drawable.back_w);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(getString(R.string.title_activity_charge_screen));
        } catch (SecurityException se) {
            Log.e("exception", "" + se);
        } catch (NullPointerException NPE) {
            Log.e("exception", "" + NPE);
        } catch (RuntimeException rt) {
            Log.e("exception", "" + rt);
        } catch (Exception ex) {
            Log.e("exception", "" + ex);
        }
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Created before the receiver because the receiver's constructor takes it.
        levelAnimator = new ChargeLevelAnimator(this);
        batteryChangeReceiver = new ChargeScreenReceiver(this, levelAnimator);
        // All views must be bound before the receiver is registered below, since the receiver is
        // handed this activity and may read these fields through the getters as soon as it gets a
        // broadcast.
        levelText = (TextView) findViewById(R.id.textViewLevel);
        batteryStatusText = (TextView) findViewById(R.id.textBatteryStatus);
        timeFullText = (TextView) findViewById(R.id.textViewTimeFull);
        chargingStatusText = (TextView) findViewById(R.id.textChargingStatus);
        batteryStateImage = (ImageView) findViewById(R.id.imageViewBatteryState);
        chargeFastImage = (ImageView) findViewById(R.id.imageViewChargeFast);
        chargeFastSecondImage = (ImageView) findViewById(R.id.imageViewChargeFast1);
        chargeFullImage = (ImageView) findViewById(R.id.imageViewChargeFull);
        chargeFullSecondImage = (ImageView) findViewById(R.id.imageViewChargeFull1);
        chargeTrickleImage = (ImageView) findViewById(R.id.imageViewChargeTrickle);
        chargeTrickleSecondImage = (ImageView) findViewById(R.id.imageViewChargeTrickle1);
        chargeFastLineGreyImage = (ImageView) findViewById(R.id.imageViewChargeFastLineGrey);
        chargeFastLineGreenImage = (ImageView) findViewById(R.id.imageViewChargeFastLineGreen);
        chargeFullLineGreyImage = (ImageView) findViewById(R.id.imageViewChargeFullLineGrey);
        chargeFullLineGreenImage = (ImageView) findViewById(R.id.imageViewChargeFullLineGreen);
        usbChargeImage = (ImageView) findViewById(R.id.imgUsbCharge);
        acChargeImage = (ImageView) findViewById(R.id.imgAcCharge);
        wirelessChargeImage = (ImageView) findViewById(R.id.imgWirelessCharge);
        batteryImage = (ImageView) findViewById(R.id.imgBattery);
        capacityText = (TextView) findViewById(R.id.textViewBatteryCapacityVal);
        standbyText = (TextView) findViewById(R.id.textStandby);
        phoneCallText = (TextView) findViewById(R.id.textPhoneCall);
        mobileDataText = (TextView) findViewById(R.id.textMobileData);
        wifiText = (TextView) findViewById(R.id.textWifi);
        moviesText = (TextView) findViewById(R.id.textMovies);
        musicText = (TextView) findViewById(R.id.textMusic);
        fastText = (TextView) findViewById(R.id.textFast);
        fullText = (TextView) findViewById(R.id.textFull);
        trickleText = (TextView) findViewById(R.id.textTrickle);
        enhanceButton = (Button) findViewById(R.id.btnEnhance);

        // Taken once, before any enhance press, so the first boost reports memory freed since this
        // screen opened.
        captureMemoryBaseline();
        enhanceButton.setOnClickListener(new KillBackgroundAppsListener(this));


        // Each charging stage (fast, full, trickle) has two images, and each image gets its own
        // listener instance built with this activity.
        chargeFastImage.setOnClickListener(new FastChargeDialogListener(this));

        chargeFastSecondImage.setOnClickListener(new FastChargeDialogOpener(this));


        chargeFullImage.setOnClickListener(new FullChargeDialogOpener(this));

        chargeFullSecondImage.setOnClickListener(new FullChargeDialogOpenerAlt(this));


        chargeTrickleImage.setOnClickListener(new TrickleChargeDialogOpener(this));

        chargeTrickleSecondImage.setOnClickListener(new TrickleChargeDialogOpenerAlt(this));

        // Registered last: ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the
        // current battery state right after registration, when every view field is already bound.
        super.registerReceiver(batteryChangeReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Walks every installed application, skips system apps and this app's own package, and asks
     * ActivityManager to kill each remaining package's background processes, then measures the
     * result with boostRam. killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES
     * permission; without it the SecurityException is logged and boostRam is not reached.
     */
    public void killBackgroundApps() {
        try {
            final List<ApplicationInfo> packages;
            PackageManager pm;
            pm = getPackageManager();

            //get a list of installed apps.
            packages = pm.getInstalledApplications(0);

            ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            MemoryInfo mi = new MemoryInfo();

            String myPackage = getApplicationContext().getPackageName();
            for (ApplicationInfo packageInfo : packages) {
                // Packages carrying ApplicationInfo.FLAG_SYSTEM are skipped, so only
                // user-installed apps are targeted.
                if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                    continue;
                }
                // This app's own package is skipped so its own process is not targeted.
                if (packageInfo.packageName.equals(myPackage)) {
                    continue;
                }
                mActivityManager.killBackgroundProcesses(packageInfo.packageName);
            }

            // Runs right after the kill requests return, so the free-memory reading includes
            // whatever they released by then.
            boostRam();
        } catch (ActivityNotFoundException ane) {
            Log.e("exception", "" + ane);
        } catch (SecurityException se) {
            Log.e("exception", "" + se);
        } catch (NullPointerException NPE) {
            Log.e("exception", "" + NPE);
        } catch (RuntimeException rt) {
            Log.e("exception", "" + rt);
        } catch (Exception ex) {
            Log.e("exception", "" + ex);
        }

    }

    /**
     * Measures memory freed since onCreate as current free MiB minus initialAvailMem. With a
     * baseline of 800 and a current value of 950 the gain is 150, which opens the boosted_ram
     * dialog; a gain of 0 or less shows the msg_boost alert instead. On API 15 and lower the work
     * goes to boostRamLegacy.
     */
    public void boostRam() {
        boostProgress = 0;
        try {
            MemoryInfo mi = new MemoryInfo();
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {//16
                activityManager.getMemoryInfo(mi);
                // 1048576 is 1024 × 1024 bytes per MiB, and long division truncates: 1,572,864,000
                // bytes gives 1500.
                long availableMegs = mi.availMem / 1048576L;
                long boostedRamLong = availableMegs - initialAvailMem;
                // The int copy is used only for the sign test; the counter thread gets the long
                // value.
                int boostedRam = (int) boostedRamLong;
                //dialogue box for no boosting
                if (boostedRam <= 0) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    alert.setIcon(R.drawable.exclamation_4)
                            .setTitle(R.string.alert)
                            .setMessage(R.string.msg_boost)
                            .setPositiveButton("OK", new NoBoostAlertListener(this))
                            .show();
                } else {
                    // A bare Dialog with no title bar; the button and text fields are rebound to
                    // this dialog's views each time.
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.boosted_ram);
                    // A transparent ColorDrawable, so only the layout's own background
                    // shows instead of the default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    boostedRamText = (TextView) dialog.findViewById(R.id.textBoostedRam);

                    rateButton = (Button) dialog.findViewById(R.id.btnrate5);
                    laterButton = (Button) dialog.findViewById(R.id.btnlater);
                    noAdsButton = (Button) dialog.findViewById(R.id.btnnoads);

                    // Started before dialog.show(); the counter gets this activity and the gain in
                    // MiB.
                    Thread t = new Thread(new BoostedRamCounter(this, boostedRamLong));
                    t.start();

                    // Each button listener gets both this activity and the dialog it belongs to.
                    rateButton.setOnClickListener(new BoostRateListener(this, dialog));
                    laterButton.setOnClickListener(new BoostLaterListener(this, dialog));
                    noAdsButton.setOnClickListener(new BoostNoAdsListener(this, dialog));

                    dialog.show();

                }
            } else {
                boostRamLegacy();
            }
        } catch (ActivityNotFoundException ane) {
            Log.e("exception", "" + ane);
        } catch (SecurityException se) {
            Log.e("exception", "" + se);
        } catch (NullPointerException NPE) {
            Log.e("exception", "" + NPE);
        } catch (RuntimeException rt) {
            Log.e("exception", "" + rt);
        } catch (Exception ex) {
            Log.e("exception", "" + ex);
        }
    }

    /**
     * Legacy counterpart of boostRam for API 15 and lower. It reads current free MiB, parses
     * MemTotal from /proc/meminfo into totalMemoryKb, and then compares free memory with
     * initialAvailMemLegacy. The alert or dialog is only built inside the /proc/meminfo branch, so
     * nothing is shown when that file does not exist.
     */
    public void boostRamLegacy() {
        //ram after
        boostProgress = 0;

        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            MemoryInfo mi = new MemoryInfo();
            activityManager.getMemoryInfo(mi);
            long availableMegs = mi.availMem / 1048576L;
            // Truncated to int to match the int baseline captured by captureMemoryBaselineLegacy.
            int freeRamAfterInt = (int) availableMegs;

            BufferedReader reader = null;
            File meminfofile = new File("/proc/meminfo");
            if (meminfofile.exists()) {
                try {
                    reader = new BufferedReader(new FileReader(
                            "/proc/meminfo"));

                    String line = null;
                    while ((line = reader.readLine()) != null) {

                        // For a line such as "MemTotal:        3867340 kB", splitting on " kB"
                        // keeps "MemTotal:        3867340", the text after the colon is taken and
                        // whitespace removed, leaving "3867340".
                        if (line.contains("MemTotal")) {
                            String total = line.split(" kB")[0];
                            int colonIndex = total.indexOf(":");
                            total = total.substring(colonIndex + 1, total.length())
                                    .replaceAll("\\s", "");
                            // If several lines contain MemTotal the last one wins; a value
                            // parseInt rejects throws NumberFormatException, which the outer
                            // RuntimeException catch logs, and no dialog is shown.
                            totalMemoryKb = Integer.parseInt(total);
                        }
                    }
                    // With a legacy baseline of 400 and 520 free now, the gain is 120.
                    int boostedRam = freeRamAfterInt - initialAvailMemLegacy;
                    if (boostedRam <= 0) {
                        //dialogue box for no boosting
                        AlertDialog.Builder alert = new AlertDialog.Builder(this);
                        alert.setIcon(R.drawable.exclamation_4)
                                .setTitle(R.string.alert)
                                .setMessage(R.string.msg_boost)
                                .setPositiveButton("OK", new NoBoostAlertListenerLegacy(this))
                                .show();
                    } else {
                        // Unlike boostRam, this dialog does not request FEATURE_NO_TITLE.
                        final Dialog dialog = new Dialog(this);
                        dialog.setContentView(R.layout.boosted_ram);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        boostedRamText = (TextView) dialog.findViewById(R.id.textBoostedRam);
                        rateButton = (Button) dialog.findViewById(R.id.btnrate5);
                        laterButton = (Button) dialog.findViewById(R.id.btnlater);
                        noAdsButton = (Button) dialog.findViewById(R.id.btnnoads);

                        // This counter gets the int gain, not a long.
                        Thread t = new Thread(new BoostedRamCounterLegacy(this, boostedRam));
                        t.start();

                        rateButton.setOnClickListener(new BoostRateListenerLegacy(this, dialog));
                        laterButton.setOnClickListener(new BoostLaterListenerLegacy(this, dialog));
                        noAdsButton.setOnClickListener(new BoostNoAdsListenerLegacy(this, dialog));

                        dialog.show();

                    }
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException ioe) {
                    Log.e("exception", "" + ioe);
                }
            }
        } catch (ActivityNotFoundException ane) {
            Log.e("exception", "" + ane);
        } catch (SecurityException se) {
            Log.e("exception", "" + se);
        } catch (NullPointerException NPE) {
            Log.e("exception", "" + NPE);
        } catch (RuntimeException rt) {
            Log.e("exception", "" + rt);
        } catch (Exception ex) {
            Log.e("exception", "" + ex);
        }
    }

    /**
     * Stores free memory in MiB as the baseline on API 16 and later and delegates to the legacy
     * capture otherwise; called once from onCreate.
     */
    public void captureMemoryBaseline() {
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            MemoryInfo mi = new MemoryInfo();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {//16
                activityManager.getMemoryInfo(mi);
                initialAvailMem = mi.availMem / 1048576L;
            } else {
                captureMemoryBaselineLegacy();
            }
        } catch (ActivityNotFoundException ane) {
            Log.e("exception", "" + ane);
        } catch (SecurityException se) {
            Log.e("exception", "" + se);
        } catch (NullPointerException NPE) {
            Log.e("exception", "" + NPE);
        } catch (RuntimeException rt) {
            Log.e("exception", "" + rt);
        } catch (Exception ex) {
            Log.e("exception", "" + ex);
        }
    }

    /**
     * Same reading as the modern path, stored as a truncated int in the legacy field.
     */
    public void captureMemoryBaselineLegacy() {
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            MemoryInfo mi = new MemoryInfo();
            activityManager.getMemoryInfo(mi);
            initialAvailMemLegacy = (int) (mi.availMem / 1048576L);
        } catch (ActivityNotFoundException ane) {
            Log.e("exception", "" + ane);
        } catch (SecurityException se) {
            Log.e("exception", "" + se);
        } catch (NullPointerException NPE) {
            Log.e("exception", "" + NPE);
        } catch (RuntimeException rt) {
            Log.e("exception", "" + rt);
        } catch (Exception ex) {
            Log.e("exception", "" + ex);
        }
    }

    /**
     * Each of the four load methods builds a fresh InterstitialAd, gives it its own ad unit
     * string, starts an asynchronous load and attaches a listener built with this activity; they
     * differ only in the string resource and the listener class.
     */
    public void loadWindow2Ad() {

        interstitialAd = new InterstitialAd(this);

        // Insert the Ad Unit ID
        interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_banishbhaskar_window_2));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the interstitial ad in the background
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new Window2AdLoadedListener(this));

    }

    /**
     * Called from the menu_settings branch just before this activity moves to OptionActivity.
     */
    public void loadOptionsAd() {

        interstitialAd = new InterstitialAd(this);

        // Insert the Ad Unit ID
        interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_banishbhaskar_window_options));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the interstitial ad in the background
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new OptionsAdLoadedListener(this));

    }

    /**
     * Called from the menu_more_app branch just before this activity moves to MoreActivity.
     */
    public void loadMoreAd() {

        interstitialAd = new InterstitialAd(this);

        // Insert the Ad Unit ID
        interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_banishbhaskar_window_more));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the interstitial ad in the background
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new MoreAdLoadedListener(this));

    }

    /**
     * Called from the menu_language branch just before this activity moves to LocaleActivity.
     */
    public void loadLocaleAd() {

        interstitialAd = new InterstitialAd(this);

        // Insert the Ad Unit ID
        interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_banishbhaskar_window_locale));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the interstitial ad in the background
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new LocaleAdLoadedListener(this));

    }

    /**
     * Must follow one of the load methods, since interstitialAd is unset until then; an ad that
     * has not finished loading is not shown.
     */
    public void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Back always leads to FirstActivity; openActivity already finishes this activity through the
     * overridden finish before super.finish runs.
     */
    @Override
    public void onBackPressed() {
        openActivity(FirstActivity.class);
        super.finish();
    }


    /**
     * Starts the given activity with an explicit intent and finishes this one through the
     * overridden finish, so the slide-right transition is requested.
     */
    private void openActivity(Class activity) {
        Intent intent = new Intent();
        intent.setClass(this, activity);
        startActivity(intent);
        finish();
    }

    /**
     * Inflates menu_first and replaces the icons of five of its items with this screen's
     * drawables.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_first, menu);
        menu.findItem(R.id.action_report).setIcon(R.drawable.report_5);
        menu.findItem(R.id.action_rateapp).setIcon(R.drawable.star_3);
        menu.findItem(R.id.menu_settings).setIcon(R.drawable.settings_icon_3);
        menu.findItem(R.id.action_fb).setIcon(R.drawable.fo_logo);
        menu.findItem(R.id.action_whatsapp).setIcon(R.drawable.ws);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_report:
                // Every handled item first vibrates for 50 milliseconds as tap feedback.
                vibrator.vibrate(50);
                // ActivityOptions.makeCustomAnimation needs API 16, so older devices take the
                // plain startActivity path below.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        Intent reportIntent = new Intent(this, ReportActivity.class);
                        startActivity(reportIntent, ActivityOptions
                                .makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        // super.finish bypasses this class's finish override, so the override's
                        // slide-right transition is not requested on these menu paths.
                        super.finish();
                    } catch (Exception ex) {
                        Log.e("exception", "" + ex);
                    }
                } else {
                    // On API 15 and lower the report screen is started with no catch around it.
                    Intent reportIntent = new Intent(this, ReportActivity.class);
                    startActivity(reportIntent);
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
                // The interstitial load starts and this activity is finished right away; the ad
                // object and its listener were both built with this activity.
                loadMoreAd();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        Intent intentto = new Intent(this, MoreActivity.class);
                        startActivity(intentto, ActivityOptions
                                .makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (SecurityException se) {
                        Log.e("exception", "" + se);
                    } catch (NullPointerException NPE) {
                        Log.e("exception", "" + NPE);
                    } catch (RuntimeException rt) {
                        Log.e("exception", "" + rt);
                    } catch (Exception ex) {
                        Log.e("exception", "" + ex);
                    }
                } else {
                    try {
                        Intent intentto = new Intent(this, MoreActivity.class);
                        startActivity(intentto);
                        super.finish();
                    } catch (SecurityException se) {
                        Log.e("exception", "" + se);
                    } catch (NullPointerException NPE) {
                        Log.e("exception", "" + NPE);
                    } catch (RuntimeException rt) {
                        Log.e("exception", "" + rt);
                    } catch (Exception ex) {
                        Log.e("exception", "" + ex);
                    }
                }
                return true;
            case R.id.menu_settings:
                vibrator.vibrate(50);
                loadOptionsAd();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        Intent optionsIntent = new Intent(this, OptionActivity.class);
                        startActivity(optionsIntent, ActivityOptions
                                .makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception ex) {
                        Log.e("exception", "" + ex);
                    }
                } else {
                    try {
                        Intent optionsIntent = new Intent(this, OptionActivity.class);
                        startActivity(optionsIntent);
                        super.finish();
                    } catch (SecurityException se) {
                        Log.e("exception", "" + se);
                    } catch (NullPointerException NPE) {
                        Log.e("exception", "" + NPE);
                    } catch (RuntimeException rt) {
                        Log.e("exception", "" + rt);
                    } catch (Exception ex) {
                        Log.e("exception", "" + ex);
                    }
                }
                return true;
            case R.id.menu_pro:
                vibrator.vibrate(50);
                SocialLinks.openProVersion(this);
                return true;
            case R.id.menu_report:
                vibrator.vibrate(50);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        Intent intentto = new Intent(this, ReportActivity.class);
                        startActivity(intentto, ActivityOptions
                                .makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception ex) {
                        Log.e("exception", "" + ex);
                    }
                } else {
                    Intent intentto = new Intent(this, ReportActivity.class);
                    startActivity(intentto);
                    super.finish();
                }
                return true;
            case R.id.menu_language:
                vibrator.vibrate(50);
                loadLocaleAd();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        Intent intentto = new Intent(this, LocaleActivity.class);
                        startActivity(intentto, ActivityOptions
                                .makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception ex) {
                        Log.e("exception", "" + ex);
                    }
                } else {
                    try {
                        Intent intentto = new Intent(this, LocaleActivity.class);
                        startActivity(intentto);
                        super.finish();
                    } catch (SecurityException se) {
                        Log.e("exception", "" + se);
                    } catch (NullPointerException NPE) {
                        Log.e("exception", "" + NPE);
                    } catch (RuntimeException rt) {
                        Log.e("exception", "" + rt);
                    } catch (Exception ex) {
                        Log.e("exception", "" + ex);
                    }
                }
                return true;
            case R.id.menu_about:
                vibrator.vibrate(50);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        Intent intentto = new Intent(this, AboutActivity.class);
                        startActivity(intentto, ActivityOptions
                                .makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (SecurityException se) {
                        Log.e("exception", "" + se);
                    } catch (NullPointerException NPE) {
                        Log.e("exception", "" + NPE);
                    } catch (RuntimeException rt) {
                        Log.e("exception", "" + rt);
                    } catch (Exception ex) {
                        Log.e("exception", "" + ex);
                    }
                } else {
                    try {
                        Intent intentto = new Intent(this, AboutActivity.class);
                        startActivity(intentto);
                        super.finish();
                    } catch (SecurityException se) {
                        Log.e("exception", "" + se);
                    } catch (NullPointerException NPE) {
                        Log.e("exception", "" + NPE);
                    } catch (RuntimeException rt) {
                        Log.e("exception", "" + rt);
                    } catch (Exception ex) {
                        Log.e("exception", "" + ex);
                    }
                }
                return true;
            case R.id.menu_exit:
                vibrator.vibrate(50);

                // Uses the support AlertDialog; both buttons go to the same exitListener instance.
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setMessage(getString(R.string.exitSure))
                        .setPositiveButton(getString(R.string.btnOk), exitListener)
                        .setNegativeButton(getString(R.string.btnCancel), exitListener)
                        .show();
                return true;
            // Same destination as the back key.
            case android.R.id.home:
                vibrator.vibrate(50);
                openActivity(FirstActivity.class);
                super.finish();
                return true;
            // Items not listed above go to the superclass handling.
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Undoes the registration made at the end of onCreate, before the superclass tears the
     * activity down.
     */
    @Override
    protected void onDestroy() {
        this.unregisterReceiver(this.batteryChangeReceiver);
        super.onDestroy();
    }

    /**
     * These getters return the views bound in onCreate for collaborators that hold this activity,
     * such as the receiver and the animator; before onCreate binds them they return null.
     */
    public TextView getLevelText() {
        return levelText;
    }

    public TextView getBatteryStatusText() {
        return batteryStatusText;
    }

    public ImageView getBatteryStateImage() {
        return batteryStateImage;
    }

    public ImageView getUsbChargeImage() {
        return usbChargeImage;
    }

    public ImageView getAcChargeImage() {
        return acChargeImage;
    }

    public ImageView getWirelessChargeImage() {
        return wirelessChargeImage;
    }

    public ImageView getBatteryImage() {
        return batteryImage;
    }

    public TextView getTimeFullText() {
        return timeFullText;
    }

    public TextView getChargingStatusText() {
        return chargingStatusText;
    }

    public TextView getCapacityText() {
        return capacityText;
    }

    public TextView getStandbyText() {
        return standbyText;
    }

    public TextView getPhoneCallText() {
        return phoneCallText;
    }

    public TextView getMobileDataText() {
        return mobileDataText;
    }

    public TextView getWifiText() {
        return wifiText;
    }

    public TextView getMoviesText() {
        return moviesText;
    }

    public TextView getMusicText() {
        return musicText;
    }

    /**
     * The charge-stage images returned here are the same ones that received click listeners in
     * onCreate.
     */
    public ImageView getChargeFastImage() {
        return chargeFastImage;
    }

    public ImageView getChargeFastSecondImage() {
        return chargeFastSecondImage;
    }

    public ImageView getChargeFullImage() {
        return chargeFullImage;
    }

    public ImageView getChargeFullSecondImage() {
        return chargeFullSecondImage;
    }

    public ImageView getChargeTrickleImage() {
        return chargeTrickleImage;
    }

    public ImageView getChargeTrickleSecondImage() {
        return chargeTrickleSecondImage;
    }

    public ImageView getChargeFastLineGreyImage() {
        return chargeFastLineGreyImage;
    }

    public ImageView getChargeFastLineGreenImage() {
        return chargeFastLineGreenImage;
    }

    public ImageView getChargeFullLineGreyImage() {
        return chargeFullLineGreyImage;
    }

    public ImageView getChargeFullLineGreenImage() {
        return chargeFullLineGreenImage;
    }

    public TextView getFastText() {
        return fastText;
    }

    public TextView getFullText() {
        return fullText;
    }

    public TextView getTrickleText() {
        return trickleText;
    }

    /**
     * Every finish() call on this activity, including the one in openActivity, requests the
     * slide-right pair before the superclass finishes it.
     */
    @Override
    public void finish() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        super.finish();
    }
}
