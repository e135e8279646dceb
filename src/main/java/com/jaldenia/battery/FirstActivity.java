/*
 * Runs the main battery screen. onCreate loads the layout and a banner ad, counts launches toward
 * a rating prompt, binds the views, and sets the Bluetooth, Wi-Fi, ringer and screen-timeout icons
 * from the current system state. It then registers a BatteryReceiver, built with this activity and
 * an icon animator, for ACTION_BATTERY_CHANGED; onDestroy unregisters it. A tap on a quick-setting
 * icon reaches a public method here through a small listener class that holds this activity. That
 * method changes the system setting first and then shows only the matching icon of its group.
 * Screen-timeout and brightness changes check write-settings access first and may show a
 * permission dialog instead, and most menu items start another activity and finish this one.
 */
package com.jaldenia.battery;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldenia.battery.service.BatteryBootService;
import com.jaldenia.battery.service.BatteryService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FirstActivity extends AppCompatActivity {
    /**
     * The battery text and image views below are bound once in onCreate and, apart from the
     * Fahrenheit text, handed out through the getters at the end. Each stays null until onCreate
     * has run its findViewById block, so code holding this activity must not read them earlier.
     */
    private TextView levelText;
    private TextView healthText;
    private TextView statusText;
    private TextView tempCelsiusText;
    private TextView tempFahrenheitText;
    private TextView voltText;
    private TextView technologyText;
    private TextView capacityText;

    /**
     * These usage-estimate texts are only bound and exposed through getters; nothing in this class
     * writes to them.
     */
    private TextView standbyText;
    private TextView phoneCallText;
    private TextView mobileDataText;
    private TextView wifiText;
    private TextView moviesText;
    private TextView musicText;
    private TextView chargingStatusText;
    private TextView timeFullText;

    /**
     * The Bluetooth, Wi-Fi, sound and screen-timeout images form groups of two, three and six.
     * Every handler here leaves one image of its group VISIBLE and sets the rest INVISIBLE rather
     * than GONE, so the hidden images keep their layout space.
     */
    private ImageView batteryStateImage;
    private ImageView chargeSymbolImage;
    private ImageView bluetoothOnImage;
    private ImageView bluetoothOffImage;
    private ImageView wifiOnImage;
    private ImageView wifiOffImage;
    private ImageView soundOnImage;
    private ImageView soundMuteImage;
    private ImageView soundVibrateImage;
    private ImageView brightnessImage;
    private ImageView screen15SecImage;
    private ImageView screen30SecImage;
    private ImageView screen1MinImage;
    private ImageView screen2MinImage;
    private ImageView screen10MinImage;
    private ImageView screen30MinImage;

    /**
     * resolver and window are filled each time showBrightnessDialog runs. brightnessValue holds
     * the last SCREEN_BRIGHTNESS read, in the 0 to 255 range the seek bar uses, and keeps its
     * earlier value (0 at first) when that read fails.
     */
    ContentResolver resolver;
    Window window;
    int brightnessValue;

    /**
     * shareFab is animated in when the screen opens. crossFab, fbFab and whatsappFab belong to the
     * share menu that onBackPressed folds away again.
     */
    FloatingActionButton shareFab;
    FloatingActionButton crossFab;
    FloatingActionButton fbFab;
    FloatingActionButton whatsappFab;

    /**
     * The animations are loaded once in onCreate. onBackPressed starts the same fabCloseAnim
     * object on three buttons at once, so these are shared instances, not one per view.
     */
    Animation fabOpenAnim;
    Animation fabCloseAnim;
    Animation rotateClockwiseAnim;
    Animation rotateAnticlockwiseAnim;
    Animation fadeInAnim;
    Animation fadeOutAnim;

    Button optimizeButton;
    LinearLayout modesLayout;
    LinearLayout rankLayout;
    LinearLayout chargeLayout;
    LinearLayout systemLayout;
    LinearLayout localeLayout;
    LinearLayout usageLayout;

    /**
     * Boxed Boolean that starts as false, so the unboxing check in onBackPressed never meets null;
     * onBackPressed sets it back to false after closing the menu.
     */
    Boolean fabMenuOpen = false;

    /**
     * The receiver is registered as the last step of onCreate and unregistered in onDestroy; the
     * two calls must stay paired.
     */
    private BatteryReceiver batteryReceiver;
    private BatteryIconAnimator iconAnimator;
    /**
     * Wall-clock milliseconds of the last back press that showed the exit hint. Because it starts
     * at 0, the first press always shows the hint and never exits.
     */
    private long lastBackPressTime = 0;

    /**
     * Screen-off timeout in milliseconds as read in onCreate. It is not updated when the
     * setTimeout methods write a new value.
     */
    int screenTimeout = 0;
    boolean firstOptimize = true;
    boolean lastOptimizeRan = true;

    Vibrator vibrator;
    Date createdDate = new Date();
    Date date;

    /**
     * Stays null until loadInterstitialAd runs, so showInterstitialAd must not be called before
     * that.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This block covers super.onCreate, the layout and the banner ad. Any Throwable is logged
        // and onCreate carries on. The catches run from narrowest to widest as Java requires, and
        // only the Throwable branch also prints the stack trace.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_first);
            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } catch (NullPointerException ee) {
            Log.e("exception", "" + ee);
        } catch (IllegalStateException ee) {
            Log.e("exception", "" + ee);
        } catch (SecurityException ee) {
            Log.e("exception", "" + ee);
        } catch (RuntimeException ee) {
            Log.e("exception", "" + ee);
        } catch (Exception ee) {
            Log.e("exception", "" + ee);
        } catch (Throwable ee) {
            Log.e("exception", "" + ee);
            ee.printStackTrace();
        }

        // The animator is built first because the receiver takes it in its constructor.
        iconAnimator = new BatteryIconAnimator(this);
        batteryReceiver = new BatteryReceiver(this, iconAnimator);

        // Used only for the 50 ms buzz each menu item gives before it acts.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // With no toolbar in the layout, the action bar is not set. The reflection below then
        // throws NullPointerException on toolbar.getClass(), which is caught and logged.
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.app_name));
            setSupportActionBar(toolbar);
        }

        // Reaches Toolbar's private title TextView by reflection to make a long app name scroll as
        // a marquee. If the field does not exist, NoSuchFieldException is ignored without a log
        // and the plain title stays.
        try {
            Field titleField = toolbar.getClass().getDeclaredField("mTitleTextView");
            titleField.setAccessible(true);
            TextView barTitleView = (TextView) titleField.get(toolbar);
            barTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A marquee only scrolls while its view is focused or selected and on a single line,
            // so focus, single-line and selected are all set together.
            barTitleView.setFocusable(true);
            barTitleView.setFocusableInTouchMode(true);
            barTitleView.requestFocus();
            barTitleView.setSingleLine(true);
            barTitleView.setSelected(true);
            // A repeat limit of -1 makes the marquee scroll without end.
            barTitleView.setMarqueeRepeatLimit(-1);
            barTitleView.setText(getString(R.string.app_name));
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        } catch (NullPointerException ee) {
            Log.e("exception", "" + ee);
        } catch (IllegalStateException ee) {
            Log.e("exception", "" + ee);
        } catch (SecurityException ee) {
            Log.e("exception", "" + ee);
        } catch (RuntimeException ee) {
            Log.e("exception", "" + ee);
        } catch (Exception ee) {
            Log.e("exception", "" + ee);
        } catch (Throwable ee) {
            Log.e("exception", "" + ee);
            ee.printStackTrace();
        }

        // The apprater preferences count launches and store the first-launch time. Together they
        // decide when to show the LikeApp rating screen.
        SharedPreferences prefs = getSharedPreferences("apprater", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Missing counts start at 0, so the first launch stores 1. The new count is only staged
        // here and is written by the commit further down.
        long launch_count = prefs.getLong("launch_count", 0);
        launch_count++;
        editor.putLong("launch_count", launch_count);

        // A stored 0 means no first launch has been recorded yet, so the current time becomes the
        // start of the waiting period.
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);

        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        int days = 5;

        // Wait at least n days before opening
        if (launch_count >= 10) {
            // The multiplication is done in int: 5 * 86,400,000 = 432,000,000 ms, which fits in
            // int and is then added to the long. Values of days above 24 would pass the int range
            // before that widening. Example: launch 10 at first launch + 6 days meets both tests
            // and the prompt opens; launch 10 at + 3 days does not.
            if (System.currentTimeMillis() >= date_firstLaunch + (days * 86400000)) {
                // Both keys are reset so the count of 10 and the 5-day wait start over after each
                // prompt. These puts come after the increment on the same editor, so they replace
                // it.
                editor.putLong("launch_count", 0);
                editor.putLong("date_firstlaunch", System.currentTimeMillis());

                // ActivityOptions.makeCustomAnimation needs API 16, one level above
                // ICE_CREAM_SANDWICH_MR1. Older devices start LikeApp without the slide animation.
                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        startActivity(new Intent(FirstActivity.this, LikeApp.class),
                                ActivityOptions.makeCustomAnimation(FirstActivity.this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                    } catch (Exception ee) {
                        Log.e("exception", "" + ee);
                    }
                } else {
                    startActivity(new Intent(FirstActivity.this, LikeApp.class));
                }
            }
        }
        // One synchronous commit writes every staged key together, whether or not the prompt was
        // shown.
        editor.commit();

        // These lookups need the layout from setContentView. If that failed in the first block,
        // they return null and the listener setup further down throws.
        levelText = (TextView) findViewById(R.id.textViewLevel);
        statusText = (TextView) findViewById(R.id.textBatteryStatus);
        healthText = (TextView) findViewById(R.id.textViewHealthStatusValue);
        voltText = (TextView) findViewById(R.id.textViewBatteryVoltValue);
        tempCelsiusText = (TextView) findViewById(R.id.textViewBatteryTempValue);
        tempFahrenheitText = (TextView) findViewById(R.id.textViewBatteryTempValueF);
        technologyText = (TextView) findViewById(R.id.textViewBatteryTechValue);
        timeFullText = (TextView) findViewById(R.id.textViewTimeFull);
        chargingStatusText = (TextView) findViewById(R.id.textChargingStatus);
        batteryStateImage = (ImageView) findViewById(R.id.imageViewBatteryState);
        chargeSymbolImage = (ImageView) findViewById(R.id.imageViewChargeSymbol);

        brightnessImage = (ImageView) findViewById(R.id.imageBrightness);
        bluetoothOnImage = (ImageView) findViewById(R.id.imageBluetoothOn);
        bluetoothOffImage = (ImageView) findViewById(R.id.imageBluetoothOff);
        wifiOnImage = (ImageView) findViewById(R.id.imageWiFiOn);
        wifiOffImage = (ImageView) findViewById(R.id.imageWiFiOff);
        soundOnImage = (ImageView) findViewById(R.id.imageSound);
        soundMuteImage = (ImageView) findViewById(R.id.imageMute);
        soundVibrateImage = (ImageView) findViewById(R.id.imageVibrate);

        screen15SecImage = (ImageView) findViewById(R.id.sec15);
        screen30SecImage = (ImageView) findViewById(R.id.sec30);
        screen1MinImage = (ImageView) findViewById(R.id.min1);
        screen2MinImage = (ImageView) findViewById(R.id.min2);
        screen10MinImage = (ImageView) findViewById(R.id.min10);
        screen30MinImage = (ImageView) findViewById(R.id.min30);

        capacityText = (TextView) findViewById(R.id.textViewBatteryCapacityVal);
        standbyText = (TextView) findViewById(R.id.textStandby);
        phoneCallText = (TextView) findViewById(R.id.textPhoneCall);
        mobileDataText = (TextView) findViewById(R.id.textMobileData);
        wifiText = (TextView) findViewById(R.id.textWifi);
        moviesText = (TextView) findViewById(R.id.textMovies);
        musicText = (TextView) findViewById(R.id.textMusic);
        modesLayout = (LinearLayout) findViewById(R.id.linearLayoutModes);
        rankLayout = (LinearLayout) findViewById(R.id.linearLayoutRank);
        chargeLayout = (LinearLayout) findViewById(R.id.linearLayoutCharge);
        systemLayout = (LinearLayout) findViewById(R.id.linearLayoutSystem);
        localeLayout = (LinearLayout) findViewById(R.id.linearLayoutLocale);
        usageLayout = (LinearLayout) findViewById(R.id.linearLayoutUsage);
        optimizeButton = (Button) findViewById(R.id.btnOptimize);
        shareFab = (FloatingActionButton) findViewById(R.id.fabshare);
        crossFab = (FloatingActionButton) findViewById(R.id.fabcross);
        fbFab = (FloatingActionButton) findViewById(R.id.fab_fb);
        whatsappFab = (FloatingActionButton) findViewById(R.id.fab_whatsapp);

        // The animations are loaded from the application context; they only read animation
        // resources and keep no tie to this activity.
        fabOpenAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fabCloseAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
        rotateClockwiseAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
        rotateAnticlockwiseAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
        fadeInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);

        // Only the share button is animated in at start; the other share buttons stay in their
        // layout state until their listeners act.
        shareFab.startAnimation(fabOpenAnim);

        // Each listener gets this activity so it can call back into the public methods and fields
        // here.
        shareFab.setOnClickListener(new ShareFabToggleListener(this));
        crossFab.setOnClickListener(new MenuToggleListener(this));
        whatsappFab.setOnClickListener(new WhatsAppFabListener(this));
        fbFab.setOnClickListener(new FacebookFabListener(this));

        modesLayout.setOnClickListener(new OpenModesListener(this));
        rankLayout.setOnClickListener(new OpenAppKillListener(this));
        chargeLayout.setOnClickListener(new OpenChargeScreenListener(this));
        systemLayout.setOnClickListener(new OpenDetailsListener(this));
        localeLayout.setOnClickListener(new OpenLocaleListener(this));
        usageLayout.setOnClickListener(new FirstPowerUsageClickListener(this));
        optimizeButton.setOnClickListener(new OptimizeClickListener(this));
        // BluetoothAdapter.getDefaultAdapter returns null on devices without Bluetooth. isEnabled
        // then throws NullPointerException, which is logged, and both Bluetooth images keep their
        // layout visibility.
        try {
            boolean checkedBT = BluetoothAdapter.getDefaultAdapter().isEnabled();
            if (!checkedBT) {
                bluetoothOnImage.setVisibility(View.INVISIBLE);
                bluetoothOffImage.setVisibility(View.VISIBLE);
                bluetoothOffImage.setImageResource(R.drawable.blutooth_off);
            } else if (checkedBT) {
                bluetoothOffImage.setVisibility(View.INVISIBLE);
                bluetoothOnImage.setVisibility(View.VISIBLE);
                bluetoothOnImage.setImageResource(R.drawable.blutooth_on);
            }
        } catch (NullPointerException ee) {
            Log.e("exception", "" + ee);
        } catch (IllegalStateException ee) {
            Log.e("exception", "" + ee);
        } catch (SecurityException ee) {
            Log.e("exception", "" + ee);
        } catch (RuntimeException ee) {
            Log.e("exception", "" + ee);
        } catch (Exception ee) {
            Log.e("exception", "" + ee);
        } catch (Throwable ee) {
            Log.e("exception", "" + ee);
            ee.printStackTrace();
        }

        // Shows the Wi-Fi group from isWifiEnabled; a missing service or a refused read is logged
        // and leaves both images unchanged.
        try {
            WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            boolean checkedWifi = wifi.isWifiEnabled();
            if (!checkedWifi) {
                wifiOnImage.setVisibility(View.INVISIBLE);
                wifiOffImage.setVisibility(View.VISIBLE);
                wifiOffImage.setImageResource(R.drawable.wifi_off);
            } else if (checkedWifi) {
                wifiOffImage.setVisibility(View.INVISIBLE);
                wifiOnImage.setVisibility(View.VISIBLE);
                wifiOnImage.setImageResource(R.drawable.wifi_on);
            }
        } catch (NullPointerException ee) {
            Log.e("exception", "" + ee);
        } catch (IllegalStateException ee) {
            Log.e("exception", "" + ee);
        } catch (SecurityException ee) {
            Log.e("exception", "" + ee);
        } catch (RuntimeException ee) {
            Log.e("exception", "" + ee);
        } catch (Exception ee) {
            Log.e("exception", "" + ee);
        } catch (Throwable ee) {
            Log.e("exception", "" + ee);
            ee.printStackTrace();
        }

        try {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Only the three standard ringer modes are matched. Any other value changes no image,
            // and the sound group keeps its layout state.
            switch (am.getRingerMode()) {
                case AudioManager.RINGER_MODE_SILENT:
                    soundOnImage.setVisibility(View.INVISIBLE);
                    soundVibrateImage.setVisibility(View.INVISIBLE);
                    soundMuteImage.setVisibility(View.VISIBLE);
                    soundMuteImage.setImageResource(R.drawable.sound_mute1);
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    soundOnImage.setVisibility(View.INVISIBLE);
                    soundMuteImage.setVisibility(View.INVISIBLE);
                    soundVibrateImage.setVisibility(View.VISIBLE);
                    soundVibrateImage.setImageResource(R.drawable.sound_vibrate1);
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    soundVibrateImage.setVisibility(View.INVISIBLE);
                    soundMuteImage.setVisibility(View.INVISIBLE);
                    soundOnImage.setVisibility(View.VISIBLE);
                    soundOnImage.setImageResource(R.drawable.sound_on2);
                    break;
            }
        } catch (NullPointerException ee) {
            Log.e("exception", "" + ee);
        } catch (IllegalStateException ee) {
            Log.e("exception", "" + ee);
        } catch (SecurityException ee) {
            Log.e("exception", "" + ee);
        } catch (RuntimeException ee) {
            Log.e("exception", "" + ee);
        } catch (Exception ee) {
            Log.e("exception", "" + ee);
        } catch (Throwable ee) {
            Log.e("exception", "" + ee);
            ee.printStackTrace();
        }

        try {
            // A missing setting reads as 300,000 ms (5 minutes). That matches none of the six
            // cases, so it lands in default and shows the 15 s icon. Example: a stored 60,000
            // shows only the 1 min image.
            screenTimeout = Settings.System.getInt(
                    getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT,
                    300000);
            switch (screenTimeout) {
                case 15000:
                    screen30SecImage.setVisibility(View.INVISIBLE);
                    screen1MinImage.setVisibility(View.INVISIBLE);
                    screen2MinImage.setVisibility(View.INVISIBLE);
                    screen10MinImage.setVisibility(View.INVISIBLE);
                    screen30MinImage.setVisibility(View.INVISIBLE);
                    screen15SecImage.setVisibility(View.VISIBLE);
                    screen15SecImage.setImageResource(R.drawable.ss15);
                    break;
                case 30000:
                    screen15SecImage.setVisibility(View.INVISIBLE);
                    screen1MinImage.setVisibility(View.INVISIBLE);
                    screen2MinImage.setVisibility(View.INVISIBLE);
                    screen10MinImage.setVisibility(View.INVISIBLE);
                    screen30MinImage.setVisibility(View.INVISIBLE);
                    screen30SecImage.setVisibility(View.VISIBLE);
                    screen30SecImage.setImageResource(R.drawable.ss30);
                    break;
                case 60000:
                    screen15SecImage.setVisibility(View.INVISIBLE);
                    screen30SecImage.setVisibility(View.INVISIBLE);
                    screen2MinImage.setVisibility(View.INVISIBLE);
                    screen10MinImage.setVisibility(View.INVISIBLE);
                    screen30MinImage.setVisibility(View.INVISIBLE);
                    screen1MinImage.setVisibility(View.VISIBLE);
                    screen1MinImage.setImageResource(R.drawable.mm1);
                    break;
                case 120000:
                    screen15SecImage.setVisibility(View.INVISIBLE);
                    screen30SecImage.setVisibility(View.INVISIBLE);
                    screen1MinImage.setVisibility(View.INVISIBLE);
                    screen10MinImage.setVisibility(View.INVISIBLE);
                    screen30MinImage.setVisibility(View.INVISIBLE);
                    screen2MinImage.setVisibility(View.VISIBLE);
                    screen2MinImage.setImageResource(R.drawable.mm2);
                    break;
                case 600000:
                    screen15SecImage.setVisibility(View.INVISIBLE);
                    screen30SecImage.setVisibility(View.INVISIBLE);
                    screen1MinImage.setVisibility(View.INVISIBLE);
                    screen2MinImage.setVisibility(View.INVISIBLE);
                    screen30MinImage.setVisibility(View.INVISIBLE);
                    screen10MinImage.setVisibility(View.VISIBLE);
                    screen10MinImage.setImageResource(R.drawable.mm10);
                    break;
                case 1800000:
                    screen15SecImage.setVisibility(View.INVISIBLE);
                    screen30SecImage.setVisibility(View.INVISIBLE);
                    screen1MinImage.setVisibility(View.INVISIBLE);
                    screen2MinImage.setVisibility(View.INVISIBLE);
                    screen10MinImage.setVisibility(View.INVISIBLE);
                    screen30MinImage.setVisibility(View.VISIBLE);
                    screen30MinImage.setImageResource(R.drawable.mm30);
                    break;
                // Any timeout that is not one of the six presets is shown as 15 s. Only a missing
                // setting is written as 15000, so a user's own value such as 5 min stays. Without
                // write-settings access, putInt throws SecurityException. That is caught and
                // logged, and the 15 s icon is still shown.
                default:
                    screen30SecImage.setVisibility(View.INVISIBLE);
                    screen1MinImage.setVisibility(View.INVISIBLE);
                    screen2MinImage.setVisibility(View.INVISIBLE);
                    screen10MinImage.setVisibility(View.INVISIBLE);
                    screen30MinImage.setVisibility(View.INVISIBLE);
                    screen15SecImage.setVisibility(View.VISIBLE);
                    screen15SecImage.setImageResource(R.drawable.ss15);
                    if (Settings.System.getString(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT) == null)
                        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000);
                    break;
            }
        } catch (NullPointerException ee) {
            Log.e("exception", "" + ee);
        } catch (IllegalStateException ee) {
            Log.e("exception", "" + ee);
        } catch (SecurityException ee) {
            Log.e("exception", "" + ee);
        } catch (RuntimeException ee) {
            Log.e("exception", "" + ee);
        } catch (Exception ee) {
            Log.e("exception", "" + ee);
        } catch (Throwable ee) {
            Log.e("exception", "" + ee);
            ee.printStackTrace();
        }

        // These listeners link each visible icon to its handler. The screen-timeout icons are
        // matched to presets of 15, 30, 60, 120, 600 and 18000, in the order listed.
        wifiOnImage.setOnClickListener(new WiFiOnIconListener(this));
        wifiOffImage.setOnClickListener(new WiFiOffIconListener(this));
        bluetoothOnImage.setOnClickListener(new BluetoothOnIconListener(this));
        bluetoothOffImage.setOnClickListener(new BluetoothOffIconListener(this));
        brightnessImage.setOnClickListener(new BrightnessClickListener(this));
        screen15SecImage.setOnClickListener(new Preset15ClickListener(this));
        screen30SecImage.setOnClickListener(new Preset30ClickListener(this));
        screen1MinImage.setOnClickListener(new Preset60ClickListener(this));
        screen2MinImage.setOnClickListener(new Preset120ClickListener(this));
        screen10MinImage.setOnClickListener(new Preset600ClickListener(this));
        screen30MinImage.setOnClickListener(new Preset18000ClickListener(this));
        soundOnImage.setOnClickListener(new SoundOnListener(this));
        soundVibrateImage.setOnClickListener(new SoundVibrateListener(this));
        soundMuteImage.setOnClickListener(new SoundMuteListener(this));

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state to the receiver straight away instead of waiting for the next change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    // Kills the background processes of all installed non-system apps except this one
    public void killBackgroundApps() {
        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = FirstActivity.this.getPackageManager();
        // Flag 0 asks for the basic ApplicationInfo of every installed package.
        packages = pm.getInstalledApplications(0);
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        String myPackage = getApplicationContext().getPackageName();
        for (ApplicationInfo packageInfo : packages) {
            // FLAG_SYSTEM is the lowest bit, so masking with it gives 1 exactly for system apps,
            // and those are skipped.
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) continue;
            if (packageInfo.packageName.equals(myPackage)) continue;
            // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission. Any
            // exception is not caught here and goes to the caller, ending the loop early.
            mActivityManager.killBackgroundProcesses(packageInfo.packageName);
        }
    }

    /**
     * Toggles Wi-Fi from its current state and then swaps the on and off images. Every failure is
     * logged, and one that happens before the image swap leaves the icons as they were.
     */
    public void setWiFi(View view) {
        try {
            WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            // The connection info is read before Wi-Fi is turned off, so the toast names the
            // network that was connected when the tap happened.
            WifiInfo wifiinfo = wifi.getConnectionInfo();
            boolean checked = wifi.isWifiEnabled();
            if (!checked) {
                // The toast is shown before setWifiEnabled, so it appears even when that call is
                // refused and throws.
                Toast.makeText(FirstActivity.this, "WiFi is ON now", Toast.LENGTH_SHORT).show();
                wifi.setWifiEnabled(true);
                wifiOffImage.setVisibility(View.INVISIBLE);
                wifiOnImage.setVisibility(View.VISIBLE);
                wifiOnImage.setImageResource(R.drawable.wifi_on);
            } else if (checked) {
                Toast.makeText(FirstActivity.this, "WiFi is OFF now, Network: " + wifiinfo.getSSID(), Toast.LENGTH_SHORT).show();
                wifi.setWifiEnabled(false);
                wifiOnImage.setVisibility(View.INVISIBLE);
                wifiOffImage.setVisibility(View.VISIBLE);
                wifiOffImage.setImageResource(R.drawable.wifi_off);
            }
        } catch (NullPointerException ee) {
            Log.e("exception", "" + ee);
        } catch (IllegalStateException ee) {
            Log.e("exception", "" + ee);
        } catch (SecurityException ee) {
            Log.e("exception", "" + ee);
        } catch (RuntimeException ee) {
            Log.e("exception", "" + ee);
        } catch (Exception ee) {
            Log.e("exception", "" + ee);
        } catch (Throwable ee) {
            Log.e("exception", "" + ee);
            ee.printStackTrace();
        }
    }

    /**
     * Toggles Bluetooth and swaps its images. Every exception, including the null adapter on
     * devices without Bluetooth, is swallowed with no log, so a failed tap does nothing visible.
     */
    public void setBluetooth(View view) {
        try {
            BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
            boolean result = bluetooth.isEnabled();
            if (!result) {
                Toast.makeText(FirstActivity.this, "Bluetooth is ON now", Toast.LENGTH_SHORT).show();
                bluetooth.enable();
                bluetoothOffImage.setVisibility(View.INVISIBLE);
                bluetoothOnImage.setVisibility(View.VISIBLE);
                bluetoothOnImage.setImageResource(R.drawable.blutooth_on);
            } else if (result) {
                Toast.makeText(FirstActivity.this, "Bluetooth is OFF now", Toast.LENGTH_SHORT).show();
                bluetooth.disable();
                bluetoothOnImage.setVisibility(View.INVISIBLE);
                bluetoothOffImage.setVisibility(View.VISIBLE);
                bluetoothOffImage.setImageResource(R.drawable.blutooth_off);
            }
        } catch (Exception ee) {
        }
    }

    /**
     * Entry point for the brightness control. From API 23 it goes through the write-settings
     * check; below that it opens the brightness dialog at once.
     */
    public void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkWriteSettingsPermission();
        } else {
            showBrightnessDialog();
        }
    }

    /**
     * When the app may not write system settings, a dialog offers to open the settings screen, and
     * the brightness dialog is not shown on this call. When it may, the brightness dialog opens.
     */
    public void checkWriteSettingsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean settingsCanWrite = Settings.System.canWrite(this);
            if (!Settings.System.canWrite(this)) {
                showPermissionDialog("Permission Needed", "Please click on ALLOW on Write System Settings to view the details.", Manifest.permission.WRITE_SETTINGS, 1, getPackageName());
            } else if (settingsCanWrite) {
                showBrightnessDialog();
            }
            // The runtime request below uses request code 1, so its result reaches
            // onRequestPermissionsResult, which only logs it.
            int write_settings_permission = checkSelfPermission(Manifest.permission.WRITE_SETTINGS);
            List<String> permissions = new ArrayList<String>();
            if (write_settings_permission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_SETTINGS);
            }
            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 1);
            }
        } else {
            showBrightnessDialog();
        }
    }

    /**
     * Builds a dialog holding a seek bar set to the current system brightness. The bar changes go
     * to BrightnessSeekListener, and OK closes the dialog through DismissDialogListener. Security
     * and runtime failures are logged and no dialog appears.
     */
    public void showBrightnessDialog() {
        try {
            AlertDialog.Builder b = new AlertDialog.Builder(FirstActivity.this);
            SeekBar seekBar = new SeekBar(this);
            // The range 0 to 255 matches SCREEN_BRIGHTNESS, so the stored value becomes the bar
            // position with no scaling. Arrow keys move it by 1.
            seekBar.setMax(255);
            seekBar.setKeyProgressIncrement(1);
            // window and resolver are kept in fields, not locals, so they are still available
            // after this method returns.
            window = getWindow();
            resolver = getContentResolver();
            b.setIcon(R.drawable.brightness_logo);
            b.setTitle("\t\t\tBrightness");
            b.setView(seekBar);

            try {
                // If the setting is missing, brightnessValue keeps its previous value and the bar
                // starts there.
                brightnessValue = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
                Log.e("Error", "Cannot access system brightness");
                e.printStackTrace();
            }
            seekBar.setProgress(brightnessValue);

            // The listener also gets the builder so it can work with the dialog being built.
            seekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this, b));
            b.setPositiveButton(getString(R.string.btnOk), new DismissDialogListener(this));
            b.create();
            b.show();
        } catch (SecurityException ee) {
            Log.e("exception", "" + ee);
        } catch (NullPointerException ee) {
            Log.e("exception", "" + ee);
        } catch (RuntimeException ee) {
            Log.e("exception", "" + ee);
        } catch (Exception ee) {
            Log.e("exception", "" + ee);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        startService(new Intent(this, BatteryService.class));
        startService(new Intent(this, BatteryBootService.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        System.out.println("Permissions --> Permission Granted: " + permissions[i]);
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        System.out.println("Permissions --> Permission Denied: " + permissions[i]);
                    }
                }
            }
            break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            break;
        }
    }

    /**
     * Shows an OK/Cancel dialog. OK is handled by PermissionSettingsListener with the given
     * package name, and Cancel by PermissionCancelListener.
     */
    public void showPermissionDialog(String title, String message, String permission, int requestCode, String appPackage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(FirstActivity.this);
        builder.setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, new PermissionSettingsListener(this, appPackage))
                .setNegativeButton(android.R.string.cancel, new PermissionCancelListener(this));
        builder.create();
        builder.show();
    }

    static int delayMs = 2000;

    /**
     * Passes the preset straight to setScreenTimeout, which decides the next timeout.
     */
    public void applyScreenTimeout(int timeoutValue) {
        setScreenTimeout(timeoutValue);
    }

    // Each preset advances the screen timeout to the next value in the cycle
    public void setScreenTimeout(int seconds) {
        // From API 23, writing SCREEN_OFF_TIMEOUT needs Settings.System.canWrite. Without it the
        // permission dialog is shown and the timeout stays unchanged for this tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean settingsCanWrite = Settings.System.canWrite(FirstActivity.this);
            if (!Settings.System.canWrite(FirstActivity.this)) {
                showPermissionDialog("Permission Needed", "Please click on ALLOW on Write System Settings to view the details.", Manifest.permission.WRITE_SETTINGS, 1, getPackageName());
            } else if (settingsCanWrite) {
                // Each known preset maps to the next value in the cycle. Example: 60 (the 1 min
                // icon) calls setTimeout2Min, which writes 120,000 ms and shows the 2 min icon.
                switch (seconds) {
                    case 15:
                        setTimeout30Sec();
                        break;
                    case 30:
                        setTimeout1Min();
                        break;
                    case 60:
                        setTimeout2Min();
                        break;
                    case 120:
                        setTimeout10Min();
                        break;
                    case 600:
                        setTimeout30Min();
                        break;
                    // 18000 is the preset of the 30 min icon; it wraps around to 15 s.
                    case 18000:
                        setTimeout15Sec();
                        break;
                    // Any other preset only prints a line and changes nothing.
                    default:
                        System.out.println("Not in 10, 20 or 30");
                }
            }
            // This runtime request runs after the switch whether or not the change was made, again
            // with request code 1.
            int screen_timeout_permission = checkSelfPermission(Manifest.permission.WRITE_SETTINGS);
            List<String> permissions = new ArrayList<String>();
            if (screen_timeout_permission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_SETTINGS);
            }
            if (!permissions.isEmpty()) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 1);
            }
        } else {
            // Below API 23 the write is tried with no permission check, using the same preset
            // cycle as above.
            switch (seconds) {
                case 15:
                    setTimeout30Sec();
                    break;
                case 30:
                    setTimeout1Min();
                    break;
                case 60:
                    setTimeout2Min();
                    break;
                case 120:
                    setTimeout10Min();
                    break;
                case 600:
                    setTimeout30Min();
                    break;
                case 18000:
                    setTimeout15Sec();
                    break;
                default:
                    System.out.println("Not in 10, 20 or 30");
            }
        }
    }

    /**
     * Each setTimeout method writes the new timeout in milliseconds and then updates the toast and
     * icons. If putInt throws, the later steps are skipped and every exception is swallowed, so a
     * refused write leaves the old icon visible.
     */
    public void setTimeout30Sec() {
        try {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
            Toast.makeText(FirstActivity.this, "Screen Timeout: " + "30 sec", Toast.LENGTH_SHORT).show();
            screen15SecImage.setVisibility(View.INVISIBLE);
            screen1MinImage.setVisibility(View.INVISIBLE);
            screen2MinImage.setVisibility(View.INVISIBLE);
            screen10MinImage.setVisibility(View.INVISIBLE);
            screen30MinImage.setVisibility(View.INVISIBLE);
            screen30SecImage.setVisibility(View.VISIBLE);
            screen30SecImage.setImageResource(R.drawable.ss30);
        } catch (Exception ee) {
        }
    }

    /**
     * Writes 60,000 ms and shows only the 1 min icon; a failed write changes nothing on screen.
     */
    public void setTimeout1Min() {
        try {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
            Toast.makeText(FirstActivity.this, "Screen Timeout: " + "1 min", Toast.LENGTH_SHORT).show();
            screen15SecImage.setVisibility(View.INVISIBLE);
            screen30SecImage.setVisibility(View.INVISIBLE);
            screen2MinImage.setVisibility(View.INVISIBLE);
            screen10MinImage.setVisibility(View.INVISIBLE);
            screen30MinImage.setVisibility(View.INVISIBLE);
            screen1MinImage.setVisibility(View.VISIBLE);
            screen1MinImage.setImageResource(R.drawable.mm1);
        } catch (Exception ee) {
        }
    }

    /**
     * Writes 120,000 ms and shows only the 2 min icon.
     */
    public void setTimeout2Min() {
        try {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 120000);
            Toast.makeText(FirstActivity.this, "Screen Timeout: " + "2 min", Toast.LENGTH_SHORT).show();
            screen15SecImage.setVisibility(View.INVISIBLE);
            screen30SecImage.setVisibility(View.INVISIBLE);
            screen1MinImage.setVisibility(View.INVISIBLE);
            screen10MinImage.setVisibility(View.INVISIBLE);
            screen30MinImage.setVisibility(View.INVISIBLE);
            screen2MinImage.setVisibility(View.VISIBLE);
            screen2MinImage.setImageResource(R.drawable.mm2);
        } catch (Exception ee) {
        }
    }

    /**
     * Writes 600,000 ms and shows only the 10 min icon.
     */
    public void setTimeout10Min() {
        try {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 600000);
            Toast.makeText(FirstActivity.this, "Screen Timeout: " + "10 min", Toast.LENGTH_SHORT).show();
            screen15SecImage.setVisibility(View.INVISIBLE);
            screen30SecImage.setVisibility(View.INVISIBLE);
            screen1MinImage.setVisibility(View.INVISIBLE);
            screen2MinImage.setVisibility(View.INVISIBLE);
            screen30MinImage.setVisibility(View.INVISIBLE);
            screen10MinImage.setVisibility(View.VISIBLE);
            screen10MinImage.setImageResource(R.drawable.mm10);
        } catch (Exception ee) {
        }
    }

    /**
     * Writes 1,800,000 ms and shows only the 30 min icon.
     */
    public void setTimeout30Min() {
        try {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 1800000);
            Toast.makeText(FirstActivity.this, "Screen Timeout: " + "30 min", Toast.LENGTH_SHORT).show();
            screen15SecImage.setVisibility(View.INVISIBLE);
            screen30SecImage.setVisibility(View.INVISIBLE);
            screen1MinImage.setVisibility(View.INVISIBLE);
            screen2MinImage.setVisibility(View.INVISIBLE);
            screen10MinImage.setVisibility(View.INVISIBLE);
            screen30MinImage.setVisibility(View.VISIBLE);
            screen30MinImage.setImageResource(R.drawable.mm30);
        } catch (Exception ee) {
        }
    }

    /**
     * Writes 15,000 ms and shows only the 15 s icon, closing the cycle.
     */
    public void setTimeout15Sec() {
        try {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000);
            Toast.makeText(FirstActivity.this, "Screen Timeout: " + "15 sec", Toast.LENGTH_SHORT).show();
            screen30SecImage.setVisibility(View.INVISIBLE);
            screen1MinImage.setVisibility(View.INVISIBLE);
            screen2MinImage.setVisibility(View.INVISIBLE);
            screen10MinImage.setVisibility(View.INVISIBLE);
            screen30MinImage.setVisibility(View.INVISIBLE);
            screen15SecImage.setVisibility(View.VISIBLE);
            screen15SecImage.setImageResource(R.drawable.ss15);
        } catch (Exception ee) {
        }
    }

    /**
     * Bound to the sound-on icon, it moves the ringer from normal to vibrate and shows the vibrate
     * icon. The three sound handlers each move the ringer one step, normal, then vibrate, then
     * silent, then normal, always to the state after the icon that was tapped.
     */
    public void setSoundOn(View view) {
        try {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            soundOnImage.setVisibility(View.INVISIBLE);
            soundMuteImage.setVisibility(View.INVISIBLE);
            soundVibrateImage.setVisibility(View.VISIBLE);
            soundVibrateImage.setImageResource(R.drawable.sound_vibrate1);
            Toast.makeText(FirstActivity.this, "Sound: Vibrate", Toast.LENGTH_SHORT).show();
        } catch (NullPointerException ee) {
            Log.e("exception", "" + ee);
        } catch (IllegalStateException ee) {
            Log.e("exception", "" + ee);
        } catch (SecurityException ee) {
            Log.e("exception", "" + ee);
        } catch (RuntimeException ee) {
            Log.e("exception", "" + ee);
        } catch (Exception ee) {
            Log.e("exception", "" + ee);
        } catch (Throwable ee) {
            Log.e("exception", "" + ee);
            ee.printStackTrace();
        }
    }

    /**
     * Bound to the vibrate icon, it moves the ringer to silent and shows the mute icon.
     */
    public void setSoundVibrate(View view) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24 and above, this may open the Do Not Disturb access settings. It
                // returns at once, so setRingerMode still runs before the user can grant access. A
                // refusal there throws SecurityException, which is logged before the icons change.
                requestDoNotDisturbAccess();
            }
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            soundOnImage.setVisibility(View.INVISIBLE);
            soundVibrateImage.setVisibility(View.INVISIBLE);
            soundMuteImage.setVisibility(View.VISIBLE);
            soundMuteImage.setImageResource(R.drawable.sound_mute1);
            Toast.makeText(FirstActivity.this, "Sound: Mute", Toast.LENGTH_SHORT).show();
        } catch (NullPointerException ee) {
            Log.e("exception", "" + ee);
        } catch (IllegalStateException ee) {
            Log.e("exception", "" + ee);
        } catch (SecurityException ee) {
            Log.e("exception", "" + ee);
        } catch (RuntimeException ee) {
            Log.e("exception", "" + ee);
        } catch (Exception ee) {
            Log.e("exception", "" + ee);
        } catch (Throwable ee) {
            Log.e("exception", "" + ee);
            ee.printStackTrace();
        }
    }

    /**
     * Bound to the mute icon, it sets the ringer back to normal and shows the sound-on icon. It
     * requests Do Not Disturb access first for the same reason as setSoundVibrate.
     */
    public void setSoundMute(View view) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                requestDoNotDisturbAccess();
            }
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            soundVibrateImage.setVisibility(View.INVISIBLE);
            soundMuteImage.setVisibility(View.INVISIBLE);
            soundOnImage.setVisibility(View.VISIBLE);
            soundOnImage.setImageResource(R.drawable.sound_on2);
            Toast.makeText(FirstActivity.this, "Sound: On", Toast.LENGTH_SHORT).show();
        } catch (NullPointerException ee) {
            Log.e("exception", "" + ee);
        } catch (IllegalStateException ee) {
            Log.e("exception", "" + ee);
        } catch (SecurityException ee) {
            Log.e("exception", "" + ee);
        } catch (RuntimeException ee) {
            Log.e("exception", "" + ee);
        } catch (Exception ee) {
            Log.e("exception", "" + ee);
        } catch (Throwable ee) {
            Log.e("exception", "" + ee);
            ee.printStackTrace();
        }
    }

    /**
     * When notification policy access is missing, shows a hint and opens the system screen where
     * it can be granted. Any failure, such as no activity for that intent, is logged.
     */
    private void requestDoNotDisturbAccess() {
        // Only on API level 24 and above
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // If Notification Policy Access not granted for this package
                if (!isDoNotDisturbGranted()) {
                    Toast.makeText(this,
                            "Please enable \"Do Not Disturb access\" for this app",
                            Toast.LENGTH_SHORT).show();
                    // The settings screen opens over this one; the user grants or denies access
                    // there and the result is not checked again here.
                    startActivity(new Intent(
                            android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
                }
            }
        } catch (Exception ee) {
            Log.e("exception", "" + ee);
        }
    }

    // Check Do Not Disturb Access granted
    @TargetApi(23)
    private boolean isDoNotDisturbGranted() {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        return mNotificationManager.isNotificationPolicyAccessGranted();
    }

    /**
     * Each call makes a new InterstitialAd and starts loading it, replacing any earlier one.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_banishbhaskar_window_options));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // Loading runs in the background and calls back on the main thread, so setting the
        // listener just after loadAd still catches the loaded event.
        interstitialAd.setAdListener(new FirstAdLoadedListener(this));
    }

    /**
     * Shows the ad only once it has finished loading; otherwise the call does nothing.
     * loadInterstitialAd must have run first, or interstitialAd is null.
     */
    public void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Starts the given activity with no animation and finishes this one, so back from there does
     * not return here.
     */
    private void launchActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        try {
            CoordinatorLayout relativeLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
            // Closing the menu turns the extra buttons' clicks off so they can't be tapped while
            // hidden.
            if (fabMenuOpen) {
                fbFab.startAnimation(fabCloseAnim);
                whatsappFab.startAnimation(fabCloseAnim);
                shareFab.startAnimation(fabOpenAnim);
                crossFab.startAnimation(fabCloseAnim);
                fbFab.setClickable(false);
                whatsappFab.setClickable(false);
                fabMenuOpen = false;
            }
            // Leaving needs two presses within 4,000 ms. Example: a press at 10,000 ms stores
            // 10,000 and shows the hint; one at 12,500 fails 10,000 < 8,500 and exits; one at
            // 15,000 passes 10,000 < 11,000 and shows the hint again.
            if (lastBackPressTime < System.currentTimeMillis() - 4000) {
                lastBackPressTime = System.currentTimeMillis();
                Snackbar.make(relativeLayout, getString(R.string.tapExit), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            } else {
                Toast.makeText(this, getString(R.string.thanksExit), Toast.LENGTH_SHORT).show();
                super.onBackPressed();
            }
        } catch (BadParcelableException ee) {
            Log.e("exception", "" + ee);
        } catch (RuntimeException ee) {
            Log.e("exception", "" + ee);
        }
    }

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
        boolean handled = true;
        int id = item.getItemId();
        switch (id) {
            case R.id.action_report:
                vibrator.vibrate(50);
                // The slide animation needs API 16, one level above ICE_CREAM_SANDWICH_MR1.
                // super.finish sits in the same try as startActivity, so a failed start keeps this
                // screen open.
                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        startActivity(new Intent(FirstActivity.this, ReportActivity.class),
                                ActivityOptions.makeCustomAnimation(FirstActivity.this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception ee) {
                        Log.e("exception", "" + ee);
                    }
                } else {
                    startActivity(new Intent(FirstActivity.this, ReportActivity.class));
                    super.finish();
                }
                break;
            case R.id.menu_settings:
                vibrator.vibrate(50);
                // The ad starts loading on this activity just before it finishes, so nothing here
                // shows it.
                loadInterstitialAd();
                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        startActivity(new Intent(FirstActivity.this, OptionActivity.class),
                                ActivityOptions.makeCustomAnimation(
                                        FirstActivity.this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception ee) {
                        Log.e("exception", "" + ee);
                    }
                } else {
                    startActivity(new Intent(FirstActivity.this, OptionActivity.class));
                    super.finish();
                }
                break;
            case R.id.action_rateapp:
                vibrator.vibrate(50);
                // The rate, WhatsApp and Facebook items call SocialLinks helpers and do not finish
                // this screen.
                SocialLinks.rateApp(this);
                break;
            case R.id.action_whatsapp:
                vibrator.vibrate(50);
                SocialLinks.shareToWhatsApp(this);
                break;
            case R.id.action_fb:
                vibrator.vibrate(50);
                SocialLinks.openFacebook(this);
                break;
            case R.id.menu_more_app:
                vibrator.vibrate(50);
                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        startActivity(new Intent(FirstActivity.this, MoreActivity.class),
                                ActivityOptions.makeCustomAnimation(
                                        FirstActivity.this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception ee) {
                        Log.e("exception", "" + ee);
                    }
                } else {
                    // The older-device path uses launchActivity, which also finishes this screen.
                    launchActivity(MoreActivity.class);
                }
                break;
            case R.id.menu_pro:
                vibrator.vibrate(50);
                SocialLinks.openProVersion(this);
                break;
            case R.id.menu_language:
                vibrator.vibrate(50);
                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        startActivity(new Intent(FirstActivity.this, LocaleActivity.class),
                                ActivityOptions.makeCustomAnimation(FirstActivity.this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception ee) {
                        Log.e("exception", "" + ee);
                    }
                } else {
                    startActivity(new Intent(FirstActivity.this, LocaleActivity.class));
                    super.finish();
                }
                break;
            case R.id.menu_report:
                vibrator.vibrate(50);
                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        startActivity(new Intent(FirstActivity.this, ReportActivity.class),
                                ActivityOptions.makeCustomAnimation(FirstActivity.this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception ee) {
                        Log.e("exception", "" + ee);
                    }
                } else {
                    startActivity(new Intent(FirstActivity.this, ReportActivity.class));
                    super.finish();
                }
                break;
            case R.id.menu_about:
                vibrator.vibrate(50);
                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        startActivity(new Intent(FirstActivity.this, AboutActivity.class),
                                ActivityOptions.makeCustomAnimation(FirstActivity.this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception ee) {
                        Log.e("exception", "" + ee);
                    }
                } else {
                    startActivity(new Intent(FirstActivity.this, AboutActivity.class));
                    super.finish();
                }
                break;
            case R.id.menu_exit:
                vibrator.vibrate(50);
                // The exit dialog uses the support-library builder, unlike the framework
                // AlertDialog used elsewhere. Both of its buttons share exitDialogListener.
                android.support.v7.app.AlertDialog.Builder exitBuilder =
                        new android.support.v7.app.AlertDialog.Builder(FirstActivity.this);
                exitBuilder.setMessage(getString(R.string.exitSure))
                        .setPositiveButton(getString(R.string.btnOk), exitDialogListener)
                        .setNegativeButton(getString(R.string.btnCancel), exitDialogListener)
                        .show();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Created when the activity object is constructed, before onCreate, and reused by each exit
     * dialog.
     */
    DialogInterface.OnClickListener exitDialogListener = new ExitDialogListener(this);

    @Override
    protected void onDestroy() {
        this.unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    /**
     * These getters return the views bound in onCreate, and each returns null before onCreate has
     * bound them.
     */
    public TextView getLevelText() {
        return levelText;
    }

    public TextView getStatusText() {
        return statusText;
    }

    public ImageView getBatteryStateImage() {
        return batteryStateImage;
    }

    public ImageView getChargeSymbolImage() {
        return chargeSymbolImage;
    }

    public TextView getHealthText() {
        return healthText;
    }

    public TextView getTempCelsiusText() {
        return tempCelsiusText;
    }

    public TextView getVoltText() {
        return voltText;
    }

    public TextView getTechnologyText() {
        return technologyText;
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
}
