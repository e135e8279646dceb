/*
 * Presents a screen of device-setting toggles (airplane mode, Bluetooth, Wi-Fi, GPS, mobile data,
 * auto sync, auto rotation, ringer mode, screen timeout and brightness) under a banner ad, with an
 * options menu for navigation. onCreate reads each setting once, shows the matching icon of each
 * on/off pair, ringer trio or six-step timeout group, and then attaches a listener object, built
 * with this activity, to every icon. The public set* methods read the setting again, then either
 * change it directly or open the matching system settings screen, and swap which icon is visible.
 * onStart re-reads airplane mode, GPS and mobile data each time the screen comes back, and on API
 * 23 and up prompts for the write-settings access that the timeout, rotation and brightness writes
 * rely on. Menu items and Back start other activities and finish this one, and finish() is
 * overridden to add a slide-out transition.
 */
package com.jaldenia.battery;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Within each icon group the code makes one view VISIBLE and the others INVISIBLE, so the visible
 * view shows the last state read or written and is the only one of its group that receives taps.
 */
public class OptionActivity extends android.support.v7.app.AppCompatActivity {
    /**
     * Replaced by every call to showMoreAd or showLocaleAd; it stays null until one of them runs,
     * so showInterstitialAd must only be called after one of those.
     */
    InterstitialAd interstitialAd;
    /**
     * Each setting gets one view per state, and both views of a pair get their own click listener
     * in onCreate; which one the user can tap depends on which was made visible.
     */
    private ImageView autoSyncOnImage, autoSyncOffImage, autoRotationOnImage, autoRotationOffImage;
    private ImageView soundOnImage, soundMuteImage, soundVibrateImage;
    private ImageView screenTime15sImage, screenTime30sImage, screenTime1mImage, screenTime2mImage, screenTime10mImage, screenTime30mImage;
    private ImageView airModeOnImage, airModeOffImage;
    /**
     * onCreate binds these two and gives each a listener, but no method here changes their
     * visibility, so they keep whatever the layout sets.
     */
    ImageView statusOnImage, statusOffImage;
    private ImageView bluetoothOnImage, bluetoothOffImage;
    private ImageView wifiOnImage, wifiOffImage;
    private ImageView gpsOnImage, gpsOffImage;
    private ImageView mobDataOnImage, mobDataOffImage;
    private ImageView brightnessImage;
    /**
     * Obtained in onCreate and used for the 50 ms buzz on every menu item that
     * onOptionsItemSelected handles, so menu handling depends on onCreate having run.
     */
    Vibrator vibrator;
    /**
     * Assigned each time showBrightnessDialog runs; until then it is null.
     */
    Window window;
    /**
     * Holds the last SCREEN_BRIGHTNESS read; if a read fails the previous value stays, which is 0
     * on first use, so the seek bar would open at 0.
     */
    int brightness;
    ContentResolver contentResolver;
    /**
     * Set only in onCreate to the stored timeout in milliseconds, or 300000 when the setting is
     * missing.
     */
    int screenTimeout = 0;

    /**
     * Builds the screen, renders the current state of every setting, then wires listeners; each
     * setting is read inside its own try so a failure in one leaves the others rendered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);
        // getSupportActionBar returns null when the theme has no action bar; the
        // NullPointerException is swallowed so the rest of setup still runs without the back arrow
        // and title.
        try {
            android.support.v7.app.ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeAsUpIndicator(R.drawable.back_w);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(getString(R.string.action_settings));
        } catch (NullPointerException e) {
        }
        AdView adView = (AdView) findViewById(R.id.adView);

        // A default request with no extra targeting; the banner view in the layout loads it
        // asynchronously.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        // Must be assigned before any menu item can be chosen, because every handled menu case
        // calls vibrate on it.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // All icon fields are bound here before the state blocks below and the listener wiring at
        // the end dereference them.
        airModeOnImage = (ImageView) findViewById(R.id.imageAirOn);
        airModeOffImage = (ImageView) findViewById(R.id.imageAirOff);
        statusOnImage = (ImageView) findViewById(R.id.imageStatusOn);
        statusOffImage = (ImageView) findViewById(R.id.imageStatusOff);
        brightnessImage = (ImageView) findViewById(R.id.imageBrightness);
        bluetoothOnImage = (ImageView) findViewById(R.id.imageBluetoothOn);
        bluetoothOffImage = (ImageView) findViewById(R.id.imageBluetoothOff);
        wifiOnImage = (ImageView) findViewById(R.id.imageWiFiOn);
        wifiOffImage = (ImageView) findViewById(R.id.imageWiFiOff);
        gpsOnImage = (ImageView) findViewById(R.id.imageGPSOn);
        gpsOffImage = (ImageView) findViewById(R.id.imageGPSOff);
        mobDataOnImage = (ImageView) findViewById(R.id.imageMobDataOn);
        mobDataOffImage = (ImageView) findViewById(R.id.imageMobDataOff);
        autoSyncOnImage = (ImageView) findViewById(R.id.imageAutoSyncOn);
        autoSyncOffImage = (ImageView) findViewById(R.id.imageAutoSyncOff);
        autoRotationOnImage = (ImageView) findViewById(R.id.imageAutoRotationOn);
        autoRotationOffImage = (ImageView) findViewById(R.id.imageAutoRotationOff);
        soundOnImage = (ImageView) findViewById(R.id.imageSound);
        soundMuteImage = (ImageView) findViewById(R.id.imageMute);
        soundVibrateImage = (ImageView) findViewById(R.id.imageVibrate);
        screenTime15sImage = (ImageView) findViewById(R.id.sec15);
        screenTime30sImage = (ImageView) findViewById(R.id.sec30);
        screenTime1mImage = (ImageView) findViewById(R.id.min1);
        screenTime2mImage = (ImageView) findViewById(R.id.min2);
        screenTime10mImage = (ImageView) findViewById(R.id.min10);
        screenTime30mImage = (ImageView) findViewById(R.id.min30);

        //Airplane mode
        try {
            boolean airPlaneMode;
            // A stored value of 1 means airplane mode is on; a missing setting reads as 0, that is
            // off.
            if (android.provider.Settings.System.getInt(getContentResolver(),
                    android.provider.Settings.Global.AIRPLANE_MODE_ON, 0) == 1)
                airPlaneMode = true;
            else
                airPlaneMode = false;
            Log.i("Airplane Mode: ", "" + airPlaneMode);
            // Every state block below follows this shape: hide the view for the other state, show
            // the view for the current one and set its drawable.
            if (airPlaneMode == false) {
                airModeOnImage.setVisibility(View.INVISIBLE);
                airModeOffImage.setVisibility(View.VISIBLE);
                airModeOffImage.setImageResource(R.drawable.air33off2);
            } else if (airPlaneMode == true) {
                airModeOnImage.setVisibility(View.VISIBLE);
                airModeOffImage.setVisibility(View.INVISIBLE);
                airModeOnImage.setImageResource(R.drawable.air33on);
            }
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        }

        //Bluetooth
        try {
            // getDefaultAdapter returns null on hardware without Bluetooth; the isEnabled call
            // then throws NullPointerException, caught below, and both Bluetooth icons keep their
            // layout visibility.
            final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            boolean isEnable = bluetoothAdapter.isEnabled();
            if (isEnable == false) {
                bluetoothOnImage.setVisibility(View.INVISIBLE);
                bluetoothOffImage.setVisibility(View.VISIBLE);
                bluetoothOffImage.setImageResource(R.drawable.switch_off6);
            } else if (isEnable == true) {
                bluetoothOffImage.setVisibility(View.INVISIBLE);
                bluetoothOnImage.setVisibility(View.VISIBLE);
                bluetoothOnImage.setImageResource(R.drawable.switch_on6);
            }
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        }

        //WiFi
        try {
            // If the Wi-Fi service is unavailable the cast yields null and isWifiEnabled throws
            // NullPointerException, which is caught and logged.
            WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            boolean wifiCheck = wifiManager.isWifiEnabled();
            if (wifiCheck == false) {
                wifiOnImage.setVisibility(View.INVISIBLE);
                wifiOffImage.setVisibility(View.VISIBLE);
                wifiOffImage.setImageResource(R.drawable.switch_off6);
            } else if (wifiCheck == true) {
                wifiOffImage.setVisibility(View.INVISIBLE);
                wifiOnImage.setVisibility(View.VISIBLE);
                wifiOnImage.setImageResource(R.drawable.switch_on6);
            }
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        }

        //GPS working
        try {
            // The setting is a comma-separated provider list; for a value such as "gps,network",
            // contains("gps") is true. A null list throws NullPointerException, caught below.
            boolean enabled = android.provider.Settings.Secure.getString(getContentResolver(),
                    android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
                    .contains(LocationManager.GPS_PROVIDER);
            // Both outcomes hide gpsOnImage and show gpsOffImage, differing only in its drawable,
            // so only gpsOffImage's listener can receive taps after this block.
            if (enabled == false) {
                gpsOnImage.setVisibility(View.INVISIBLE);
                gpsOffImage.setVisibility(View.VISIBLE);
                gpsOffImage.setImageResource(R.drawable.gps_9);
            } else if (enabled == true) {
                gpsOnImage.setVisibility(View.INVISIBLE);
                gpsOffImage.setVisibility(View.VISIBLE);
                gpsOffImage.setImageResource(R.drawable.gps_14);
            }
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        }


        //Mobile Data working
        try {
            ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            // Data counts as enabled only when the mobile network is CONNECTED, so data switched
            // on but not yet connected is shown as off. getNetworkInfo returns null on devices
            // without a mobile radio, which lands in the NullPointerException catch.
            boolean mobileDataEnabled = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED;
            if (mobileDataEnabled == false) {
                mobDataOnImage.setVisibility(View.INVISIBLE);
                mobDataOffImage.setVisibility(View.VISIBLE);
                mobDataOffImage.setImageResource(R.drawable.switch_off6);
            } else if (mobileDataEnabled != false) {
                mobDataOffImage.setVisibility(View.INVISIBLE);
                mobDataOnImage.setVisibility(View.VISIBLE);
                mobDataOnImage.setImageResource(R.drawable.switch_on6);
            }
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        }

        //Auto Sync
        try {


            // A static, device-wide flag for the current user, not tied to this activity's
            // resolver.
            boolean isAutoSyncEnable = ContentResolver.getMasterSyncAutomatically();
            if (isAutoSyncEnable == false) {
                autoSyncOnImage.setVisibility(View.INVISIBLE);
                autoSyncOffImage.setVisibility(View.VISIBLE);
                autoSyncOffImage.setImageResource(R.drawable.switch_off6);
            } else if (isAutoSyncEnable == true) {
                autoSyncOffImage.setVisibility(View.INVISIBLE);
                autoSyncOnImage.setVisibility(View.VISIBLE);
                autoSyncOnImage.setImageResource(R.drawable.switch_on6);
            }
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        }

        //Auto Rotation
        try {
            // 1 means auto rotation is on; any other value, including the 0 default for a missing
            // setting, is shown as off.
            int isAutoRotationEnable = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            if (isAutoRotationEnable == 1) {
                autoRotationOffImage.setVisibility(View.INVISIBLE);
                autoRotationOnImage.setVisibility(View.VISIBLE);
                autoRotationOnImage.setImageResource(R.drawable.switch_on6);
            } else {
                autoRotationOnImage.setVisibility(View.INVISIBLE);
                autoRotationOffImage.setVisibility(View.VISIBLE);
                autoRotationOffImage.setImageResource(R.drawable.switch_off6);
            }
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        }

        //Audio Profile
        try {
            // Maps each of the three ringer modes to its own icon; an unknown mode falls to
            // default and leaves all three views as the layout sets them.
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int currentRingerMode = audioManager.getRingerMode();
            switch (currentRingerMode) {
                case AudioManager.RINGER_MODE_SILENT:
                    soundOnImage.setVisibility(View.INVISIBLE);
                    soundVibrateImage.setVisibility(View.INVISIBLE);
                    soundMuteImage.setVisibility(View.VISIBLE);
                    soundMuteImage.setImageResource(R.drawable.sound_mute3);
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    soundOnImage.setVisibility(View.INVISIBLE);
                    soundMuteImage.setVisibility(View.INVISIBLE);
                    soundVibrateImage.setVisibility(View.VISIBLE);
                    soundVibrateImage.setImageResource(R.drawable.sound_vibrate3);
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    soundVibrateImage.setVisibility(View.INVISIBLE);
                    soundMuteImage.setVisibility(View.INVISIBLE);
                    soundOnImage.setVisibility(View.VISIBLE);
                    soundOnImage.setImageResource(R.drawable.sound_on3);
                    break;
                default:
                    break;
            }
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        }

        //Screen Time-Out
        try {
            // Reads the timeout in milliseconds; 300000 is returned only when the setting is
            // absent, and the default case below uses that distinction.
            screenTimeout = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 300000);

            // Only the six exact values written by the setScreenTime methods match a case. For
            // example a stored 60000 shows the 1 min icon, while 45000 goes to default and shows
            // 15 s.
            switch (screenTimeout) {
                case 15000:
                    screenTime30sImage.setVisibility(View.INVISIBLE);
                    screenTime1mImage.setVisibility(View.INVISIBLE);
                    screenTime2mImage.setVisibility(View.INVISIBLE);
                    screenTime10mImage.setVisibility(View.INVISIBLE);
                    screenTime30mImage.setVisibility(View.INVISIBLE);
                    screenTime15sImage.setVisibility(View.VISIBLE);
                    screenTime15sImage.setImageResource(R.drawable.sss15);
                    break;
                case 30000:
                    screenTime15sImage.setVisibility(View.INVISIBLE);
                    screenTime1mImage.setVisibility(View.INVISIBLE);
                    screenTime2mImage.setVisibility(View.INVISIBLE);
                    screenTime10mImage.setVisibility(View.INVISIBLE);
                    screenTime30mImage.setVisibility(View.INVISIBLE);
                    screenTime30sImage.setVisibility(View.VISIBLE);
                    screenTime30sImage.setImageResource(R.drawable.sss30);
                    break;
                case 60000:
                    screenTime15sImage.setVisibility(View.INVISIBLE);
                    screenTime30sImage.setVisibility(View.INVISIBLE);
                    screenTime2mImage.setVisibility(View.INVISIBLE);
                    screenTime10mImage.setVisibility(View.INVISIBLE);
                    screenTime30mImage.setVisibility(View.INVISIBLE);
                    screenTime1mImage.setVisibility(View.VISIBLE);
                    screenTime1mImage.setImageResource(R.drawable.mmm1);
                    break;
                case 120000:
                    screenTime15sImage.setVisibility(View.INVISIBLE);
                    screenTime30sImage.setVisibility(View.INVISIBLE);
                    screenTime1mImage.setVisibility(View.INVISIBLE);
                    screenTime10mImage.setVisibility(View.INVISIBLE);
                    screenTime30mImage.setVisibility(View.INVISIBLE);
                    screenTime2mImage.setVisibility(View.VISIBLE);
                    screenTime2mImage.setImageResource(R.drawable.mmm2);
                    break;
                case 600000:
                    screenTime15sImage.setVisibility(View.INVISIBLE);
                    screenTime30sImage.setVisibility(View.INVISIBLE);
                    screenTime1mImage.setVisibility(View.INVISIBLE);
                    screenTime2mImage.setVisibility(View.INVISIBLE);
                    screenTime30mImage.setVisibility(View.INVISIBLE);
                    screenTime10mImage.setVisibility(View.VISIBLE);
                    screenTime10mImage.setImageResource(R.drawable.mmm10);
                    break;
                case 1800000:
                    screenTime15sImage.setVisibility(View.INVISIBLE);
                    screenTime30sImage.setVisibility(View.INVISIBLE);
                    screenTime1mImage.setVisibility(View.INVISIBLE);
                    screenTime2mImage.setVisibility(View.INVISIBLE);
                    screenTime10mImage.setVisibility(View.INVISIBLE);
                    screenTime30mImage.setVisibility(View.VISIBLE);
                    screenTime30mImage.setImageResource(R.drawable.mmm30);
                    break;
                // Any stored timeout that is not one of the six cycle values lands here and is
                // shown as 15 s, where the click cycle starts. A stored value such as 300000 (5
                // min) stays; only a missing setting, read as the 300000 fallback, is written as
                // 15000 ms.
                default:
                    screenTime30sImage.setVisibility(View.INVISIBLE);
                    screenTime1mImage.setVisibility(View.INVISIBLE);
                    screenTime2mImage.setVisibility(View.INVISIBLE);
                    screenTime10mImage.setVisibility(View.INVISIBLE);
                    screenTime30mImage.setVisibility(View.INVISIBLE);
                    screenTime15sImage.setVisibility(View.VISIBLE);
                    screenTime15sImage.setImageResource(R.drawable.sss15);
                    // Tells a missing setting apart from a stored 300000, since both produce the
                    // same int from getInt above.
                    if (android.provider.Settings.System.getString(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT) == null) {
                        // Runs during onCreate, before onStart can prompt for write access on API
                        // 23 and up, so the write depends on access granted earlier.
                        android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 15000);
                        Toast.makeText(this, "Screen Timeout: 15 sec", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        }
        // Wiring comes after every state block, so all icons get listeners whatever state was
        // found; each listener object receives this activity as its only argument.
        airModeOnImage.setOnClickListener(new OptionAirModeOnIconListener(this));
        airModeOffImage.setOnClickListener(new OptionAirModeOffIconListener(this));
        brightnessImage.setOnClickListener(new OptionBrightnessClickListener(this));
        statusOffImage.setOnClickListener(new SwitchOnClickListener(this));
        statusOnImage.setOnClickListener(new SwitchOffClickListener(this));
        bluetoothOnImage.setOnClickListener(new OptionBluetoothOnIconListener(this));
        bluetoothOffImage.setOnClickListener(new OptionBluetoothOffIconListener(this));
        wifiOnImage.setOnClickListener(new OptionWiFiOnIconListener(this));
        wifiOffImage.setOnClickListener(new OptionWiFiOffIconListener(this));
        gpsOnImage.setOnClickListener(new OptionGpsOnIconListener(this));
        gpsOffImage.setOnClickListener(new OptionGpsOffIconListener(this));
        mobDataOnImage.setOnClickListener(new OptionMobDataOnIconListener(this));
        mobDataOffImage.setOnClickListener(new OptionMobDataOffIconListener(this));
        autoSyncOnImage.setOnClickListener(new OptionAutoSyncOnIconListener(this));
        autoSyncOffImage.setOnClickListener(new OptionAutoSyncOffIconListener(this));
        autoRotationOnImage.setOnClickListener(new OptionAutoRotationOnIconListener(this));
        autoRotationOffImage.setOnClickListener(new OptionAutoRotationOffIconListener(this));
        soundOnImage.setOnClickListener(new SoundOnClickListener(this));
        soundVibrateImage.setOnClickListener(new SoundVibrateClickListener(this));
        soundMuteImage.setOnClickListener(new SoundMuteClickListener(this));
        screenTime15sImage.setOnClickListener(new ScreenTime15sClickListener(this));
        screenTime30sImage.setOnClickListener(new ScreenTime30sClickListener(this));
        screenTime1mImage.setOnClickListener(new ScreenTime1mClickListener(this));
        screenTime2mImage.setOnClickListener(new ScreenTime2mClickListener(this));
        screenTime10mImage.setOnClickListener(new ScreenTime10mClickListener(this));
        screenTime30mImage.setOnClickListener(new ScreenTime30mClickListener(this));
    }


    /**
     * Builds a dialog with a seek bar over the 0 to 255 SCREEN_BRIGHTNESS range, starts it at the
     * current value, and leaves live changes to BrightnessSeekBarListener and confirmation to
     * OptionBrightnessOkListener.
     */
    public void showBrightnessDialog() {
        try {
            AlertDialog.Builder brightnessDialogBox = new AlertDialog.Builder(this);
            SeekBar brightnessSeekBar = new SeekBar(this);
            // 255 matches the top of the system brightness scale, so seek bar progress can be
            // written back without scaling; the key increment of 1 lets arrow keys step one unit.
            brightnessSeekBar.setMax(255);
            brightnessSeekBar.setKeyProgressIncrement(1);
            window = getWindow();
            contentResolver = getContentResolver();
            brightnessDialogBox.setIcon(R.drawable.brightness_logo);
            brightnessDialogBox.setTitle(getString(R.string.brightness));
            brightnessDialogBox.setView(brightnessSeekBar);
            try {
                // Throws SettingNotFoundException when the device has never stored a brightness;
                // that is logged and brightness keeps its previous value.
                brightness = android.provider.Settings.System.getInt(contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS);
            } catch (android.provider.Settings.SettingNotFoundException e) {
                Log.e("Error", "Cannot access system brightness");
                e.printStackTrace();
            }
            // Set before the listener is attached, so this initial setProgress does not reach
            // BrightnessSeekBarListener.
            brightnessSeekBar.setProgress(brightness);
            // The listener receives the builder as well as the activity, so it can reach the
            // dialog's configuration.
            brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this, brightnessDialogBox));
            brightnessDialogBox.setPositiveButton(getString(R.string.btnOk), new OptionBrightnessOkListener(this));
            brightnessDialogBox.create();
            // show() on the builder creates and displays the dialog in one step.
            brightnessDialogBox.show();
        } catch (SecurityException e) {
            Log.e("exception", "" + e);
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    }

    /**
     * Launches the given activity with an explicit Intent and then calls this class's finish(), so
     * the slide-right transition from the override applies.
     */
    void openActivity(Class activity) {
        Intent intent = new Intent();
        intent.setClass(this, activity);
        startActivity(intent);
        OptionActivity.this.finish();
    }
    /**
     * Calls the superclass finish directly, bypassing the override, so no custom transition is
     * requested.
     */
    void leaveScreen() { super.finish(); }

    /**
     * Replaces the default back behaviour: Back always opens FirstActivity and closes this screen
     * instead of returning to whatever was below.
     */
    @Override
    public void onBackPressed() {
        openActivity(FirstActivity.class);
        super.finish();
    }


    /**
     * Airplane mode is not switched here; the method only opens a system settings screen. The icon
     * is refreshed by onStart once the user comes back from that screen.
     */
    public void setAirMode(View view) {
        boolean isEnabled = Settings.System.getInt(this.getContentResolver(), android.provider.Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
        // The toast names the action the user should take on the opened screen, not a change
        // already made.
        if (isEnabled == false) {
            Toast.makeText(this, "Enable Flight Mode", Toast.LENGTH_SHORT).show();
            // Below API 19 the general wireless settings screen is used; from 19 on the dedicated
            // airplane-mode screen is opened.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                boolean isEnabled2 = Settings.System.getInt(this.getContentResolver(), android.provider.Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
                if (isEnabled2 == false) {

                }
            } else {
                try {
                    // A device without a handler for this action throws ActivityNotFoundException,
                    // which is logged and leaves the user on this screen.
                    Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException e) {
                    Log.e("exception", "" + e);
                }
            }
        } else if (isEnabled != false) {
            Toast.makeText(this, "Disable Flight Mode", Toast.LENGTH_SHORT).show();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                boolean isEnabled2 = Settings.System.getInt(this.getContentResolver(), android.provider.Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
                if (isEnabled2 == false) {
                }
            } else {
                Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                startActivity(intent);
            }
        }
    }


    /**
     * Runs after onCreate and again each time the screen returns to the foreground, for example
     * after the settings screens opened by setAirMode, setGPS or setMobData, so those three icons
     * are refreshed here.
     */
    @Override
    protected void onStart() {
        super.onStart();

        //Airplane mode
        boolean airPlaneMode = false;
        if (Settings.System.getInt(getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) == 1)
            airPlaneMode = true;

        // On API 23 and up, writing system settings needs a separate user grant; while it is
        // missing, the dialog and the request below are raised again on every onStart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // canWrite reports whether this package may modify system settings; the dialog sends
            // the user toward the screen where that is granted.
            if (!Settings.System.canWrite(this)) {
                showPermissionDialog("Permission Needed", "Please click on ALLOW on Write System Settings to view the details."
                        , Manifest.permission.WRITE_SETTINGS, 1, getPackageName());
            }

            // Request code 1 ties this request to the case handled in onRequestPermissionsResult.
            int permission = checkSelfPermission(Manifest.permission.WRITE_SETTINGS);
            List<String> permissionsNeeded = new ArrayList<String>();
            if (permission != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.WRITE_SETTINGS);
            }

            if (!permissionsNeeded.isEmpty()) {
                requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 1);
            }
        }
        // The airplane icon is updated regardless of the permission outcome, using the value read
        // at the top of onStart.
        if (airPlaneMode == false) {
            airModeOnImage.setVisibility(View.INVISIBLE);
            airModeOffImage.setVisibility(View.VISIBLE);
            airModeOffImage.setImageResource(R.drawable.air33off2);
        } else if (airPlaneMode != false) {
            airModeOnImage.setVisibility(View.VISIBLE);
            airModeOffImage.setVisibility(View.INVISIBLE);
            airModeOnImage.setImageResource(R.drawable.air33on);
        }


        //GPS working
        try {
            // A null provider list throws NullPointerException, which is caught below, as in
            // onCreate.
            boolean enabled = android.provider.Settings.Secure.getString(getContentResolver(),
                    android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
                    .contains(LocationManager.GPS_PROVIDER);
            if (enabled == false) {
                gpsOnImage.setVisibility(View.INVISIBLE);
                gpsOffImage.setVisibility(View.VISIBLE);
                gpsOffImage.setImageResource(R.drawable.gps_9);
            } else if (enabled == true) {
                gpsOnImage.setVisibility(View.INVISIBLE);
                gpsOffImage.setVisibility(View.VISIBLE);
                gpsOffImage.setImageResource(R.drawable.gps_14);
            }
        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        }

        //Mobile data working
        boolean mobileDataEnabled = isMobileDataEnabled();
        // Uses isMobileDataEnabled, the telephony data flag, unlike onCreate's connection check;
        // data switched on but not connected shows on here and off in onCreate.
        if (mobileDataEnabled == false) {
            mobDataOnImage.setVisibility(View.INVISIBLE);
            mobDataOffImage.setVisibility(View.VISIBLE);
            mobDataOffImage.setImageResource(R.drawable.switch_off6);
        } else if (mobileDataEnabled != false) {
            mobDataOffImage.setVisibility(View.INVISIBLE);
            mobDataOnImage.setVisibility(View.VISIBLE);
            mobDataOnImage.setImageResource(R.drawable.switch_on6);
        }


    }

    /**
     * Request code 1 only writes each outcome to standard output; nothing on screen changes. Other
     * codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // permissions and grantResults are parallel arrays; if the user cancels, both can
                // be empty and the loop does nothing.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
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
    }

    /**
     * Shows a two-button prompt; OK hands the package name to PermissionSettingsListener and
     * Cancel goes to ReturnToFirstDialogListener, both built with this activity.
     */
    public void showPermissionDialog(String title, String msg, final String permission, final int requestCode, String pkgName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(OptionActivity.this);
        // The builder setters return the builder, so the title, message and both buttons are
        // chained onto one object.
        builder.setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, new PermissionSettingsListener(this, pkgName))
                .setNegativeButton(android.R.string.cancel, new ReturnToFirstDialogListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    //Bluetooth
    public void setBluetooth(View view) {
        // A null adapter on hardware without Bluetooth throws before any toast, and the empty
        // catch leaves the icons unchanged.
        try {
            final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            boolean isEnable = bluetoothAdapter.isEnabled();
            if (isEnable == false) {
                Toast.makeText(this, "Bluetooth is ON now", Toast.LENGTH_SHORT).show();
                // enable and disable start the change asynchronously and return at once; the icons
                // are swapped immediately without waiting for the adapter to report the new state.
                bluetoothAdapter.enable();
                bluetoothOffImage.setVisibility(View.INVISIBLE);
                bluetoothOnImage.setVisibility(View.VISIBLE);
                bluetoothOnImage.setImageResource(R.drawable.switch_on6);
            } else if (isEnable == true) {
                Toast.makeText(this, "Bluetooth is OFF now", Toast.LENGTH_SHORT).show();
                bluetoothAdapter.disable();
                bluetoothOnImage.setVisibility(View.INVISIBLE);
                bluetoothOffImage.setVisibility(View.VISIBLE);
                bluetoothOffImage.setImageResource(R.drawable.switch_off6);
            }
        } catch (Exception e) {
        }
    }

    //WiFi
    public void setWiFi(View view) {
        try {
            WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            // Read before switching off so the off toast can name the network being left; getSSID
            // may return a quoted name or a placeholder when no network is connected.
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            boolean wifiCheck = wifiManager.isWifiEnabled();
            if (wifiCheck == false) {
                Toast.makeText(this, "WiFi is ON now", Toast.LENGTH_SHORT).show();
                // If setWifiEnabled or anything before it throws, the empty catch swallows it and
                // the icons keep their previous state.
                wifiManager.setWifiEnabled(true);
                wifiOffImage.setVisibility(View.INVISIBLE);
                wifiOnImage.setVisibility(View.VISIBLE);
                wifiOnImage.setImageResource(R.drawable.switch_on6);
            } else if (wifiCheck == true) {
                Toast.makeText(this, "WiFi is OFF now" + ", Network: " + wifiInfo.getSSID(), Toast.LENGTH_SHORT).show();
                wifiManager.setWifiEnabled(false);
                wifiOnImage.setVisibility(View.INVISIBLE);
                wifiOffImage.setVisibility(View.VISIBLE);
                wifiOffImage.setImageResource(R.drawable.switch_off6);
            }
        } catch (Exception e) {
        }
    }

    //GPS working
    public void setGPS(View view) {
        // Both branches open the location settings screen and differ only in the toast; the GPS
        // icon is refreshed by onStart once the user returns.
        try {
            boolean enabled = android.provider.Settings.Secure.getString(getContentResolver(),
                    android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
                    .contains(LocationManager.GPS_PROVIDER);

            if (enabled == false) {
                Toast.makeText(this, "Turn ON GPS", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            } else if (enabled == true) {
                Toast.makeText(this, "Turn OFF GPS", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        } catch (Exception e) {
        }
    }

    //Mob data
    public void setMobData(View v) {
        // Below API 20, data is switched through hidden methods reached by reflection; from API 20
        // on, the method only opens the system data usage screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            try {
                ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                // Same connected-state test as onCreate, so connected means on and anything else
                // means off.
                boolean mobileDataEnabled = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED;
                if (mobileDataEnabled == false) {
                    Toast.makeText(this, "Mobile Data is ON now", Toast.LENGTH_SHORT).show();
                    // Switching on goes through the service object behind ConnectivityManager,
                    // while switching off invokes ConnectivityManager's own hidden method below.
                    setMobileDataReflective(this, true);
                    mobDataOffImage.setVisibility(View.INVISIBLE);
                    mobDataOnImage.setVisibility(View.VISIBLE);
                    mobDataOnImage.setImageResource(R.drawable.switch_on6);
                } else if (mobileDataEnabled != false) {
                    Toast.makeText(this, "Mobile Data is OFF now", Toast.LENGTH_SHORT).show();
                    try {
                        // getDeclaredMethod finds only methods declared directly on
                        // ConnectivityManager; setAccessible is needed because the method is
                        // hidden.
                        Method dataMtd = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled", boolean.class);
                        dataMtd.setAccessible(true);
                        dataMtd.invoke(connManager, false);
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Reflection failures are caught and printed just above, so the icon is
                    // swapped whether or not the call succeeded.
                    mobDataOnImage.setVisibility(View.INVISIBLE);
                    mobDataOffImage.setVisibility(View.VISIBLE);
                    mobDataOffImage.setImageResource(R.drawable.switch_off6);
                }
            } catch (android.content.ActivityNotFoundException e) {
                Log.e("exception", "" + e);
            } catch (SecurityException e) {
                Log.e("exception", "" + e);
            } catch (NullPointerException e) {
                Log.e("exception", "" + e);
            } catch (Exception e) {
                Log.e("exception", "" + e);
            }
        } else {
            try {

                Intent intent = new Intent();
                // Targets a specific activity of the system settings package by class name; where
                // that class does not exist, ActivityNotFoundException is logged and nothing
                // opens.
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                Log.e("exception", "" + e);
            } catch (SecurityException e) {
                Log.e("exception", "" + e);
            } catch (NullPointerException e) {
                Log.e("exception", "" + e);
            } catch (Exception e) {
                Log.e("exception", "" + e);
            }
        }
    }

    /**
     * Asks TelephonyManager's hidden getDataEnabled via reflection and returns false whenever
     * anything fails, so an unsupported device reports data as off.
     */
    public boolean isMobileDataEnabled() {
        boolean mobileDataEnabled = false; // Assume disabled
        try {
            TelephonyManager telephonyService = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // getDeclaredMethod searches only the runtime class of the service object, so a method
            // declared on a superclass throws NoSuchMethodException and the result stays false.
            Method getDataEnabled = telephonyService.getClass().getDeclaredMethod("getDataEnabled");
            if (null != getDataEnabled) {
                // The reflective result is a boxed Boolean and is unboxed here.
                mobileDataEnabled = (Boolean) getDataEnabled.invoke(telephonyService);
            }
        } catch (Exception ex) {
            Log.i("Error getting mobile: ", "" + ex);
        }
        return mobileDataEnabled;
    }

    /**
     * Reads ConnectivityManager's private mService field to get the underlying service object,
     * then invokes its setMobileDataEnabled(boolean) reflectively.
     */
    private void setMobileDataReflective(Context context, boolean enable) {
        try {
            //try to set mobile data using internal android api
            ConnectivityManager dataManager;
            dataManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            final Class conmanClass = Class.forName(dataManager.getClass().getName());
            // setAccessible is required because mService is private; if the field is absent,
            // NoSuchFieldException is printed and nothing changes.
            final Field iConnectivityManagerField = conmanClass.getDeclaredField("mService");
            iConnectivityManagerField.setAccessible(true);
            final Object iConnectivityManager = iConnectivityManagerField.get(dataManager);
            final Class iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());
            // Boolean.TYPE selects the primitive boolean overload, matching a method declared as
            // setMobileDataEnabled(boolean).
            final Method setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            setMobileDataEnabledMethod.setAccessible(true);
            // A SecurityException is not among the catches here; it propagates to setMobData,
            // whose own SecurityException catch logs it.
            setMobileDataEnabledMethod.invoke(iConnectivityManager, enable);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    //Auto Sync
    public void setAutoSync(View view) {
        // The toast is shown before the change, so if setMasterSyncAutomatically throws, the toast
        // still appears but the empty catch leaves the icons unchanged.
        try {
            boolean isAutoSyncEnable = ContentResolver.getMasterSyncAutomatically();
            if (isAutoSyncEnable == false) {
                Toast.makeText(this, "Auto Sync is enabled now", Toast.LENGTH_SHORT).show();
                // A static, device-wide switch that needs the sync-settings write permission.
                ContentResolver.setMasterSyncAutomatically(true);
                autoSyncOffImage.setVisibility(View.INVISIBLE);
                autoSyncOnImage.setVisibility(View.VISIBLE);
                autoSyncOnImage.setImageResource(R.drawable.switch_on6);
            } else if (isAutoSyncEnable == true) {
                Toast.makeText(this, "Auto Sync is disabled now", Toast.LENGTH_SHORT).show();
                ContentResolver.setMasterSyncAutomatically(false);
                autoSyncOnImage.setVisibility(View.INVISIBLE);
                autoSyncOffImage.setVisibility(View.VISIBLE);
                autoSyncOffImage.setImageResource(R.drawable.switch_off6);
            }
        } catch (Exception e) {
        }
    }

    //Auto Rotation
    public void setAutoRotation(View view) {
        // The write comes before the toast and icon swap, so a rejected write shows nothing and
        // changes nothing.
        try {
            int isAutoRotationEnable = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            if (isAutoRotationEnable == 1) {
                // Inverts the current value: 1 becomes 0, and 0 or any other value becomes 1.
                Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                Toast.makeText(this, "Auto Rotation is Off now", Toast.LENGTH_SHORT).show();
                autoRotationOnImage.setVisibility(View.INVISIBLE);
                autoRotationOffImage.setVisibility(View.VISIBLE);
                autoRotationOffImage.setImageResource(R.drawable.switch_off6);
            } else {
                Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
                Toast.makeText(this, "Auto Rotation is On now", Toast.LENGTH_SHORT).show();
                autoRotationOffImage.setVisibility(View.INVISIBLE);
                autoRotationOnImage.setVisibility(View.VISIBLE);
                autoRotationOnImage.setImageResource(R.drawable.switch_on6);
            }
        } catch (Exception e) {
        }
    }

    //Sound-On
    public void setSoundOn(View v) {

        // Sets VIBRATE, not NORMAL; together with setSoundVibrate (to SILENT) and setSoundMute (to
        // NORMAL) the three form the cycle normal, vibrate, silent, normal.
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Moving from NORMAL to VIBRATE does not involve Do Not Disturb, so this method skips
            // the access check the other two make.
            audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            soundOnImage.setVisibility(View.INVISIBLE);
            soundMuteImage.setVisibility(View.INVISIBLE);
            soundVibrateImage.setVisibility(View.VISIBLE);
            soundVibrateImage.setImageResource(R.drawable.sound_vibrate3);
            Toast.makeText(this, "Sound: Vibrate", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    //Sound-Vibrate
    public void setSoundVibrate(View v) {

        try {
            // On API 24 and up, changing the ringer to or from SILENT can throw SecurityException
            // without Do Not Disturb access; the check only opens a settings screen and returns,
            // so setRingerMode still runs right away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                checkDoNotDisturbAccess();
            }
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // If this throws, the empty catch swallows it and the icons stay as they were.
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            soundOnImage.setVisibility(View.INVISIBLE);
            soundVibrateImage.setVisibility(View.INVISIBLE);
            soundMuteImage.setVisibility(View.VISIBLE);
            soundMuteImage.setImageResource(R.drawable.sound_mute3);
            Toast.makeText(this, "Sound: Mute", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    //Sound-Mute
    public void setSoundMute(View v) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                checkDoNotDisturbAccess();
            }
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Leaving SILENT also involves Do Not Disturb, which is why the same access check runs
            // first.
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            soundVibrateImage.setVisibility(View.INVISIBLE);
            soundMuteImage.setVisibility(View.INVISIBLE);
            soundOnImage.setVisibility(View.VISIBLE);
            soundOnImage.setImageResource(R.drawable.sound_on3);
            Toast.makeText(this, "Sound: On", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * When access is missing, shows a hint and opens the notification-policy access screen; it
     * does not wait for or recheck the user's choice.
     */
    private void checkDoNotDisturbAccess() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isDndAccessGranted()) {
                Toast.makeText(this, "Please enable \"Do Not Disturb access\" for this app", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
            }
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    }

    /**
     * isNotificationPolicyAccessGranted exists from API 23; the annotation marks that, and every
     * caller checks API 24 or higher first.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean isDndAccessGranted() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager.isNotificationPolicyAccessGranted();
    }

    /**
     * Advances the timeout cycle 15 s, 30 s, 1 min, 2 min, 10 min, 30 min, back to 15 s: each
     * method writes the next value and shows its icon, and is named for the value being left.
     */
    public void setScreenTime15s(View view) {

        try {
            // 30000 ms is 30 s. The write comes first, so if it is rejected the empty catch leaves
            // the toast and icons unchanged.
            android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 30000);
            Toast.makeText(this, "Screen Timeout: 30 sec", Toast.LENGTH_SHORT).show();
            screenTime15sImage.setVisibility(View.INVISIBLE);
            screenTime1mImage.setVisibility(View.INVISIBLE);
            screenTime2mImage.setVisibility(View.INVISIBLE);
            screenTime10mImage.setVisibility(View.INVISIBLE);
            screenTime30mImage.setVisibility(View.INVISIBLE);
            screenTime30sImage.setVisibility(View.VISIBLE);
            screenTime30sImage.setImageResource(R.drawable.sss30);
        } catch (Exception e) {
        }
    }

    public void setScreenTime30s(View view) {
        try {
            // 60000 ms is 1 min, the step after 30 s.
            android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 60000);
            Toast.makeText(this, "Screen Timeout: 1 min", Toast.LENGTH_SHORT).show();
            screenTime15sImage.setVisibility(View.INVISIBLE);
            screenTime30sImage.setVisibility(View.INVISIBLE);
            screenTime2mImage.setVisibility(View.INVISIBLE);
            screenTime10mImage.setVisibility(View.INVISIBLE);
            screenTime30mImage.setVisibility(View.INVISIBLE);
            screenTime1mImage.setVisibility(View.VISIBLE);
            screenTime1mImage.setImageResource(R.drawable.mmm1);
        } catch (Exception e) {
        }
    }

    public void setScreenTime1m(View view) {
        try {
            // 120000 ms is 2 min, the step after 1 min.
            android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 120000);
            Toast.makeText(this, "Screen Timeout: 2 min", Toast.LENGTH_SHORT).show();
            screenTime15sImage.setVisibility(View.INVISIBLE);
            screenTime30sImage.setVisibility(View.INVISIBLE);
            screenTime1mImage.setVisibility(View.INVISIBLE);
            screenTime10mImage.setVisibility(View.INVISIBLE);
            screenTime30mImage.setVisibility(View.INVISIBLE);
            screenTime2mImage.setVisibility(View.VISIBLE);
            screenTime2mImage.setImageResource(R.drawable.mmm2);
        } catch (Exception e) {
        }
    }

    public void setScreenTime2m(View view) {
        try {
            // 600000 ms is 10 min, the step after 2 min.
            android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 600000);
            Toast.makeText(this, "Screen Timeout: 10 min", Toast.LENGTH_SHORT).show();
            screenTime15sImage.setVisibility(View.INVISIBLE);
            screenTime30sImage.setVisibility(View.INVISIBLE);
            screenTime1mImage.setVisibility(View.INVISIBLE);
            screenTime2mImage.setVisibility(View.INVISIBLE);
            screenTime30mImage.setVisibility(View.INVISIBLE);
            screenTime10mImage.setVisibility(View.VISIBLE);
            screenTime10mImage.setImageResource(R.drawable.mmm10);
        } catch (Exception e) {
        }
    }

    public void setScreenTime10m(View view) {
        try {
            // 1800000 ms is 30 min, the last step before the cycle wraps.
            android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 1800000);
            Toast.makeText(this, "Screen Timeout: 30 min", Toast.LENGTH_SHORT).show();
            screenTime15sImage.setVisibility(View.INVISIBLE);
            screenTime30sImage.setVisibility(View.INVISIBLE);
            screenTime1mImage.setVisibility(View.INVISIBLE);
            screenTime2mImage.setVisibility(View.INVISIBLE);
            screenTime10mImage.setVisibility(View.INVISIBLE);
            screenTime30mImage.setVisibility(View.VISIBLE);
            screenTime30mImage.setImageResource(R.drawable.mmm30);
        } catch (Exception e) {
        }
    }

    public void setScreenTime30m(View view) {
        try {
            // Wraps the cycle back to 15000 ms, the same value onCreate's default case shows for
            // unmatched timeouts.
            android.provider.Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 15000);
            Toast.makeText(this, "Screen Timeout: 15 sec", Toast.LENGTH_SHORT).show();
            screenTime15sImage.setVisibility(View.VISIBLE);
            screenTime30sImage.setVisibility(View.INVISIBLE);
            screenTime1mImage.setVisibility(View.INVISIBLE);
            screenTime2mImage.setVisibility(View.INVISIBLE);
            screenTime10mImage.setVisibility(View.INVISIBLE);
            screenTime30mImage.setVisibility(View.INVISIBLE);
            screenTime15sImage.setImageResource(R.drawable.sss15);
        } catch (Exception e) {
        }
    }

    //Show AD #More
    public void showMoreAd() {
        // Each call creates a new interstitial and replaces the field, so only the most recent one
        // can be shown through showInterstitialAd.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_banishbhaskar_window_more));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous; the menu handler starts MoreActivity and finishes this screen
        // right after this call returns.
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new OptionMoreAdListener(this));
    }

    //Show AD #Locale
    public void showLocaleAd() {
        // Same pattern as showMoreAd, with a different ad unit resource and
        // OptionLocaleAdListener.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_banishbhaskar_window_locale));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new OptionLocaleAdListener(this));
    }

    /**
     * Requires interstitialAd to have been assigned by showMoreAd or showLocaleAd.
     */
    public void showInterstitialAd() {

        // If loading has not finished, nothing is shown and no retry is scheduled.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_option, menu);
        // Icons are assigned in code here, overriding any icons the menu resource gives these
        // items.
        menu.findItem(R.id.action_report).setIcon(R.drawable.report_5);
        menu.findItem(R.id.action_rateapp).setIcon(R.drawable.star_3);
        menu.findItem(R.id.action_fb).setIcon(R.drawable.fo_logo);
        menu.findItem(R.id.action_whatsapp).setIcon(R.drawable.ws);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every handled item buzzes for 50 ms and returns true; unhandled ids fall through to the
        // superclass.
        switch (id) {
            case R.id.action_report:
                vibrator.vibrate(50);
                // ActivityOptions.makeCustomAnimation needs API 16, which is what greater than
                // ICE_CREAM_SANDWICH_MR1 (15) means; older devices start the activity without the
                // slide.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        startActivity(new Intent(OptionActivity.this, ReportActivity.class), ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        // super.finish skips this class's override, so the screen closes without
                        // the slide-right transition and only the slide-in-left options apply.
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    startActivity(new Intent(OptionActivity.this, ReportActivity.class));
                    super.finish();
                }
                return true;
            case R.id.action_rateapp:
                vibrator.vibrate(50);
                // Delegates to SocialLinks with this activity as context; this screen stays open.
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
                // Starts loading the interstitial just before leaving for MoreActivity.
                showMoreAd();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        startActivity(new Intent(OptionActivity.this, MoreActivity.class), ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        // OptionActivity.super.finish is the same superclass call as super.finish,
                        // again bypassing the overridden finish.
                        OptionActivity.super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    startActivity(new Intent(OptionActivity.this, MoreActivity.class));
                    OptionActivity.super.finish();
                }
                return true;
            case R.id.menu_pro:
                vibrator.vibrate(50);
                SocialLinks.openProVersion(this);
                return true;
            case R.id.menu_language:
                vibrator.vibrate(50);
                // Same pattern as menu_more_app, loading the locale interstitial before opening
                // LocaleActivity.
                showLocaleAd();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        startActivity(new Intent(OptionActivity.this, LocaleActivity.class), ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        OptionActivity.super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    startActivity(new Intent(OptionActivity.this, LocaleActivity.class));
                    OptionActivity.super.finish();
                }
                return true;
            // Does the same as action_report: opens ReportActivity and closes this screen.
            case R.id.menu_report:
                vibrator.vibrate(50);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        startActivity(new Intent(OptionActivity.this, ReportActivity.class), ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    startActivity(new Intent(OptionActivity.this, ReportActivity.class));
                    super.finish();
                }
                return true;
            case R.id.menu_about:
                vibrator.vibrate(50);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        startActivity(new Intent(OptionActivity.this, AboutActivity.class), ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    startActivity(new Intent(OptionActivity.this, AboutActivity.class));
                    super.finish();
                }
                return true;
            case R.id.menu_exit:
                vibrator.vibrate(50);
                // A confirmation dialog; nothing is closed until the user answers.
                AlertDialog.Builder exitDialogBox = new AlertDialog.Builder(this);
                exitDialogBox.setMessage(getString(R.string.exitSure));
                // Both buttons share exitListener, which can tell them apart by the which argument
                // passed to OnClickListener.onClick.
                exitDialogBox.setPositiveButton(getString(R.string.btnOk), exitListener);
                exitDialogBox.setNegativeButton(getString(R.string.btnCancel), exitListener);
                exitDialogBox.show();
                return true;
            // The action bar's up arrow, enabled in onCreate, behaves like Back and returns to
            // FirstActivity.
            case android.R.id.home:
                vibrator.vibrate(50);
                // openActivity already finishes through the override with the slide-right
                // transition; the super.finish call that follows is made on an activity already
                // finishing.
                openActivity(FirstActivity.class);
                super.finish();
                return true;
        }
        // Lets the superclass handle ids not matched above, such as items added by other
        // components.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Initialized when the activity object is constructed, before onCreate, and reused for both
     * exit buttons.
     */
    DialogInterface.OnClickListener exitListener = new OptionExitDialogListener(this);

    /**
     * Every call to this.finish(), including the one in openActivity, requests the slide-right
     * transition; paths that call super.finish() directly skip it.
     */
    @Override
    public void finish() {
        // Requested before the superclass finish so the transition is set for the exit that
        // follows.
        super.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

        super.finish();
    }

}
