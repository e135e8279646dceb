/*
 * Collects hardware and software facts about the device and shows each in its own TextView on one
 * report screen: identity and uptime from Build and SystemClock, display metrics, OpenGL strings,
 * CPU data from /proc and /sys, OS properties, RAM and storage, battery, SIM and camera details.
 * onCreate fills most views synchronously and ends by copying their current text into reportText,
 * so that string holds only what is known at that moment. Data that needs runtime permissions
 * (device IDs, SIM, cameras) is read in onStart or, after a permission dialog, in
 * onRequestPermissionsResult. The GL renderer callback, the battery receiver and the
 * signal-strength listener update their views asynchronously later. When a rewarded video pays
 * out, reportText is saved to external storage and offered to a share chooser, and the options
 * menu opens other screens, most of which finish this one.
 */
package com.jaldenia.battery;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Acts as its own GLSurfaceView.Renderer and rewarded-video listener, so the GL surface created in
 * onCreate and the ad loaded by initAds call back into methods of this class. The renderer methods
 * run on the GL thread, not the UI thread.
 */
@SuppressLint({"Instantiatable", "NewApi"})
public class ReportActivity extends android.support.v7.app.AppCompatActivity implements GLSurfaceView.Renderer,
        com.google.android.gms.ads.reward.RewardedVideoAdListener {

    private TextView manufacturerView;
    private TextView modelView;
    private TextView imeiView;
    private TextView basebandView;
    private TextView buildView;
    private TextView hostView;
    private TextView serialView;
    private TextView uptimeView;
    private TextView displaySizeView;
    private TextView displayResolutionView;
    private TextView displayRefreshView;
    private TextView displayPixelView;
    private TextView displayDensityView;
    TextView glVendorView;
    TextView glGpuView;
    TextView glOpenglView;
    private TextView glVersionView;
    private TextView cpuCoreView;
    private TextView cpuArchView;
    private TextView cpuBoardView;
    private TextView cpuChipsetView;
    private TextView cpuClockView;
    private TextView cpuInstructionView;
    private TextView cpuFeaturesView;
    private TextView cpuSerialView;
    private TextView cpuNumView;
    private TextView cpuValView;
    private TextView cpuProcessNumView;
    private TextView cpuProcessBlockView;
    private TextView osNameView;
    private TextView osVersionView;
    private TextView osSdkView;
    private TextView osBootloaderView;
    private TextView osKernelView;
    private TextView osKernelVersionView;
    private TextView osDalvikView;
    private TextView osBuildIdView;
    private TextView osFingerView;
    private TextView osPatchView;
    private TextView osBuildTimeView;
    private TextView simOperatorView;
    private TextView simSerialView;
    private TextView simCountryView;
    private TextView simSignalView;
    private TextView simRoamingView;
    private TextView simPhoneNumberView;
    private TextView internalValueView;
    private TextView externalValueView;
    private TextView ramValueView;
    TextView batteryLevelView;
    TextView batteryHealthView;
    TextView batteryStatusView;
    TextView batteryTemperatureView;
    TextView batteryVoltageView;
    TextView batteryTechnologyView;
    TextView batteryCurrentCapacityView;
    TextView batteryCapacityView;
    private TextView cameraResolutionView;
    private TextView frontCameraResolutionView;
    private TextView cameraFlashView;
    private TextView frontCameraFlashView;
    private TextView cameraFlashModesView;
    private TextView frontCameraFlashModesView;
    private TextView cameraFocalLengthView;
    private TextView frontCameraFocalLengthView;
    private TextView cameraZoomView;
    private TextView cameraFocusModesView;
    private TextView frontCameraFocusModesView;
    private TextView cameraZoomValView;
    private TextView cameraImgFormatView;
    private TextView frontCameraImgFormatView;
    private TextView cameraVidFormatView;
    private TextView frontCameraVidFormatView;
    private TextView dateView;
    private LinearLayout pdfLayout;
    private LinearLayout textLayout;
    private com.google.android.gms.ads.reward.RewardedVideoAd rewardedAd;
    // Created and attached in onCreate only so that a GL context exists and onSurfaceCreated can
    // read the driver strings; it draws nothing.
    GLSurfaceView glSurfaceView;
    // onCreate starts this builder with the GL ES version line and copies it into glVersionView at
    // once. Lines that onSurfaceCreated appends later on the GL thread do not change that view,
    // because the view got a String made by toString().
    private StringBuilder glInfoBuilder;

    // Set from the system service in onCreate and fetched again by readSimInfo and readSimDetails;
    // onPause and onResume use whichever instance was stored last.
    TelephonyManager telephonyManager;
    // Null until readSimInfo or readSimDetails first runs, which create it once. onResume and
    // onPause then pass it to listen.
    ReportActivity.SignalStrengthListener signalListener;
    // Total RAM in kB, parsed from the MemTotal line by readRamFromMeminfo and read only on that
    // older-API path. It keeps its old value, 0 at first, when no such line is found.
    int memTotalKb;
    // Plain-text report assembled once at the end of onCreate from the views' text; onRewarded
    // saves and shares exactly this string.
    String reportText;
    // Battery capacity in mAh, read through reflection in onCreate. It stays 0.0 when that lookup
    // fails, which prints as "0 mAh" in the report.
    double batteryCapacityMah;
    // Null until setupInterstitialAd runs; showInterstitialAd dereferences it without a check, so
    // that call must come first.
    InterstitialAd interstitialAd;
    // Starts as "32-bit" and becomes "64-bit" once any /proc/cpuinfo line read in onCreate
    // contains "aarch64". It is shown only in cpuBoardView, so it must be final before that view
    // is set.
    String cpuBits = "32-bit";
    int usbTrickleMinutes = 20;
    int acTrickleMinutes = 10;
    public static Camera camera = null;
    // Fetched in onCreate; every handled menu item in onOptionsItemSelected pulses it for 50 ms
    // before acting.
    Vibrator vibrator;
    boolean showingCelsius = true;
    // Maps an API level to a release name, looked up with Build.VERSION.SDK_INT in onCreate. A
    // level with no entry, older or newer than those listed, shows "UnKnown". Several levels share
    // one name, for example both Nougat levels.
    private static Map<Integer, String> sdkVersionNames = new HashMap<Integer, String>();

    static {
        // Filled once when the class loads, so the map is complete before any instance's onCreate
        // reads it.
        sdkVersionNames.put(Build.VERSION_CODES.GINGERBREAD, "Gingerbread");
        sdkVersionNames.put(Build.VERSION_CODES.GINGERBREAD_MR1, "Gingerbread_MR1");
        sdkVersionNames.put(Build.VERSION_CODES.HONEYCOMB, "Honeycomb");
        sdkVersionNames.put(Build.VERSION_CODES.HONEYCOMB_MR1, "Honeycomb_MR1");
        sdkVersionNames.put(Build.VERSION_CODES.HONEYCOMB_MR2, "Honeycomb_MR2");
        sdkVersionNames.put(Build.VERSION_CODES.ICE_CREAM_SANDWICH, "IceCreamSandwich");
        sdkVersionNames.put(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1, "IceCreamSandwich_MR1");
        sdkVersionNames.put(Build.VERSION_CODES.JELLY_BEAN, "Jelly Bean");
        sdkVersionNames.put(Build.VERSION_CODES.JELLY_BEAN_MR1, "Jelly Bean_MR1");
        sdkVersionNames.put(Build.VERSION_CODES.JELLY_BEAN_MR2, "Jelly Bean_MR2");
        sdkVersionNames.put(Build.VERSION_CODES.KITKAT, "KitKat");
        sdkVersionNames.put(Build.VERSION_CODES.KITKAT_WATCH, "KitKat_Watch");
        sdkVersionNames.put(Build.VERSION_CODES.LOLLIPOP, "Lollipop");
        sdkVersionNames.put(Build.VERSION_CODES.LOLLIPOP_MR1, "Lollipop_MR1");
        sdkVersionNames.put(Build.VERSION_CODES.M, "Marshmallow");
        sdkVersionNames.put(Build.VERSION_CODES.N, "Nougat");
        sdkVersionNames.put(Build.VERSION_CODES.N_MR1, "Nougat");
        sdkVersionNames.put(Build.VERSION_CODES.O, "Oreo");
        sdkVersionNames.put(Build.VERSION_CODES.O_MR1, "Oreo");
        sdkVersionNames.put(Build.VERSION_CODES.P, "Android P");
    }

    // One listener serves both buttons of the exit dialog built in onOptionsItemSelected; the
    // which argument of onClick is what tells the OK and Cancel buttons apart.
    DialogInterface.OnClickListener exitDialogListener = new ReportExitListener(this);

    // Builds the whole screen in one pass: view lookups, static facts from Build and system
    // properties, display and GL setup, CPU, OS, RAM and storage reads, the battery capacity, and
    // finally reportText. reportText must stay last because it reads the views' current text;
    // values set later, such as IMEI, SIM or camera data, are not part of it.
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Only the layout, action bar and banner ad setup sit inside this try. A failure is logged
        // and the method goes on with the view lookups.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_report);
            android.support.v7.app.ActionBar actionBar = getSupportActionBar();
            // getSupportActionBar() can return null; the NullPointerException then lands in the
            // catch below, which also skips the banner ad load.
            actionBar.setHomeAsUpIndicator(R.drawable.back_w);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(getString(R.string.title_activity_report));

            // Look up the AdView as a resource and load a request.
            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        } catch (Throwable e1) {
            Log.e("exception", "" + e1);
            e1.printStackTrace();
        }
        vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);

        manufacturerView = (TextView) findViewById(R.id.textManufacturer);
        modelView = (TextView) findViewById(R.id.textModel);
        imeiView = (TextView) findViewById(R.id.textImei);
        basebandView = (TextView) findViewById(R.id.textBaseband);
        buildView = (TextView) findViewById(R.id.textBuild);
        hostView = (TextView) findViewById(R.id.textHost);
        serialView = (TextView) findViewById(R.id.textSerial);
        uptimeView = (TextView) findViewById(R.id.textSystemUptime);
        displaySizeView = (TextView) findViewById(R.id.textDisplaySize);
        displayResolutionView = (TextView) findViewById(R.id.textDisplayResolution);
        displayRefreshView = (TextView) findViewById(R.id.textDisplayRefresh);
        displayPixelView = (TextView) findViewById(R.id.textDisplayPixel);
        displayDensityView = (TextView) findViewById(R.id.textDisplayDensity);
        glVendorView = (TextView) findViewById(R.id.textDisplaygVendor);
        glGpuView = (TextView) findViewById(R.id.textDisplaygGpu);
        glOpenglView = (TextView) findViewById(R.id.textDisplaygOpengl);
        glVersionView = (TextView) findViewById(R.id.textDisplaygVersion);
        cpuCoreView = (TextView) findViewById(R.id.textCpuCore);
        cpuArchView = (TextView) findViewById(R.id.textCpuArchitecture);
        cpuBoardView = (TextView) findViewById(R.id.textCpuBoard);
        cpuChipsetView = (TextView) findViewById(R.id.textCpuChipset);
        cpuClockView = (TextView) findViewById(R.id.textCpuClock);
        cpuInstructionView = (TextView) findViewById(R.id.textCpuInstruction);
        cpuFeaturesView = (TextView) findViewById(R.id.textCpuFeatures);
        cpuSerialView = (TextView) findViewById(R.id.textCpuSerial);
        cpuNumView = (TextView) findViewById(R.id.textCpuNum);
        cpuValView = (TextView) findViewById(R.id.textCpuVal);
        cpuProcessNumView = (TextView) findViewById(R.id.textCpuProcessNum);
        cpuProcessBlockView = (TextView) findViewById(R.id.textCpuProcessBlock);
        osNameView = (TextView) findViewById(R.id.textOSName);
        osVersionView = (TextView) findViewById(R.id.textOSVersion);
        osSdkView = (TextView) findViewById(R.id.textOSSdk);
        osBootloaderView = (TextView) findViewById(R.id.textOSBotloader);
        osKernelView = (TextView) findViewById(R.id.textOSKernel);
        osKernelVersionView = (TextView) findViewById(R.id.textOSKernelVersion);
        osDalvikView = (TextView) findViewById(R.id.textOSDalvik);
        osBuildIdView = (TextView) findViewById(R.id.textOSBuildid);
        osFingerView = (TextView) findViewById(R.id.textOSFinger);
        osPatchView = (TextView) findViewById(R.id.textOSPatch);
        osBuildTimeView = (TextView) findViewById(R.id.textOSBuildTime);
        simOperatorView = (TextView) findViewById(R.id.textSIMOperator);
        simSerialView = (TextView) findViewById(R.id.textSIMSerial);
        simCountryView = (TextView) findViewById(R.id.textSIMCountry);
        simSignalView = (TextView) findViewById(R.id.textSIMSignal);
        simRoamingView = (TextView) findViewById(R.id.textSIMRoaming);
        simPhoneNumberView = (TextView) findViewById(R.id.textSIMPhoneNumber);
        simPhoneNumberView = (TextView) findViewById(R.id.textSIMPhoneNumber);
        ramValueView = (TextView) findViewById(R.id.textRamValue);
        internalValueView = (TextView) findViewById(R.id.textInternalValue);
        externalValueView = (TextView) findViewById(R.id.textExternalValue);
        batteryLevelView = (TextView) findViewById(R.id.textLevel);
        batteryHealthView = (TextView) findViewById(R.id.textHealth);
        batteryStatusView = (TextView) findViewById(R.id.textStatus);
        batteryTemperatureView = (TextView) findViewById(R.id.textTemperature);
        batteryVoltageView = (TextView) findViewById(R.id.textVoltage);
        batteryTechnologyView = (TextView) findViewById(R.id.textTechnology);
        batteryCapacityView = (TextView) findViewById(R.id.textCapacity);
        batteryCurrentCapacityView = (TextView) findViewById(R.id.textCurrentCapacity);
        cameraResolutionView = (TextView) findViewById(R.id.textCamResolution);
        cameraFlashView = (TextView) findViewById(R.id.textCamFlash);
        cameraFlashModesView = (TextView) findViewById(R.id.textCamFlashModes);
        cameraFocalLengthView = (TextView) findViewById(R.id.textCamFocalLength);
        frontCameraResolutionView = (TextView) findViewById(R.id.textCamFrontResolution);
        frontCameraFlashView = (TextView) findViewById(R.id.textCamFrontFlash);
        frontCameraFlashModesView = (TextView) findViewById(R.id.textCamFrontFlashModes);
        frontCameraFocalLengthView = (TextView) findViewById(R.id.textCamFrontFocalLength);
        frontCameraFocusModesView = (TextView) findViewById(R.id.textCamFrontFocusModes);
        cameraZoomView = (TextView) findViewById(R.id.textCamZoom);
        cameraZoomValView = (TextView) findViewById(R.id.textCamZoomVal);
        cameraFocusModesView = (TextView) findViewById(R.id.textCamFocusModes);
        cameraImgFormatView = (TextView) findViewById(R.id.textCamImgFormat);
        cameraVidFormatView = (TextView) findViewById(R.id.textCamVidFormat);
        frontCameraImgFormatView = (TextView) findViewById(R.id.textCamFrontImgFormat);
        frontCameraVidFormatView = (TextView) findViewById(R.id.textCamFrontVidFormat);
        dateView = (TextView) this.findViewById(R.id.textDate);
        pdfLayout = (LinearLayout) findViewById(R.id.linearLayoutPdf);
        textLayout = (LinearLayout) findViewById(R.id.linearLayoutText);
        telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);

        // Registered here and unregistered in onDestroy. ACTION_BATTERY_CHANGED is a sticky
        // broadcast, so ReportBatteryReceiver gets the current battery state soon after this call
        // and then each change, on the main thread.
        registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The same File is tested again before the full parse below. If /proc/cpuinfo is missing,
        // both reads are skipped and the CPU views keep their layout text, except the serial,
        // which is still set to "Not Detected".
        File proc = new File("/proc/cpuinfo");
        if (proc.exists()) {
            try {

                // Only the first line is checked here; the loop further down tests every line, so
                // a match in either place sets 64-bit. An empty file makes readLine return null,
                // and the NullPointerException from contains is caught and logged.
                BufferedReader in = new BufferedReader(new FileReader("/proc/cpuinfo"));
                String firstLine = null;
                firstLine = in.readLine();
                if (firstLine.contains("aarch64")) {
                    cpuBits = "64-bit";
                }
                in.close();
            } catch (IOException e) {
                Log.e("exception", "" + e);
            } catch (SecurityException e) {
                Log.e("exception", "" + e);
            } catch (IllegalArgumentException e) {
                Log.e("exception", "" + e);
            } catch (ActivityNotFoundException e) {
                Log.e("exception", "" + e);
            } catch (NullPointerException e) {
                Log.e("exception", "" + e);
            } catch (RuntimeException e) {
                Log.e("exception", "" + e);
            } catch (Exception e) {
                Log.e("exception", "" + e);
            }
        }
        // toUpperCase uses the default locale.
        manufacturerView.setText(Build.MANUFACTURER.toUpperCase());
        modelView.setText(Build.MODEL + " (" + Build.PRODUCT + ")");
        buildView.setText(Build.DISPLAY);
        // Build.getRadioVersion() exists from API 14, the first level above HONEYCOMB_MR2, so
        // older systems show "Not Supported".
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2)
            basebandView.setText(Build.getRadioVersion());
        else
            basebandView.setText("Not Supported");
        hostView.setText(Build.HOST);
        serialView.setText(Build.SERIAL);


        // Uptime comes from elapsedRealtime, which also counts time spent in deep sleep. Example:
        // 93,784 s gives days 93,784/60/60/24 = 1, hours 26 % 24 = 2, minutes 1,563 % 60 = 3 and
        // seconds 4, shown with the localized unit strings.
        int seconds = (int) (SystemClock.elapsedRealtime() / 1000);
        int days, hours, minutes;

        days = ((seconds / 60) / 60) / 24;
        minutes = (seconds / 60) % 60;

        hours = ((seconds / 60) / 60) % 24;
        uptimeView.setText(days + this.getString(R.string.days) + hours + this.getString(R.string.hours) + minutes + this.getString(R.string.minutes) + (seconds % 60) + this.getString(R.string.seconds));

        // Fills the size, resolution, refresh-rate, density and pixel-density views before
        // reportText reads them.
        showDisplayInfo(this);
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        glInfoBuilder = new StringBuilder();
        // getGlEsVersion() gives the version string from the device configuration, such as "3.2";
        // this becomes the first line of glInfoBuilder.
        glInfoBuilder.append("GL version: " + info.getGlEsVersion() + "\n");

        glVersionView.setText(glInfoBuilder.toString());
        // setRenderer must be called before the view is attached, which is why it comes before
        // addView. Adding the view next to glVersionView gives it a surface, and only then does
        // onSurfaceCreated run on the GL thread.
        glSurfaceView = new GLSurfaceView(this);
        glSurfaceView.setRenderer(this);
        ((ViewGroup) glVersionView.getParent()).addView(glSurfaceView);
        // Default shown when no Serial line is found below, or when /proc/cpuinfo is missing.
        cpuSerialView.setText("Not Detected");
        cpuCoreView.setText("" + getCpuCount());
        if (proc.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
                String prop;
                // Each cpuinfo line looks like "Key\t: value". The substring starts two characters
                // after the colon, skipping the colon and one space, so "Features\t: fp asimd"
                // gives "fp asimd". Matching is case-sensitive and by substring, and a later match
                // overwrites an earlier one, so the last match wins. A matching line whose colon
                // is its last character throws StringIndexOutOfBoundsException, which ends the
                // loop through the RuntimeException catch.
                while ((prop = reader.readLine()) != null) {

                    if (prop.contains("Processor")) {
                        String val = prop.substring(prop.indexOf(":") + 2, prop.length());
                        cpuArchView.setText(val);
                    }
                    if (prop.contains("Features")) {
                        String val = prop.substring(prop.indexOf(":") + 2, prop.length());
                        cpuFeaturesView.setText(val);
                    }
                    if (prop.contains("Hardware")) {
                        String val = prop.substring(prop.indexOf(":") + 2, prop.length());
                        cpuChipsetView.setText(val);
                    }
                    if (prop.contains("Serial")) {
                        String val = prop.substring(prop.indexOf(":") + 2, prop.length());
                        cpuSerialView.setText(val);
                    }
                    if (prop.contains("aarch64")) {
                        cpuBits = "64-bit";
                    }
                }
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
                Log.e("exception", "" + e);
            } catch (SecurityException e) {
                Log.e("exception", "" + e);
            } catch (IllegalArgumentException e) {
                Log.e("exception", "" + e);
            } catch (ActivityNotFoundException e) {
                Log.e("exception", "" + e);
            } catch (NullPointerException e) {
                Log.e("exception", "" + e);
            } catch (RuntimeException e) {
                Log.e("exception", "" + e);
            } catch (Exception e) {
                Log.e("exception", "" + e);
            }
        }

        // Placed after both cpuinfo reads because cpuBits may change in either of them.
        cpuBoardView.setText(Build.BOARD + " [" + cpuBits + "]");
        // When CPU_ABI2 is empty, the text ends with ", ".
        cpuInstructionView.setText(Build.CPU_ABI + ", " + Build.CPU_ABI2);

        // The order matters. readCpuMinFreq replaces cpuClockView with core 0's minimum and a
        // trailing " - ", then readCpuMaxFreqTotal appends the last core's maximum. For example,
        // 300000 kHz and 2841600 kHz yield "300 MHz - 2841 MHz", because dividing by 1000 drops
        // the fraction.
        readCpuMaxFreqs();
        readCpuMinFreq();
        readCpuMaxFreqTotal();
        readProcStat();

        String name = "UnKnown";
        int sdk = android.os.Build.VERSION.SDK_INT;
        if (sdkVersionNames.containsKey(sdk)) {
            name = sdkVersionNames.get(sdk);
        }
        osNameView.setText(name);
        osVersionView.setText(Build.VERSION.RELEASE);
        osSdkView.setText(Integer.toString(sdk));
        osBootloaderView.setText((Build.BOOTLOADER));
        // These system properties report the kernel name and release, and java.vm.version gives
        // the VM version.
        osKernelView.setText((System.getProperty("os.name")));
        osKernelVersionView.setText((System.getProperty("os.version")));
        osDalvikView.setText((System.getProperty("java.vm.version")));
        osBuildIdView.setText((Build.ID));
        osFingerView.setText((Build.FINGERPRINT));
        // SECURITY_PATCH exists from API 23. On older systems the field lookup fails at run time
        // with NoSuchFieldError, and the view then shows "Up to Date".
        try {
            osPatchView.setText((Build.VERSION.SECURITY_PATCH));
        } catch (NoSuchFieldError e) {
            osPatchView.setText("Up to Date");
        }
        // Build.TIME is in milliseconds since the epoch; formatTimestamp renders it in the
        // device's time zone.
        String buildTime = formatTimestamp(Build.TIME);
        osBuildTimeView.setText(buildTime);

        // Both fill views that reportText reads, so they must run before it is built.
        readRamInfo();
        readStorageInfo();

        // A system feature flag, not a per-camera query; getFrontCameraMegapixels later sets the
        // front flash view separately.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
            cameraFlashView.setText("Yes");
        else
            cameraFlashView.setText("No");
        // PowerProfile is a hidden platform class reached by reflection with the application
        // Context. If construction fails, mPowerProfile stays null, the invoke below throws too,
        // and batteryCapacityMah stays 0.0.
        Object mPowerProfile = null;
        try {
            mPowerProfile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // getAveragePower("battery.capacity") returns a boxed Double, which the (double) cast
            // unboxes into the capacity in mAh configured for the device.
            batteryCapacityMah = (double) Class.forName("com.android.internal.os.PowerProfile")
                    .getMethod("getAveragePower", java.lang.String.class)
                    .invoke(mPowerProfile, "battery.capacity");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Date and time in the default locale's format; the same string is shown in dateView and
        // closes the report.
        String reportDate = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
        dateView.setText(reportDate);
        // Each entry is a localized label, ": ", and the view's current text, with rule lines
        // between sections; labels whose value spans lines put that value on the next line.
        // batteryCapacityMah is formatted directly with no decimals, so 3000.0 gives "3000 mAh".
        // At this point glVersionView holds only the GL ES line.
        reportText = "===========\n" + this.getString(R.string.title_activity_device) +
                "\n===========\n" +
                this.getString(R.string.dev_manufaturer) + ": " + manufacturerView.getText().toString() + "\n" +
                this.getString(R.string.dev_model) + ": " + modelView.getText().toString() + "\n" +
                this.getString(R.string.dev_manufaturer) + ": " + manufacturerView.getText().toString() + "\n" +
                this.getString(R.string.dev_build) + ": " + buildView.getText().toString() + "\n" +
                this.getString(R.string.dev_baseband) + ": " + basebandView.getText().toString() + "\n" +
                this.getString(R.string.dev_host) + ": " + hostView.getText().toString() + "\n" +
                this.getString(R.string.dev_serial) + ": " + serialView.getText().toString() + "\n" +
                this.getString(R.string.dev_systemuptime) + ": " + uptimeView.getText().toString() + "\n" +
                this.getString(R.string.batteryCapapcity) + ": " + String.format("%.0f", (batteryCapacityMah)) + " mAh\n" +
                "\n============\n" + this.getString(R.string.title_activity_display) +
                "\n============\n" +
                this.getString(R.string.display_size) + ": " + displaySizeView.getText().toString() + "\n" +
                this.getString(R.string.display_resolution) + ": " + displayResolutionView.getText().toString() + "\n" +
                this.getString(R.string.display_refresh) + ": " + displayRefreshView.getText().toString() + "\n" +
                this.getString(R.string.display_density) + ": " + displayDensityView.getText().toString() + "\n" +
                this.getString(R.string.display_pixel) + ": \n" + displayPixelView.getText().toString() + "\n" +
                this.getString(R.string.displayg_version) + ": " + glVersionView.getText().toString() + "\n" +
                "====\n" + this.getString(R.string.textCPU) +
                "\n====\n" +
                this.getString(R.string.cpu_core) + ": " + cpuCoreView.getText().toString() + "\n" +
                this.getString(R.string.cpu_archiyecture) + ": " + cpuArchView.getText().toString() + "\n" +
                this.getString(R.string.dev_board) + ": " + cpuBoardView.getText().toString() + "\n" +
                this.getString(R.string.cpu_chipset) + ": " + cpuChipsetView.getText().toString() + "\n" +
                this.getString(R.string.cpu_clock) + ": " + cpuClockView.getText().toString() + "\n" +
                this.getString(R.string.cpu_instruction) + ": " + cpuInstructionView.getText().toString() + "\n" +
                this.getString(R.string.cpu_serial) + ": " + cpuSerialView.getText().toString() + "\n" +
                this.getString(R.string.cpu_processnum) + ": " + cpuProcessNumView.getText().toString() + "\n" +
                this.getString(R.string.cpu_processblock) + ": " + cpuProcessBlockView.getText().toString() + "\n" +
                this.getString(R.string.cpu_features) + ": " + cpuFeaturesView.getText().toString() + "\n" +
                "\n=======\n" + this.getString(R.string.title_activity_os) +
                "\n=======\n" +
                this.getString(R.string.os_name) + ": " + osNameView.getText().toString() + "\n" +
                this.getString(R.string.os_version) + ": " + osVersionView.getText().toString() + "\n" +
                this.getString(R.string.os_sdk) + ": " + osSdkView.getText().toString() + "\n" +
                this.getString(R.string.dev_bootloader) + ": " + osBootloaderView.getText().toString() + "\n" +
                this.getString(R.string.os_kernel) + ": " + osKernelView.getText().toString() + "\n" +
                this.getString(R.string.os_kernel_version) + ": " + osKernelVersionView.getText().toString() + "\n" +
                this.getString(R.string.os_dalvik_version) + ": " + osDalvikView.getText().toString() + "\n" +
                this.getString(R.string.os_buildid) + ": " + osBuildIdView.getText().toString() + "\n" +
                this.getString(R.string.dev_finger) + ": " + osFingerView.getText().toString() + "\n" +
                this.getString(R.string.os_buildtime) + ": " + osBuildTimeView.getText().toString() + "\n" +
                this.getString(R.string.os_patch) + ": " + osPatchView.getText().toString() + "\n" +
                "\n=======\n" + this.getString(R.string.main_storage) +
                "\n=======\n" +
                this.getString(R.string.textRam) + ": \n" + ramValueView.getText().toString() + "\n" +
                this.getString(R.string.main_storage) + ": \n" + internalValueView.getText().toString() + "\n" +
                this.getString(R.string.main_sdcard) + ": \n" + externalValueView.getText().toString() + "\n" +
                "\n=========================\n" + this.getString(R.string.report_created) + "\n" + reportDate + "\n" + this.getString(R.string.copyRight) + "\n" + "www.northwindstudio.example\n=========================";


        textLayout.setOnClickListener(new HelpDeveloperClickListener(this));
        pdfLayout.setOnClickListener(new ReportShareAppClickListener(this));

    }

    // Sends subject and body as a text/plain ACTION_SEND through a chooser titled "Share". If no
    // app can take it or the start fails, the exception is only logged and the user sees nothing.
    public void shareText(String subject, String body) {
        try {
            Intent txtIntent = new Intent(android.content.Intent.ACTION_SEND);
            txtIntent.setType("text/plain");
            txtIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            txtIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
            startActivity(Intent.createChooser(txtIntent, "Share"));
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        } catch (IllegalArgumentException e) {
            Log.e("exception", "" + e);
        } catch (ActivityNotFoundException e) {
            Log.e("exception", "" + e);
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    }

    // Writes the report to the root of external storage, replacing any file of that name; this
    // needs WRITE_EXTERNAL_STORAGE, which onStart requests. getBytes uses the platform default
    // charset, UTF-8 on Android. An open or write failure shows a toast and prints the stack
    // trace, and nothing is returned to the caller.
    public void saveReportFile(String fileName, String reportText) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(reportText.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "File not found!", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error saving!", Toast.LENGTH_LONG).show();
        }
    }

    // Runs each time the screen becomes visible, so the permission-gated reads, and the
    // explanation dialog while any permission is missing, repeat on every return. From API 23 each
    // permission is checked on its own: a granted one is read right away and a missing one joins
    // the request list. Below API 23 permissions are granted at install, so everything is read
    // directly.
    @Override
    public void onStart() {
        try {
            super.onStart();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int phoneStatePermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
                int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
                int WriteExternalStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                List<String> listPermissionsNeeded = new ArrayList<>();
                if (phoneStatePermission != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
                } else {
                    readDeviceId();
                    readSimInfo();
                    readSimDetails();
                }
                if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.CAMERA);
                } else {
                    try {
                        // getRearCameraMegapixels returns -1 when no back camera was read, which
                        // shows as "-1.0 MP", and it also fills the other rear camera views as a
                        // side effect. String.format uses the default locale, so the decimal mark
                        // may be a comma.
                        float megapixels = getRearCameraMegapixels();
                        cameraResolutionView.setText(String.format("%.1f", megapixels) + " MP");
                        float frontMegapixels = getFrontCameraMegapixels();
                        frontCameraResolutionView.setText(String.format("%.1f", frontMegapixels) + " MP");
                    } catch (SecurityException e) {
                        Log.e("exception", "" + e);
                    } catch (IllegalArgumentException e) {
                        Log.e("exception", "" + e);
                    } catch (ActivityNotFoundException e) {
                        Log.e("exception", "" + e);
                    } catch (NullPointerException e) {
                        Log.e("exception", "" + e);
                    } catch (RuntimeException e) {
                        Log.e("exception", "" + e);
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                }

                // No read here depends on storage; the permission is needed later, when
                // saveReportFile writes the report.
                if (WriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                if (!listPermissionsNeeded.isEmpty()) {
                    // OK hands the collected list to PermissionRequestListener and Cancel goes to
                    // ReportReturnDialogListener; onRequestPermissionsResult acts only on request
                    // code 1.
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                    builder.setTitle("Permission Needed")
                            .setMessage("Please click on ALLOW on coming message to view the details.")
                            .setPositiveButton(android.R.string.ok, new PermissionRequestListener(this, listPermissionsNeeded))
                            .setNegativeButton(android.R.string.cancel, new ReportReturnDialogListener(this));
                    builder.create().show();
                }
            } else {
                readDeviceId();
                readSimInfo();
                readSimDetails();
                try {
                    float megapixels = getRearCameraMegapixels();
                    cameraResolutionView.setText(String.format("%.1f", megapixels) + " MP");
                    float frontMegapixels = getFrontCameraMegapixels();
                    frontCameraResolutionView.setText(String.format("%.1f", frontMegapixels) + " MP");
                } catch (SecurityException e) {
                    Log.e("exception", "" + e);
                } catch (IllegalArgumentException e) {
                    Log.e("exception", "" + e);
                } catch (ActivityNotFoundException e) {
                    Log.e("exception", "" + e);
                } catch (NullPointerException e) {
                    Log.e("exception", "" + e);
                } catch (RuntimeException e) {
                    Log.e("exception", "" + e);
                } catch (Exception e) {
                    Log.e("exception", "" + e);
                }
            }
        } catch (ActivityNotFoundException e) {
            Log.e("exception", "" + e);
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    }

    // For request code 1, every granted entry reruns all device-ID, SIM and camera reads, so
    // granting two permissions runs them twice. A read whose own permission is still denied throws
    // and is logged inside its method or here. Example: phone granted and camera denied runs the
    // reads once; the SIM views fill, and camera failures are logged inside the camera methods,
    // whose result stays -1. Other request codes go to the superclass.
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        try {
            switch (requestCode) {
                case 1: {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            readDeviceId();
                            readSimInfo();
                            readSimDetails();
                            try {
                                float megapixels = getRearCameraMegapixels();
                                cameraResolutionView.setText(String.format("%.1f", megapixels) + " MP");
                                float frontMegapixels = getFrontCameraMegapixels();
                                frontCameraResolutionView.setText(String.format("%.1f", frontMegapixels) + " MP");
                            } catch (SecurityException e) {
                                Log.e("exception", "" + e);
                            } catch (IllegalArgumentException e) {
                                Log.e("exception", "" + e);
                            } catch (ActivityNotFoundException e) {
                                Log.e("exception", "" + e);
                            } catch (NullPointerException e) {
                                Log.e("exception", "" + e);
                            } catch (RuntimeException e) {
                                Log.e("exception", "" + e);
                            } catch (Exception e) {
                                Log.e("exception", "" + e);
                            }
                            System.out.println("Permissions --> " + "Permission Granted: " + permissions[i]);

                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            System.out.println("Permissions --> " + "Permission Denied: " + permissions[i]);

                        }
                    }
                }
                break;
                default: {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        } catch (ActivityNotFoundException e) {
            Log.e("exception", "" + e);
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    }

    // From API 23 both SIM slots are queried. Equal IDs are shown once and different ones on two
    // lines, and a null second ID prints as "null" on the second line. A null first ID throws on
    // equals, is logged and leaves the view unchanged, as does a SecurityException without
    // READ_PHONE_STATE.
    public void readDeviceId() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String deviceId1 = telephonyManager.getDeviceId(0);
                String deviceId2 = telephonyManager.getDeviceId(1);

                if (deviceId1.equals(deviceId2)) {
                    imeiView.setText(deviceId1);
                } else {
                    String deviceId = deviceId1 + "\n" + deviceId2;
                    imeiView.setText(deviceId);
                }

            } else {
                String deviceId = telephonyManager.getDeviceId();
                imeiView.setText(deviceId);
            }
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        } catch (IllegalArgumentException e) {
            Log.e("exception", "" + e);
        } catch (ActivityNotFoundException e) {
            Log.e("exception", "" + e);
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    }

    // Created with the activity instance and registered in onCreate; onDestroy unregisters this
    // same object, so it must not be replaced in between.
    public BroadcastReceiver batteryReceiver = new ReportBatteryReceiver(this);

    // Called on the GL thread once the surface's context exists, and again if that context is
    // recreated, so the builder gains three more lines each time. Views may be touched only on the
    // UI thread, so the strings go to ReportTextUpdateRunnable through runOnUiThread.
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        String vendor = gl.glGetString(GL10.GL_VENDOR);
        String gpu = gl.glGetString(GL10.GL_RENDERER);
        String version = gl.glGetString(GL10.GL_VERSION);

        glInfoBuilder.append("Vendor " + gl.glGetString(GL10.GL_VENDOR) + "\n");
        glInfoBuilder.append("RENDERER " + gl.glGetString(GL10.GL_RENDERER) + "\n");
        glInfoBuilder.append("VERSION " + gl.glGetString(GL10.GL_VERSION) + "\n");

        this.runOnUiThread(new ReportTextUpdateRunnable(this, vendor, gpu, version));
    }

    // Nothing is drawn; the surface exists only to obtain a GL context for onSurfaceCreated.
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

    }

    // Empty, yet in the default continuous render mode the GL thread still calls it for every
    // frame while the surface exists.
    @Override
    public void onDrawFrame(GL10 gl) {

    }

    // Expects an Activity as context and is called with this. The diagonal in inches is
    // √((width/xdpi)² + (height/ydpi)²) over the full screen size. Example: 1080×1920 at 401 dpi
    // on both axes gives √(2.69² + 4.79²) ≈ 5.49, shown as "5.5" plus the inch string.
    @SuppressLint("NewApi")
    private void showDisplayInfo(Context context) {

        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int mWidthPixels = displayMetrics.widthPixels;
        int mHeightPixels = displayMetrics.heightPixels;

        // includes window decorations (statusbar bar/menu bar)
        try {
            // getRealSize is reached by reflection, so systems lacking it skip this step quietly.
            // The full size, decorations included, then replaces the window size for the diagonal
            // only.
            Point realSize = new Point();
            Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
            mWidthPixels = realSize.x;
            mHeightPixels = realSize.y;
        } catch (Exception ignored) {
        }

        DisplayMetrics dm = new DisplayMetrics();

        windowManager.getDefaultDisplay().getMetrics(dm);

        // The resolution text uses the window metrics, not the real size above, so it can be
        // smaller than the size used for the diagonal.
        int w = dm.widthPixels;
        int h = dm.heightPixels;

        int dpi = dm.densityDpi;
        // Dividing the int pixel count by the float dpi is a floating-point division, so no inches
        // are lost to truncation.
        double wi = Math.pow(mWidthPixels / dm.xdpi, 2);
        double hi = Math.pow(mHeightPixels / dm.ydpi, 2);
        double x = Math.sqrt(wi + hi);

        // X dpi
        Float x1 = dm.xdpi;

        // Y dpi
        Float y1 = dm.ydpi;
        displaySizeView.setText(String.format("%.1f", x) + this.getString(R.string.inch));
        displayResolutionView.setText(w + " x " + h + this.getString(R.string.pixel));
        displayRefreshView.setText(String.format("%.1f", display.getRefreshRate()) + " Hz");
        displayDensityView.setText(dpi + " dpi");
        // xdpi and ydpi are physical pixels per inch along each axis, printed to one decimal on
        // two lines.
        displayPixelView.setText("x: " + String.format("%.1f", x1) + "\ny: " + String.format("%.1f", y1));

    }

    // The first line of /proc/stat lists cumulative CPU time since boot. After splitting on runs
    // of spaces, index 0 is "cpu" and indexes 1 to 3 are user, nice and system, which are only
    // logged. The remaining lines are scanned for procs_running and procs_blocked, whose second
    // field is the count, so "procs_running 3" shows "3". A missing or unreadable file is logged
    // and leaves both views as they were.
    public void readProcStat() {
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");

            // read first line
            String loadLine = reader.readLine();
            String[] loadArr = loadLine.split(" +");

            long user = Long.parseLong(loadArr[1]);
            long nice = Long.parseLong(loadArr[2]);
            long system = Long.parseLong(loadArr[3]);

            Log.i("idle: ", user + " <> " + nice + " <> " + system);
            while ((loadLine = reader.readLine()) != null) {
                if (loadLine.contains("procs_running")) {
                    String loadArr1[] = loadLine.split(" +");
                    cpuProcessNumView.setText(loadArr1[1]);
                }
                if (loadLine.contains("procs_blocked")) {
                    String loadArr1[] = loadLine.split(" +");
                    cpuProcessBlockView.setText(loadArr1[1]);
                }
            }
            reader.close();
            return;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        } catch (IllegalArgumentException e) {
            Log.e("exception", "" + e);
        } catch (ActivityNotFoundException e) {
            Log.e("exception", "" + e);
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
        return;
    }

    // For each core index from 0 to getCpuCount()-1, reads cpuinfo_max_freq in kHz and lists "CPU
    // i" in cpuNumView beside its MHz value in cpuValView, so the rows of the two views line up. A
    // core is skipped when its scaling_cur_freq file is absent, even if the max file exists. Core
    // 0 replaces the views' text and later cores append, so the lists start fresh only when core 0
    // is read. Example: 1804800 kHz becomes "1804 MHz".
    public void readCpuMaxFreqs() {
        String freq[] = new String[getCpuCount()];
        for (int i = 0; i < getCpuCount(); i++) {
            try {
                if (new File("/sys/devices/system/cpu/cpu" + String.valueOf(i) + "/cpufreq/scaling_cur_freq").exists()) {
                    String sCurrentFileFreq = "/sys/devices/system/cpu/cpu" + String.valueOf(i) + "/cpufreq/cpuinfo_max_freq";
                    BufferedReader reader = new BufferedReader(new FileReader(new File(sCurrentFileFreq)));
                    String line;
                    int val = 0;
                    while ((line = reader.readLine()) != null) {
                        freq[i] = line;
                        // Integer.valueOf rejects text that is not a plain number; the
                        // NumberFormatException is an IllegalArgumentException, so it is logged
                        // and only this core is skipped.
                        val = Integer.valueOf(freq[i]) / 1000;
                        if (i == 0) {
                            cpuNumView.setText("CPU " + i);
                            cpuValView.setText(val + " MHz");
                        } else {
                            cpuNumView.append("\nCPU " + i);
                            cpuValView.append("\n" + val + " MHz");
                        }

                    }
                    if (reader != null)
                        reader.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                Log.e("exception", "" + e);
            } catch (IllegalArgumentException e) {
                Log.e("exception", "" + e);
            } catch (ActivityNotFoundException e) {
                Log.e("exception", "" + e);
            } catch (NullPointerException e) {
                Log.e("exception", "" + e);
            } catch (RuntimeException e) {
                Log.e("exception", "" + e);
            } catch (Exception e) {
                Log.e("exception", "" + e);
            }

        }

    }

    // Reads every core's minimum but shows only core 0's, replacing cpuClockView with, for
    // example, "300 MHz - " for readCpuMaxFreqTotal to complete. If core 0 has no such file, the
    // view keeps its earlier text and the maximum is appended to that.
    public void readCpuMinFreq() {
        String freq[] = new String[getCpuCount()];
        for (int i = 0; i < getCpuCount(); i++) {
            if (new File("/sys/devices/system/cpu/cpu" + String.valueOf(i) + "/cpufreq/cpuinfo_min_freq").exists()) {

                try {
                    String sCurrentFileFreq = "/sys/devices/system/cpu/cpu" + String.valueOf(i) + "/cpufreq/cpuinfo_min_freq";
                    BufferedReader reader = new BufferedReader(new FileReader(new File(sCurrentFileFreq)));
                    String line;
                    int val = 0;
                    while ((line = reader.readLine()) != null) {
                        freq[i] = line;
                        val = Integer.valueOf(freq[i]) / 1000;
                        if (i == 0) {
                            cpuClockView.setText(val + " MHz - ");
                        }

                    }
                    if (reader != null)
                        reader.close();

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    Log.e("exception", "" + e);
                } catch (IllegalArgumentException e) {
                    Log.e("exception", "" + e);
                } catch (ActivityNotFoundException e) {
                    Log.e("exception", "" + e);
                } catch (NullPointerException e) {
                    Log.e("exception", "" + e);
                } catch (RuntimeException e) {
                    Log.e("exception", "" + e);
                } catch (Exception e) {
                    Log.e("exception", "" + e);
                }
            }

        }

    }

    // Appends only the highest-numbered core's maximum to cpuClockView as the upper end of the
    // range; the other cores are read and dropped. If that core's file is missing, the view is
    // left ending in " - ".
    public void readCpuMaxFreqTotal() {
        String freq[] = new String[getCpuCount()];

        for (int i = 0; i < getCpuCount(); i++) {
            if (new File("/sys/devices/system/cpu/cpu" + String.valueOf(i) + "/cpufreq/cpuinfo_max_freq").exists()) {
                try {

                    String sCurrentFileFreq = "/sys/devices/system/cpu/cpu" + String.valueOf(i) + "/cpufreq/cpuinfo_max_freq";
                    BufferedReader reader = new BufferedReader(new FileReader(new File(sCurrentFileFreq)));
                    String line;
                    int val = 0;

                    while ((line = reader.readLine()) != null) {

                        freq[i] = line;
                        val = Integer.valueOf(freq[i]) / 1000;
                        if (i == getCpuCount() - 1) {

                            cpuClockView.append(val + " MHz");
                        }

                    }
                    if (reader != null)
                        reader.close();

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    Log.e("exception", "" + e);
                } catch (IllegalArgumentException e) {
                    Log.e("exception", "" + e);
                } catch (ActivityNotFoundException e) {
                    Log.e("exception", "" + e);
                } catch (NullPointerException e) {
                    Log.e("exception", "" + e);
                } catch (RuntimeException e) {
                    Log.e("exception", "" + e);
                } catch (Exception e) {
                    Log.e("exception", "" + e);
                }
            }

        }
    }

    // Counts the entries under /sys/devices/system/cpu/ that CpuFileFilter accepts. If listing
    // fails, for instance because listFiles returns null for an unreadable directory, the
    // exception is swallowed and the count is 1. Every caller sizes its arrays and loops by this
    // count, so 0 means no per-core reads at all.
    public static int getCpuCount() {
        int availableProcessors = 1;
        try {
            availableProcessors = new File("/sys/devices/system/cpu/").listFiles(new CpuFileFilter()).length;
        } catch (Exception e) {
        }
        return availableProcessors;
    }

    // Renders milliseconds since the epoch as year, month, day and 24-hour time in the device's
    // default time zone, with a new formatter built on each call.
    public String formatTimestamp(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy MM dd HH:mm:ss");
        return formatter.format(date);
    }

    // Stops signal-strength callbacks while the screen is not in front; onResume starts them again
    // with the same listener object. If signalListener was never created, the call gets null and
    // any exception it throws is logged.
    @Override
    public void onPause() {
        super.onPause();
        try {
            telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        } catch (IllegalArgumentException e) {
            Log.e("exception", "" + e);
        } catch (ActivityNotFoundException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    }

    // Restarts signal updates. On the first resume onStart has already run, so signalListener
    // exists if the phone permission was granted by then; otherwise this call receives null and
    // any resulting exception is logged.
    @Override
    public void onResume() {
        super.onResume();
        try {
            telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        } catch (IllegalArgumentException e) {
            Log.e("exception", "" + e);
        } catch (ActivityNotFoundException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    }

    // The battery receiver registered in onCreate stops with the screen.
    @Override
    protected void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    // Fills the phone-number and roaming views. It also creates signalListener, if there is none
    // yet, without registering it.
    public void readSimInfo() {
        try {
            if (signalListener == null) signalListener = new SignalStrengthListener();

            // Replaces the field set in onCreate with a new lookup of the same service.
            telephonyManager = (TelephonyManager) this
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String phoneNumber = telephonyManager.getLine1Number();
            // An empty number falls back to readViberAccount. A null number throws here, and the
            // NullPointerException catch still reads the roaming state, while a SecurityException
            // skips the roaming read.
            if (phoneNumber.equals("")) {
                readViberAccount();
            } else {
                simPhoneNumberView.setText(phoneNumber);
            }
            readRoamingStatus();

        } catch (NullPointerException e) {
            Log.e("Viber Err:", "" + e);
            readRoamingStatus();
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        } catch (IllegalArgumentException e) {
            Log.e("exception", "" + e);
        } catch (ActivityNotFoundException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }

    }

    // Scans every account visible to the app and keeps the name of the last one whose type equals
    // the fixed string below. That name goes into the phone-number view, or the unknown string
    // when nothing matches. A SecurityException from reading accounts is logged and leaves the
    // view as it was.
    private void readViberAccount() {
        try {
            String possibleEmail = "";
            AccountManager am1 = AccountManager.get(this); // "this" references the current Context
            Account[] allAccounts = am1.getAccounts();
            for (Account ac : allAccounts) {
                if (ac.type.equals("com.viber.voip")) {
                    possibleEmail = ac.name;
                }
            }
            if (possibleEmail.equals("")) {
                simPhoneNumberView.setText(getString(R.string.unKnown));
            } else {
                simPhoneNumberView.setText(possibleEmail);
            }
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        } catch (IllegalArgumentException e) {
            Log.e("exception", "" + e);
        } catch (ActivityNotFoundException e) {
            Log.e("exception", "" + e);
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    }

    // Registers the one SignalStrengthListener held in signalListener, creating it first if there
    // is none. onPause and onResume act on that same field, so repeated calls register no second
    // listener that onPause could not stop.
    public void readSimDetails() {
        try {
            if (signalListener == null) signalListener = new SignalStrengthListener();


            // Fetches the service again and registers the listener at once, so signal updates can
            // start before onResume registers the same object again.
            telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            try {
                // This is the network operator name, not the SIM's; an empty name is taken to mean
                // no SIM, and three views show the no-SIM text. onStart calls readSimInfo first,
                // so this overwrites any phone number it set.
                String simOperatorName = telephonyManager.getNetworkOperatorName();
                if (simOperatorName.equals("")) {
                    simOperatorView.setText(R.string.nosim);
                    simSignalView.setText(R.string.nosim);
                    simPhoneNumberView.setText(R.string.nosim);
                } else
                    simOperatorView.setText(simOperatorName.toUpperCase());

            } catch (NullPointerException e) {
                Log.e("SIM1 Err:", "" + e);
                simOperatorView.setText(R.string.nosim);
            } catch (Exception e) {
                Log.e("exception", "" + e);
                simOperatorView.setText(R.string.nosim);
            }
            try {
                // Each of the three values has its own try, so a failure in one still lets the
                // others fill their views. A null value throws on equals and shows the no-SIM
                // text.
                String simSerial = telephonyManager.getSimSerialNumber();
                if (simSerial.equals(""))
                    simSerialView.setText(R.string.nosim);
                else
                    simSerialView.setText(simSerial);

            } catch (NullPointerException e) {
                simSerialView.setText(R.string.nosim);
            } catch (Exception e) {
                Log.e("exception", "" + e);
                simSerialView.setText(R.string.nosim);
            }
            try {
                // Two-letter ISO code of the SIM provider's country in lower case, such as "us".
                String simCountry = telephonyManager.getSimCountryIso();
                if (simCountry.equals(""))
                    simCountryView.setText(R.string.nosim);
                else
                    simCountryView.setText(simCountry);

            } catch (NullPointerException e) {
                simCountryView.setText(R.string.nosim);
            } catch (Exception e) {
                Log.e("exception", "" + e);
                simCountryView.setText(R.string.nosim);
            }

        } catch (NullPointerException e) {
            // Reached only when a failure escapes the inner blocks, such as a null service or a
            // failed listen call; every SIM view then shows the no-SIM text.
            Log.e("SIM2 Err:", "" + e);
            simOperatorView.setText(R.string.nosim);
            simSerialView.setText(R.string.nosim);
            simCountryView.setText(R.string.nosim);
            simSignalView.setText(R.string.nosim);
            simPhoneNumberView.setText(R.string.nosim);
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        } catch (IllegalArgumentException e) {
            Log.e("exception", "" + e);
        } catch (ActivityNotFoundException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    }

    // An inner class, so it reaches the views through ReportActivity.this. One instance is shared
    // through signalListener by readSimInfo, readSimDetails, onResume and onPause.
    private class SignalStrengthListener extends PhoneStateListener {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            try {
                // getGsmSignalStrength gives ASU, 0 to 31, or 99 when unknown, and dBm = -113 + 2
                // × ASU. Example: ASU 20 gives -73 dBm, which falls in the second band, below -70
                // and above -80. ASU 99 gives 85 dBm and lands in the first band.
                int signalLevel = signalStrength.getGsmSignalStrength();
                int signalDbm = -113 + 2 * signalLevel;
                String dBmLevel = "";

                super.onSignalStrengthsChanged(signalStrength);
                String msg = String.valueOf(signalStrength.getGsmSignalStrength());
                Log.e("Signal ASU:", "" + signalLevel);
                Log.e("Signal dBm:", "" + signalDbm);

                // The bands cover every integer exactly once: -70 and above, -71 to -79, -80 to
                // -89, -90 to -100, -101 to -105, and below -105. The formula always yields an odd
                // number, so the boundary values -70, -80, -90 and -100 never occur.
                if (signalDbm >= -70) {
                    dBmLevel = ReportActivity.this.getString(R.string.strong);
                } else if (signalDbm < -70 && signalDbm > -80) {
                    dBmLevel = ReportActivity.this.getString(R.string.verygood);
                } else if (signalDbm <= -80 && signalDbm > -90) {
                    dBmLevel = ReportActivity.this.getString(R.string.good);
                } else if (signalDbm <= -90 && signalDbm >= -100) {
                    dBmLevel = ReportActivity.this.getString(R.string.poor);
                } else if (signalDbm < -100 && signalDbm >= -105) {
                    dBmLevel = ReportActivity.this.getString(R.string.bad);
                } else if (signalDbm < -105) {
                    dBmLevel = ReportActivity.this.getString(R.string.worst);
                }
                // Shows, for example, "-73 dBm  20 asu (label)", where msg is the raw ASU value
                // again.
                simSignalView.setText(signalDbm + " dBm  " + msg + " asu (" + dBmLevel + ")");
            } catch (SecurityException e) {
                Log.e("exception", "" + e);
                simSignalView.setText(R.string.nosim);
            } catch (IllegalArgumentException e) {
                Log.e("exception", "" + e);
                simSignalView.setText(R.string.nosim);
            } catch (ActivityNotFoundException e) {
                Log.e("exception", "" + e);
                simSignalView.setText(R.string.nosim);
            } catch (NullPointerException e) {
                Log.e("exception", "" + e);
                simSignalView.setText(R.string.nosim);
            } catch (RuntimeException e) {
                Log.e("exception", "" + e);
                simSignalView.setText(R.string.nosim);
            } catch (Exception e) {
                Log.e("exception", "" + e);
                simSignalView.setText(R.string.nosim);
            }
        }
    }

    // Uses a local TelephonyManager rather than the field, and shows the yes or no roaming string
    // for the current network.
    private void readRoamingStatus() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.isNetworkRoaming()) {
                simRoamingView.setText(R.string.roamingyes);
            } else {
                simRoamingView.setText(R.string.roamingno);
            }
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        } catch (IllegalArgumentException e) {
            Log.e("exception", "" + e);
        } catch (ActivityNotFoundException e) {
            Log.e("exception", "" + e);
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    }

    // External storage is measured only when it is mounted, and only through entries of /mnt named
    // extSdCard or sdcard. An extSdCard entry with a positive total stops the scan, so it wins; an
    // sdcard entry does not stop it, so a later extSdCard entry overwrites it. With neither
    // present, the external view keeps its layout text. Internal storage is measured separately,
    // always, from Environment.getDataDirectory().
    public void readStorageInfo() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

        long availableSize;
        long blockSize;
        long totalSize;
        long availableBlocks;
        long blockCount;
        long usedSize;

        try {

            Boolean isSDPresent = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
            if (isSDPresent) {
                File externalStorage = Environment.getExternalStorageDirectory();

                externalStorage.toString();

                File mntDir = new File("/mnt");

                File extSdCardDir = new File("/mnt/extSdCard");
                File sdCardDir = new File("/mnt/sdcard");
                if (mntDir.exists() && mntDir.isDirectory()) {

                    File[] list = mntDir.listFiles();
                    if (list != null && list.length > 0) {
                        File f;
                        for (int i = 0; i < list.length; i++) {
                            f = list[i];
                            // File.equals compares paths, and listFiles builds each entry as /mnt
                            // plus its name, so these checks match the two fixed directories by
                            // path.
                            if (f.equals(extSdCardDir)) {
                                StatFs statFs = null;
                                statFs = new StatFs(f.getAbsolutePath());
                                // The cast to long makes the product 64-bit, so large volumes do
                                // not overflow int; totalSize is long because blockSize already
                                // is. Example: 7,812,500 blocks of 4,096 bytes give 32,000,000,000
                                // bytes, formatted as "29.8 GB".
                                availableSize = statFs.getAvailableBlocks() * (long) statFs.getBlockSize();
                                blockSize = statFs.getBlockSize();
                                totalSize = statFs.getBlockCount() * blockSize;
                                usedSize = totalSize - availableSize;
                                if (totalSize > 0) {
                                    externalValueView.setText(this.getString(R.string.total) + formatStorageSize(totalSize) + "\n" + this.getString(R.string.free) + formatStorageSize(availableSize));

                                    break;
                                } else
                                    externalValueView.setText(R.string.sdnotfound);

                            } else if (f.equals(sdCardDir)) {
                                StatFs statFs = null;
                                statFs = new StatFs(f.getAbsolutePath());
                                availableSize = statFs.getAvailableBlocks() * (long) statFs.getBlockSize();
                                blockSize = statFs.getBlockSize();
                                totalSize = statFs.getBlockCount() * blockSize;
                                usedSize = totalSize - availableSize;
                                if (totalSize > 0) {
                                    externalValueView.setText(this.getString(R.string.total) + formatStorageSize(totalSize) + "\n" + this.getString(R.string.free) + formatStorageSize(availableSize));
                                } else
                                    externalValueView.setText(R.string.sdnotfound);
                            }

                        }
                    }
                }
            } else {
                externalValueView.setText(R.string.sdnotfound);
            }

        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        } catch (IllegalArgumentException e) {
            Log.e("exception", "" + e);
        } catch (ActivityNotFoundException e) {
            Log.e("exception", "" + e);
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
        try {
            File internalStorage = Environment.getDataDirectory();
            // StatFs on the data partition; the same block arithmetic gives total and free bytes
            // for internal storage.
            StatFs stat = new StatFs(internalStorage.getAbsolutePath());
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
            blockCount = stat.getBlockCount();

            totalSize = blockCount * blockSize;
            availableSize = availableBlocks * blockSize;
            usedSize = totalSize - availableSize;
            internalValueView.setText(this.getString(R.string.total) + formatStorageSize(totalSize) + "\n" + this.getString(R.string.free) + formatStorageSize(availableSize));
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        } catch (IllegalArgumentException e) {
            Log.e("exception", "" + e);
        } catch (ActivityNotFoundException e) {
            Log.e("exception", "" + e);
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }

    }

    // From API 16, MemoryInfo.totalMem gives the total directly, and earlier systems fall back to
    // readRamFromMeminfo. Bytes are divided by 1,048,576 with truncation, so 3,951,000,000 bytes
    // show as 3767 MB.
    public void readRamInfo() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

        try {
            ActivityManager activityManager = (ActivityManager) this
                    .getSystemService(Context.ACTIVITY_SERVICE);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

                activityManager.getMemoryInfo(mi);
                long availableMegs = mi.availMem / 1048576L;
                long totalMegs = mi.totalMem / 1048576L;
                long usedMegs = totalMegs - availableMegs;
                ramValueView.setText(this.getString(R.string.total) + totalMegs + " MB\n" + this.getString(R.string.free) + availableMegs + " MB");

            } else {

                readRamFromMeminfo();

            }

        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        } catch (IllegalArgumentException e) {
            Log.e("exception", "" + e);
        } catch (ActivityNotFoundException e) {
            Log.e("exception", "" + e);
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    }

    // Free RAM still comes from ActivityManager.MemoryInfo, while the total is parsed from
    // /proc/meminfo. For "MemTotal:        2897564 kB", splitting at " kB", cutting after the
    // colon and removing whitespace leaves 2897564, shown as 2897564 / 1024 = 2829 MB. If
    // /proc/meminfo is missing, the RAM view is not set at all.
    public void readRamFromMeminfo() {
        try {
            ActivityManager activityManager = (ActivityManager) this.getSystemService(this.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // availMem is the system-wide free memory in bytes, truncated here to whole MB.
            int availableMegs = (int) (memoryInfo.availMem / 1048576L);

            File proc = new File("/proc/meminfo");
            if (proc.exists()) {

                try {
                    BufferedReader br = new BufferedReader(new FileReader("/proc/meminfo"));
                    String memtotal = "";
                    String line;


                    while ((line = br.readLine()) != null) {
                        if (line.contains("MemTotal")) {
                            String[] parts = line.split(" kB");
                            memtotal = parts[0];

                            memtotal = memtotal.substring(memtotal.indexOf(":") + 1, memtotal.length());
                            memtotal = memtotal.replaceAll("\\s", "");
                            // parseInt throws on leftover non-digit text; the
                            // NumberFormatException reaches the outer catch, is logged, and the
                            // RAM view stays unset.
                            memTotalKb = Integer.parseInt(memtotal);
                        }
                    }

                    // MemTotal is in kB, and 1024 kB make a MB.
                    ramValueView.setText(this.getString(R.string.total) + (memTotalKb / 1024) + " MB\n" + this.getString(R.string.free) + availableMegs + " MB");
                    if (br != null)
                        br.close();
                } catch (IOException e) {
                    Log.e("exception", "" + e);
                }
            }

        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        } catch (IllegalArgumentException e) {
            Log.e("exception", "" + e);
        } catch (ActivityNotFoundException e) {
            Log.e("exception", "" + e);
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    }

    // Used for both storage views; the result always has one decimal, formatted in the default
    // locale, and a space before the unit.
    public static String formatStorageSize(long byteCount) {

        // Divisors run from largest to smallest, and the first one not above byteCount picks the
        // unit. For example, 1,610,612,736 is at least 1,073,741,824, so it prints as "1.5 GB". Zero
        // bytes, as on a full volume, fall through to the last unit and print as "0.0 B".
        // Each entry must stay index-aligned with units.
        long[] digitGroups = new long[]{1024L * 1024L * 1024L * 1024L, 1024L * 1024L * 1024L, 1024 * 1024, 1024, 1};
        String[] units = new String[]{"TB", "GB", "MB", "KB", "B"};

        // A negative size throws instead of formatting.
        if (byteCount < 0)
            throw new IllegalArgumentException("Invalid file size: " + byteCount);

        // The last index always matches, so result is set by the time the loop ends.
        String result = null;
        for (int i = 0; i < digitGroups.length; i++) {
            long divider = digitGroups[i];
            if (byteCount >= divider || i == digitGroups.length - 1) {
                result = formatSizeWithUnit(byteCount, digitGroups[i], units[i]);
                break;
            }
        }
        return result;
    }

    // A divider of 1 skips the division and gives the raw byte count with ".0", such as "512.0 B".
    private static String formatSizeWithUnit(long byteCount, long divider, String unitName) {
        double result = divider > 1 ? (double) byteCount / (double) divider : (double) byteCount;
        return String.format("%.1f %s", result, unitName);
    }

    // Divides by 1024 with truncation up to three times, stopping at GB, then groups the digits in
    // threes from the right with commas and appends the unit with no space. Example: 5,000,000
    // becomes 4,882, then 4, so "4MB"; 1,023 stays below 1024 and becomes "1,023" with no unit.
    public static String formatCount(long count) {
        String suffix = null;
        if (count >= 1024) {
            suffix = "KB";
            count /= 1024;
            if (count >= 1024) {
                suffix = "MB";
                count /= 1024;
                if (count >= 1024) {
                    suffix = "GB";
                    count /= 1024;
                }
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(count));

        // Starting three digits from the end, a comma goes in every three positions while the
        // offset stays positive, so "1234567" becomes "1,234,567".
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }

        if (suffix != null) resultBuffer.append(suffix);

        return resultBuffer.toString();
    }

    /**
     * @return float val.
     */
    @SuppressWarnings("deprecation")
    public float getRearCameraMegapixels() {
        // Opens each back-facing camera in turn, fills the rear camera views from its parameters
        // and releases it. pixelCount carries over between cameras, so the result is the largest
        // picture size across all back cameras, while the views show the last one read. Returns -1
        // when no back camera could be read; a camera that fails to open, for example while
        // another app holds it, is logged and skipped.
        int noOfCameras = Camera.getNumberOfCameras();
        float maxResolution = -1;
        long pixelCount = -1;
        for (int i = 0; i < noOfCameras; i++) {
            try {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    Camera camera = Camera.open(i);

                    Camera.Parameters cameraParameters = camera.getParameters();

                    // Each size list is cleared before its sizes are appended, so a new start does
                    // not repeat them.
                    cameraImgFormatView.setText("");
                    for (int j = 0; j < cameraParameters.getSupportedPictureSizes().size(); j++) {
                        // Width times height in pixels for each supported picture size; only a
                        // strictly larger count replaces the maximum, so a tie keeps the first
                        // size seen.
                        long currResolution = cameraParameters.getSupportedPictureSizes().get(j).width * cameraParameters.getSupportedPictureSizes().get(j).height;
                        if (currResolution > pixelCount) {
                            pixelCount = currResolution;
                            // A megapixel is 1,000,000 pixels. For example, 4000×3000 =
                            // 12,000,000 is shown as "12.0 MP".
                            maxResolution = ((float) currResolution / 1000000);
                        }
                        cameraImgFormatView.append(Long.toString(cameraParameters.getSupportedPictureSizes().get(j).width) + "x" + Long.toString(cameraParameters.getSupportedPictureSizes().get(j).height) + "\n");

                    }

                    // getFocalLength is in millimetres as a float and is printed with
                    // Float.toString, for example "4.2 mm".
                    cameraFocalLengthView.setText(Float.toString(cameraParameters.getFocalLength()) + " mm");

                    if (cameraParameters.isZoomSupported()) {
                        cameraZoomView.setText("Yes");
                    } else cameraZoomView.setText("No");

                    List<String> focusModes = new ArrayList<>();
                    focusModes = cameraParameters.getSupportedFocusModes();
                    // The list prints in List.toString form, such as "[auto, continuous-picture]".
                    cameraFocusModesView.setText(focusModes.toString());
                    try {
                        List<String> modes = new ArrayList<>();
                        // getSupportedFlashModes returns null when flash is not supported;
                        // toString then throws, and the catch shows "None".
                        modes = cameraParameters.getSupportedFlashModes();
                        cameraFlashModesView.setText(modes.toString());
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                        cameraFlashModesView.setText("None");
                    }

                    try {
                        List<Integer> sizes = new ArrayList<>();
                        sizes = cameraParameters.getZoomRatios();
                        // Zoom ratios are in hundredths and the last entry is the largest. For
                        // example, 400 shows as "4.0x". A camera without zoom has no ratios.
                        double zoomValue = Double.parseDouble(String.valueOf(sizes.get(sizes.size() - 1))) / 100;
                        cameraZoomValView.setText(Double.toString(zoomValue) + "x");
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                        cameraZoomValView.setText("None");
                    }
                    try {
                        // Every preview size is listed as a video format. Sizes within 0.15 of the
                        // screen's height-to-width ratio are also collected, but only logged.
                        // Example: a portrait 1080×1920 window gives 1.78 and 1280×720 gives 0.56,
                        // a difference of 1.22, so that size is not collected.
                        List<Camera.Size> cameraSizes = camera.getParameters().getSupportedPreviewSizes();
                        List<Camera.Size> cameraSizesFiltered = new Vector<Camera.Size>();

                        ///////Videoformat
                        cameraVidFormatView.setText("");
                        Double screenAspect = Double.valueOf(getWindowManager().getDefaultDisplay().getHeight()) / Double.valueOf(getWindowManager().getDefaultDisplay().getWidth());
                        for (int l = 0; l < cameraSizes.size(); l++) {
                            Double sizeAspect = Double.valueOf(cameraSizes.get(l).height) / Double.valueOf(cameraSizes.get(l).width);
                            if (Math.abs(screenAspect - sizeAspect) < 0.15) {
                                cameraSizesFiltered.add(cameraSizes.get(l));
                                Log.e("Width ", "" + cameraSizes.get(l));
                            }
                            cameraVidFormatView.append(cameraSizes.get(l).width + "x" + cameraSizes.get(l).height + "\n");
                        }


                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }

                    // Released before the loop moves on, so the next camera can be opened and
                    // other apps can use this one.
                    camera.release();

                }
            } catch (SecurityException e) {
                Log.e("exception", "" + e);
            } catch (IllegalArgumentException e) {
                Log.e("exception", "" + e);
            } catch (ActivityNotFoundException e) {
                Log.e("exception", "" + e);
            } catch (NullPointerException e) {
                Log.e("exception", "" + e);
            } catch (RuntimeException e) {
                Log.e("exception", "" + e);
            } catch (Exception e) {
                Log.e("exception", "" + e);
            }
        }

        return maxResolution;
    }

    // Works like getRearCameraMegapixels for front-facing cameras and returns -1 when none was
    // read. It also shows the current flash mode rather than a feature flag, and it reads no zoom
    // data. The preview sizes are fetched outside the inner try, so a failure there skips the
    // video list and goes to the outer catches.
    public float getFrontCameraMegapixels() {
        int noOfCameras = Camera.getNumberOfCameras();
        float maxResolution = -1;
        long pixelCount = -1;
        for (int i = 0; i < noOfCameras; i++) {

            try {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    Camera camera = Camera.open(i);
  /* This logic will check the supported resolution list from the Camera APIs, you can check resolution at particular index or can go through the list to select most suitable one */
                    Camera.Parameters cameraParameters = camera.getParameters();

                    frontCameraImgFormatView.setText("");
                    for (int j = 0; j < cameraParameters.getSupportedPictureSizes().size(); j++) {
                        long currResolution = cameraParameters.getSupportedPictureSizes().get(j).width * cameraParameters.getSupportedPictureSizes().get(j).height;
                        if (currResolution > pixelCount) {
                            pixelCount = currResolution;
                            maxResolution = ((float) currResolution / 1000000);
                        }
                        frontCameraImgFormatView.append(Long.toString(cameraParameters.getSupportedPictureSizes().get(j).width) + "x" + Long.toString(cameraParameters.getSupportedPictureSizes().get(j).height) + "\n");
                    }

                    try {
                        // getFlashMode gives the current mode, such as "off", or null when flash
                        // is unsupported; null is shown as "No".
                        String modes = cameraParameters.getFlashMode();
                        if (modes == null) modes = "No";
                        frontCameraFlashView.setText(modes);
                    } catch (NullPointerException e) {
                        Log.e("exception", "" + e);
                        frontCameraFlashView.setText("No");
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                        frontCameraFlashView.setText("No");
                    }
                    frontCameraFocalLengthView.setText(Float.toString(cameraParameters.getFocalLength()) + " mm");

                    List<String> focusModes = new ArrayList<>();
                    focusModes = cameraParameters.getSupportedFocusModes();
                    frontCameraFocusModesView.setText(focusModes.toString());
                    try {
                        List<String> modes = new ArrayList<>();
                        modes = cameraParameters.getSupportedFlashModes();
                        frontCameraFlashModesView.setText(modes.toString());
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                        frontCameraFlashModesView.setText("None");
                    }
                    List<Camera.Size> cameraSizes = camera.getParameters().getSupportedPreviewSizes();
                    List<Camera.Size> cameraSizesFiltered = new Vector<Camera.Size>();


                    try {
                        ///////Videoformat  Check Ratio
                        frontCameraVidFormatView.setText("");
                        Double screenAspect = Double.valueOf(getWindowManager().getDefaultDisplay().getHeight()) / Double.valueOf(getWindowManager().getDefaultDisplay().getWidth());


                        for (int ll = 0; ll < cameraSizes.size(); ll++) {
                            Double sizeAspect = Double.valueOf(cameraSizes.get(ll).height) / Double.valueOf(cameraSizes.get(ll).width);
                            if (Math.abs(screenAspect - sizeAspect) < 0.15) {
                                cameraSizesFiltered.add(cameraSizes.get(ll));
                                Log.e("Width ", "" + cameraSizes.get(ll));
                            }
                            frontCameraVidFormatView.append(cameraSizes.get(ll).width + "x" + cameraSizes.get(ll).height + "\n");
                        }
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }

                    camera.release();

                }
            } catch (SecurityException e) {
                Log.e("exception", "" + e);
            } catch (IllegalArgumentException e) {
                Log.e("exception", "" + e);
            } catch (ActivityNotFoundException e) {
                Log.e("exception", "" + e);
            } catch (NullPointerException e) {
                Log.e("exception", "" + e);
            } catch (RuntimeException e) {
                Log.e("exception", "" + e);
            } catch (Exception e) {
                Log.e("exception", "" + e);
            }
        }

        return maxResolution;
    }

    // rewardedAd stays null until this runs, and onRewardedVideoAdLoaded() dereferences it.
    public void initAds() {
        // The SDK is initialized before the rewarded instance is taken, and the listener is set
        // before loadAd, so the load result reaches onRewardedVideoAdLoaded or
        // onRewardedVideoAdFailedToLoad in this class.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);
        rewardedAd.loadAd(getString(R.string.banner_ad_unit_id_banishbhaskar_rewarded_report), new AdRequest.Builder().build());
    }

    // Called once the user has earned the reward. reportText, fixed in onCreate, is written to
    // Mobileinfo.txt on external storage, replacing any earlier file, and then offered through the
    // share chooser.
    @Override
    public void onRewarded(com.google.android.gms.ads.reward.RewardItem rewardItem) {
        saveReportFile("Mobileinfo.txt", reportText);
        shareText("Created by Northwind Studio", reportText);
        Toast.makeText(this, "Thank you for sharing the report!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    // The error code in i is not shown; the user sees only a retry toast.
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Toast.makeText(this, "Video failed to load.. Please try again!", Toast.LENGTH_SHORT).show();
    }

    // Shows the video as soon as it has loaded, so it starts with no further user action; the
    // toast tells the user that sharing follows the reward.
    @Override
    public void onRewardedVideoAdLoaded() {
        Toast.makeText(this, "Thank you for watching! Report will be shared right after end of this video.", Toast.LENGTH_SHORT).show();
        if (rewardedAd.isLoaded()) {
            rewardedAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Set interstitial ad settings and load ad
     */
    public void setupInterstitialAd() {
        // In the shown code this runs only from the settings menu item, right before this activity
        // starts OptionActivity and finishes; ReportAdCallback receives the ad events.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_banishbhaskar_window_options));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new ReportAdCallback(this));
    }


    /**
     * Show interstitial add if ad loaded
     */
    public void showInterstitialAd() {
        // Returns quietly while the ad has not loaded; interstitialAd must already have been set
        // by setupInterstitialAd.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    // Replaces the default back behaviour by always going to FirstActivity. startActivityOf
    // already calls the overriding finish(), which plays the right-slide transition.
    @Override
    public void onBackPressed() {
        startActivityOf(FirstActivity.class);
        super.finish();
    }

    // Starts the given activity by class and finishes this one through the overriding finish(), so
    // this screen is not left on the back stack.
    void startActivityOf(Class targetActivityClass) {
        Intent i = new Intent();
        i.setClass(this, targetActivityClass);
        startActivity(i);
        finish();
    }
    // Finishes through the superclass, which skips the slide transition that finish() adds.
    void leaveScreen() { super.finish(); }

    // The four findItem lookups assume that menu_report defines all those ids; a missing one
    // returns null, and setIcon then throws.
    @SuppressLint("NewApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_report, menu);


        MenuItem rateApp = menu.findItem(R.id.action_rateapp);
        rateApp.setIcon(R.drawable.star_3);

        MenuItem settings = menu.findItem(R.id.menu_settings);
        settings.setIcon(R.drawable.settings_icon_3);

        MenuItem ws = menu.findItem(R.id.action_whatsapp);
        ws.setIcon(R.drawable.ws);

        MenuItem fb = menu.findItem(R.id.action_fb);
        fb.setIcon(R.drawable.fo_logo);

        return true;
    }

    // Every handled item vibrates for 50 ms first and returns true, while unknown items go to the
    // superclass. On API 16 and up, screens opened from here use a left-slide animation bundle,
    // and older systems get a plain start. Most routes then finish this activity through
    // super.finish(), which skips the right-slide transition.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_whatsapp:
                vibrator.vibrate(50);
                SocialLinks.shareToWhatsApp(this);
                break;
            case R.id.action_rateapp:
                vibrator.vibrate(50);
                SocialLinks.rateApp(this);
                break;
            case R.id.action_fb:
                vibrator.vibrate(50);
                SocialLinks.openFacebook(this);
                break;
            case R.id.menu_pro:
                vibrator.vibrate(50);
                Toast.makeText(this, getString(R.string.thanksPro), Toast.LENGTH_SHORT).show();
                SocialLinks.openProVersion(this);
                break;
            case R.id.menu_about:
                vibrator.vibrate(50);
                //Launch About Activity

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        // ActivityOptions.makeCustomAnimation exists from API 16, the first level
                        // above ICE_CREAM_SANDWICH_MR1, which is why older systems take the plain
                        // branch.
                        Bundle options = ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
                        Intent i = new Intent(this, AboutActivity.class);
                        startActivity(i, options);
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    // startActivityOf already finishes through the overriding finish(), so this
                    // branch gets the right-slide transition.
                    startActivityOf(AboutActivity.class);
                    super.finish();
                }
                break;
            case R.id.menu_language:
                vibrator.vibrate(50);
                //Launch Language Activity
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        Bundle options = ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
                        Intent i = new Intent(this, LocaleActivity.class);
                        startActivity(i, options);
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {

                    Intent i = new Intent(this, LocaleActivity.class);
                    startActivity(i);
                    super.finish();
                }
                break;
            case android.R.id.home:
                vibrator.vibrate(50);
                startActivityOf(FirstActivity.class);
                super.finish();
                break;
            case R.id.menu_settings:
                vibrator.vibrate(50);
                //Launch settings activity
                setupInterstitialAd();
                // The interstitial has started loading just above; this branch then opens
                // OptionActivity and finishes, and nothing here shows the ad.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        Bundle options = ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
                        Intent i = new Intent(this, OptionActivity.class);
                        startActivity(i, options);
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }

                } else {
                    Intent i = new Intent(this, OptionActivity.class);
                    startActivity(i);
                    super.finish();
                }
                break;
            case R.id.menu_more_app:
                vibrator.vibrate(50);
                //Launch more app
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        Bundle options = ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
                        Intent i = new Intent(this, MoreActivity.class);
                        startActivity(i, options);
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    Intent i = new Intent(this, MoreActivity.class);
                    startActivity(i);
                    super.finish();
                }
                break;
            case R.id.menu_exit:
                vibrator.vibrate(50);
                // Ask for confirmation before exiting
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setMessage(getString(R.string.exitSure))
                        .setPositiveButton(getString(R.string.btnOk), exitDialogListener)
                        .setNegativeButton(getString(R.string.btnCancel), exitDialogListener)
                        .show();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    // Plays the right-slide transition for any finish() call on this activity; paths that call
    // super.finish() bypass it and use the default animation.
    @Override
    public void finish() {
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_right);
        super.finish();
    }
}
