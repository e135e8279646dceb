/*
 * Drives the System screen's gauges. Each refresh reads RAM through ActivityManager and storage
 * use through StatFs, then starts at most one background counter thread per gauge; the thread
 * steps the stored percent toward the new value and posts view updates through uiHandler. The
 * Details* helpers share the package-visible fields with this class: the last*Percent values, the
 * view references, gpuVendor and boostedMb. onResume starts the refresh chain and onPause removes
 * the pending refresh, but counter threads that have already started run to their end. Leaving the
 * screen goes through openActivity or openWithSlide, and these differ in whether the finish()
 * override and its right slide run.
 */
package com.jaldenia.battery;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The System screen, opened from FirstActivity's "System" tile: live gauges for RAM, internal and
 * external storage, the GPU vendor, and a RAM boost. The package-visible members are the ones the
 * Details* helper classes read and write.
 */
public class DetailsActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Gives the 50 ms tap for every menu item handled below.
     */
    Vibrator vibrator;
    /** The counter threads post their view updates here. */
    final Handler uiHandler = new Handler();
    /** DetailsRefreshRunnable re-posts itself here every second while the screen is resumed. */
    final Handler delayHandler = new Handler();

    /** The figure the boosted_ram dialog shows; counts up from 0 to the freed megabytes. */
    int boostedMb;
    /**
     * Points into the most recent boosted_ram dialog and is replaced on each boost that frees
     * memory.
     */
    TextView boostedRamView;

    /** The RAM gauge's current value, moved up or down by the RAM counters. */
    int lastRamPercent;
    ProgressBar ramProgress;
    TextView ramPercentView;

    /** Storage gauge values: internal storage, removable SD card, primary external storage. */
    int lastInternalPercent;
    int lastSdCardPercent;
    int lastExternalPercent;
    ProgressBar internalProgress;
    ProgressBar externalProgress;
    TextView internalPercentView;
    TextView externalPercentView;

    /** The GPU vendor, set on the GL thread before DetailsVendorTextUpdater shows it. */
    String gpuVendor;
    TextView gpuVendorView;

    /**
     * A single instance, so removeCallbacks in onPause drops exactly what onResume posted.
     */
    private final Runnable refreshRunnable = new DetailsRefreshRunnable(this);
    // One counter thread per gauge at a time, so two counters never move the same value.
    private Thread ramCounter;
    private Thread internalCounter;
    private Thread externalCounter;
    /**
     * Holds only the most recently requested ad.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // Action bar and banner failures are only logged; the gauges still work without them.
        try {
            // A null action bar throws NullPointerException here, and the catch below takes it, so
            // the banner ad is then skipped too.
            android.support.v7.app.ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeAsUpIndicator(R.drawable.back_w);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(getString(R.string.title_activity_device));

            AdView adView = (AdView) findViewById(R.id.adView);
            adView.loadAd(new AdRequest.Builder().build());
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        }
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        ramProgress = (ProgressBar) findViewById(R.id.ramProgress);
        ramPercentView = (TextView) findViewById(R.id.ramPercentView);
        internalProgress = (ProgressBar) findViewById(R.id.internalProgress);
        internalPercentView = (TextView) findViewById(R.id.internalPercentView);
        externalProgress = (ProgressBar) findViewById(R.id.externalProgress);
        externalPercentView = (TextView) findViewById(R.id.externalPercentView);
        // The vendor text goes into the cpuCoreView view, and that view's parent also holds the GL
        // surface added below.
        gpuVendorView = (TextView) findViewById(R.id.cpuCoreView);
        ((Button) findViewById(R.id.btnBoost)).setOnClickListener(new DetailsBoostClickListener(this));

        // The renderer only reads the GL vendor once the surface exists, so a 1x1 view drawn on
        // demand is enough.
        GLSurfaceView glSurfaceView = new GLSurfaceView(this);
        // Setting the renderer starts the GL thread, and the renderer is given this activity so
        // that it can fill gpuVendor.
        glSurfaceView.setRenderer(new DetailsRendererCallback(this));
        // WHEN_DIRTY draws only when the surface is created or a render is requested, so no frames
        // render continuously.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        ((ViewGroup) gpuVendorView.getParent()).addView(glSurfaceView, new ViewGroup.LayoutParams(1, 1));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // From API 23 storage access is asked for at run time; cancelling returns to FirstActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Given with this activity to the OK button's listener.
            List<String> needed = new ArrayList<>();
            needed.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Shown on every onStart while the permission is still missing, for example on return
            // from another app.
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setTitle("Permission Needed")
                    .setMessage("Please click on ALLOW on coming message to view the details.")
                    .setPositiveButton(android.R.string.ok, new DetailsPermissionRequestListener(this, needed))
                    .setNegativeButton(android.R.string.cancel, new DetailsNavigateFirstListener(this))
                    .create().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One granted entry is enough to refresh at once. The request code is not checked, and an
        // empty result array, as from a cancelled request, does nothing.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                refreshDetails();
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts one chain. onPause runs on the same main thread and removes it, so
        // two chains never overlap.
        delayHandler.post(refreshRunnable);
    }

    @Override
    protected void onPause() {
        // Removed before super.onPause so that no new refresh runs after the screen stops showing.
        // Counters that are already running are not stopped.
        delayHandler.removeCallbacks(refreshRunnable);
        super.onPause();
    }

    /**
     * Reads RAM and storage use and starts a counter that moves each gauge to the new percentage.
     * A gauge whose counter is still running is left alone until the next refresh.
     */
    void refreshDetails() {
        // On API 15 and below, total RAM comes from /proc/meminfo and the Legacy counters are
        // used.
        boolean legacy = Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1; // MemoryInfo.totalMem needs API 16
        try {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            MemoryInfo mi = new MemoryInfo();
            am.getMemoryInfo(mi);
            // A 0 from readMemTotalBytes skips the RAM gauge for this pass, which also keeps the
            // division below from dividing by zero.
            long total = legacy ? readMemTotalBytes() : mi.totalMem;
            // While a RAM counter is still alive the gauge is skipped, and the next refresh tries
            // again.
            if (total > 0 && !isRunning(ramCounter)) {
                // For example, total 2,000,000,000 and availMem 700,000,000 give 1,300,000,000 *
                // 100 / 2,000,000,000 = 65. Multiplying before dividing keeps integer division
                // from truncating to 0.
                int percent = (int) ((total - mi.availMem) * 100 / total);
                // The up counters stop at limit + 1 and the down counters at limit - 1, so a gauge
                // one above its value counts as arrived.
                if (lastRamPercent < percent) {
                    // With lastRamPercent 60 and percent 65 the up counter runs. At 66 nothing
                    // starts, and at 67 the down counter runs.
                    ramCounter = startCounter(legacy ? new DetailsRamCountUpRunnableLegacy(this, percent)
                            : new DetailsRamCountUpRunnable(this, percent));
                } else if (lastRamPercent > percent + 1) {
                    ramCounter = startCounter(legacy ? new DetailsRamCountDownRunnableLegacy(this, percent)
                            : new DetailsRamCountDownRunnable(this, percent));
                }
            }
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        }

        // The storage counters only count up, so a gauge whose use fell refills from zero.
        try {
            // Environment.getDataDirectory is the internal data partition.
            int percent = usedPercent(Environment.getDataDirectory());
            // A negative percent or a live counter leaves the internal gauge as it is for this
            // pass.
            if (percent >= 0 && !isRunning(internalCounter)) {
                // For example, last 80 and now 70: 80 > 71, so the gauge resets to 0 and refills
                // to 70. With last 71, nothing is reset and, since 71 > 70, no counter starts.
                if (lastInternalPercent > percent + 1) {
                    lastInternalPercent = 0;
                }
                // Equal values also start a counter. Only a gauge exactly one above percent is
                // left alone.
                if (lastInternalPercent <= percent) {
                    internalCounter = startCounter(new DetailsInternalCounterRunnable(this, percent));
                }
            }
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        }

        try {
            // This early return skips only the external gauge, because that block is the last step
            // of the refresh.
            if (isRunning(externalCounter)) {
                return;
            }
            // A removable card wins over the primary external storage, as in ReportActivity.
            File sdCard = new File("/mnt/extSdCard");
            // A missing card directory gives -1, the same as an unknown size, so the primary
            // storage is tried next.
            int sdPercent = sdCard.isDirectory() ? usedPercent(sdCard) : -1;
            // Unmounted primary storage also gives -1. When both values are -1, the gauge shows
            // the sdnotfound text in place of a percent.
            int primaryPercent = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    ? usedPercent(Environment.getExternalStorageDirectory()) : -1;
            // The card and the primary storage keep separate last values but share the one
            // externalCounter slot, so only one of them counts at a time.
            if (sdPercent >= 0) {
                if (lastSdCardPercent > sdPercent + 1) {
                    lastSdCardPercent = 0;
                }
                if (lastSdCardPercent <= sdPercent) {
                    externalCounter = startCounter(new DetailsSdCardCounterRunnable(this, sdPercent));
                }
            } else if (primaryPercent >= 0) {
                if (lastExternalPercent > primaryPercent + 1) {
                    lastExternalPercent = 0;
                }
                if (lastExternalPercent <= primaryPercent) {
                    externalCounter = startCounter(new DetailsExternalCounterRunnable(this, primaryPercent));
                }
            } else {
                // Set again on every refresh while no external storage is found.
                externalPercentView.setText(R.string.sdnotfound);
            }
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        }
    }

    /**
     * A counter that was never started (null) and one that has finished both count as not running,
     * so a new one may start.
     */
    private static boolean isRunning(Thread thread) {
        return thread != null && thread.isAlive();
    }

    /**
     * No code here joins or interrupts the thread; the caller keeps it only to test isRunning
     * later.
     */
    private static Thread startCounter(Runnable counter) {
        Thread thread = new Thread(counter);
        thread.start();
        return thread;
    }

    /** Used share of the file system holding dir, in percent, or -1 when its size is unknown. */
    private static int usedPercent(File dir) {
        // StatFs throws IllegalArgumentException on a path it cannot read, and the callers' catch
        // blocks log it.
        StatFs stat = new StatFs(dir.getPath());
        long blockSize = stat.getBlockSize();
        // Multiplying by the long blockSize widens each int block count first, so large volumes do
        // not overflow int.
        long total = stat.getBlockCount() * blockSize;
        long free = stat.getAvailableBlocks() * blockSize;
        // For example, 4096-byte blocks with 1,000,000 total and 250,000 available give
        // 3,072,000,000 used of 4,096,000,000, which is 75.
        return total > 0 ? (int) ((total - free) * 100 / total) : -1;
    }

    /** MemTotal from /proc/meminfo in bytes, for API 15 and below; 0 when it cannot be read. */
    private static long readMemTotalBytes() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("MemTotal")) {
                        // A line such as "MemTotal: 2048000 kB" keeps only its digits, and
                        // 2,048,000 kB * 1024 gives 2,097,152,000 bytes.
                        return Long.parseLong(line.replaceAll("\\D", "")) * 1024L;
                    }
                }
            } finally {
                // Closes the reader on every path, including the early return above.
                reader.close();
            }
        } catch (IOException | RuntimeException e) {
            Log.e("exception", "" + e);
        }
        // Reached when no MemTotal line exists or reading or parsing failed. The 0 makes
        // refreshDetails skip the RAM gauge.
        return 0;
    }

    /**
     * Kills the background processes of every non-system app except this one, then shows the
     * megabytes that came free.
     */
    void killBackgroundApps() {
        try {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            MemoryInfo mi = new MemoryInfo();
            am.getMemoryInfo(mi);
            // Both readings are truncated to whole megabytes, so the difference can be 0 or
            // negative even when some memory came free. For example, 500.9 MB before and 501.2 MB
            // after give 501 - 500 = 1.
            long availBeforeMb = mi.availMem / 1048576L;
            String myPackage = getPackageName();
            // Apps with FLAG_SYSTEM set and this package itself are skipped, so neither has its
            // processes killed.
            for (ApplicationInfo info : getPackageManager().getInstalledApplications(0)) {
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.packageName.equals(myPackage)) {
                    continue;
                }
                // Each call ends only processes that the system counts as background.
                am.killBackgroundProcesses(info.packageName);
            }
            // Reuses mi for the after reading; the before figure was already copied into
            // availBeforeMb.
            am.getMemoryInfo(mi);
            showBoostResult(mi.availMem / 1048576L - availBeforeMb);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        }
    }

    /**
     * A "no boost" alert when nothing came free, otherwise the boosted_ram dialog counting the
     * freed megabytes up. API 15 and below use the Legacy twins, as ChargeScreenActivity uses its
     * legacy classes there.
     */
    private void showBoostResult(long freedMb) {
        boolean legacy = Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
        // Reset before either branch so that each boost counts up from 0 again.
        boostedMb = 0;
        // A zero or negative difference counts as nothing freed.
        if (freedMb <= 0) {
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.exclamation_4)
                    .setTitle(R.string.alert)
                    .setMessage(R.string.msg_boost)
                    .setPositiveButton("OK", legacy ? new DetailsCancelDialogListenerLegacy(this)
                            : new DetailsCancelDialogListener(this))
                    .show();
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.boosted_ram);
        // Color 0 is fully transparent, so only the boosted_ram layout's own drawing shows around
        // its content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Stored on the activity for the counter to write into; a later boost replaces it with the
        // new dialog's view.
        boostedRamView = (TextView) dialog.findViewById(R.id.textBoostedRam);
        Button rateButton = (Button) dialog.findViewById(R.id.btnrate5);
        Button laterButton = (Button) dialog.findViewById(R.id.btnlater);
        Button noAdsButton = (Button) dialog.findViewById(R.id.btnnoads);

        // The Legacy counter takes freedMb cast to int. This thread is not kept, so nothing here
        // checks whether an earlier boost counter is still running.
        startCounter(legacy ? new DetailsBoostCounterRunnableLegacy(this, (int) freedMb)
                : new DetailsBoostCounterRunnable(this, freedMb));

        rateButton.setOnClickListener(legacy ? new DetailsRateDialogListenerLegacy(this, dialog)
                : new DetailsRateDialogListener(this, dialog));
        laterButton.setOnClickListener(legacy ? new DetailsLaterDialogListenerLegacy(this, dialog)
                : new DetailsLaterDialogListener(this, dialog));
        noAdsButton.setOnClickListener(legacy ? new DetailsShareDialogListenerLegacy(this, dialog)
                : new DetailsShareDialogListener(this, dialog));
        dialog.show();
    }

    /** Each loader replaces interstitialAd; its listener shows the ad once it has loaded. */
    void loadSystemAd() {
        loadInterstitial(R.string.banner_ad_unit_id_banishbhaskar_window_2, new DetailsAdListener(this));
    }

    private void loadOptionsAd() {
        loadInterstitial(R.string.banner_ad_unit_id_banishbhaskar_window_options, new DetailsOptionsAdListener(this));
    }

    private void loadMoreAd() {
        loadInterstitial(R.string.banner_ad_unit_id_banishbhaskar_window_more, new DetailsMoreAdListener(this));
    }

    private void loadLocaleAd() {
        loadInterstitial(R.string.banner_ad_unit_id_banishbhaskar_window_locale, new DetailsLocaleAdListener(this));
    }

    private void loadInterstitial(int adUnitId, AdListener listener) {
        interstitialAd = new InterstitialAd(this);
        // adUnitId is a string resource id, and getString turns it into the unit string.
        interstitialAd.setAdUnitId(getString(adUnitId));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(listener);
    }

    void showInterstitialAd() {
        // Does nothing while the ad is still loading or when none was requested, so show is only
        // called on a loaded ad.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /** Starts the given activity and finishes this one through finish(), with its transition. */
    void openActivity(Class activity) {
        Intent intent = new Intent();
        intent.setClass(this, activity);
        // finish() runs the override, so the right slide plays as this screen closes.
        startActivity(intent);
        finish();
    }

    /** Closes this screen past the finish() override, once FirstActivity has been opened. */
    void leaveScreen() {
        super.finish();
    }

    /** Back and Up always return to FirstActivity. */
    @Override
    public void onBackPressed() {
        openActivity(FirstActivity.class);
        // openActivity has already finished the screen through the override. leaveScreen then
        // calls the base finish directly, which sets no transition again.
        leaveScreen();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu_first resource is shared here, and this screen swaps in its own icons. Items
        // not set below keep their icons from the XML.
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
        // Every item handled here taps for 50 ms first and returns true. Unknown ids fall through
        // to the superclass.
        switch (item.getItemId()) {
            case R.id.action_report:
            // The action bar and overflow report entries lead to the same screen.
            case R.id.menu_report:
                vibrator.vibrate(50);
                openWithSlide(ReportActivity.class);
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
            case R.id.menu_more_app:
                vibrator.vibrate(50);
                loadMoreAd();
                openWithSlide(MoreActivity.class);
                return true;
            case R.id.menu_settings:
                vibrator.vibrate(50);
                loadOptionsAd();
                openWithSlide(OptionActivity.class);
                return true;
            case R.id.menu_language:
                vibrator.vibrate(50);
                loadLocaleAd();
                openWithSlide(LocaleActivity.class);
                return true;
            case R.id.menu_about:
                vibrator.vibrate(50);
                openWithSlide(AboutActivity.class);
                return true;
            case R.id.menu_exit:
                vibrator.vibrate(50);
                // One listener serves both buttons, and the which argument it receives tells OK
                // from Cancel.
                DetailsExitDialogClickListener exitListener = new DetailsExitDialogClickListener(this);
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setMessage(getString(R.string.exitSure))
                        .setPositiveButton(getString(R.string.btnOk), exitListener)
                        .setNegativeButton(getString(R.string.btnCancel), exitListener)
                        .show();
                return true;
            // The Up arrow enabled in onCreate takes the same path as Back.
            case android.R.id.home:
                vibrator.vibrate(50);
                openActivity(FirstActivity.class);
                leaveScreen();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Opens a menu target with the left slide (API 16 and up) and closes this screen past the
     * finish() override, so only that slide plays.
     */
    private void openWithSlide(Class target) {
        Intent intent = new Intent(this, target);
        try {
            // makeCustomAnimation needs API 16, so older versions start the target without the
            // custom slide.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                startActivity(intent, ActivityOptions
                        .makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
            } else {
                startActivity(intent);
            }
            super.finish();
        } catch (RuntimeException e) {
            // A target that cannot be started throws before super.finish runs, so this screen
            // stays open.
            Log.e("exception", "" + e);
        }
    }

    /** Every finish() through this override plays the right slide. */
    @Override
    public void finish() {
        // Also reached from openActivity, so moving back to FirstActivity gets the right slide as
        // well.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        super.finish();
    }
}
