/*
 * Shows a screen of battery modes picked with radio buttons, plus public helpers that take a View,
 * as click handlers do, and change Bluetooth, Wi-Fi, GPS, auto-sync, auto-rotation, ringer mode,
 * screen timeout and mobile data, or open the matching system settings screen when the change is
 * left to the user. onCreate first saves the current state of each setting into its own private
 * SharedPreferences file under the key "active", and only then attaches ModesRadioListener with
 * this activity to the radio group. onStart asks for write-settings access on Android 6.0 and
 * later, which the rotation and screen-timeout writes rely on. The options menu moves to other
 * screens, for some of them first loading an interstitial ad into one shared field, and then
 * closes this activity.
 */
package com.jaldenia.battery;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends the support-library AppCompatActivity, which supplies getSupportActionBar and hosts the
 * support AlertDialog used for the exit prompt.
 */
public class ModesActivity extends android.support.v7.app.AppCompatActivity {
    RadioGroup mRadioGroup;
    RadioButton prolongRadio;
    RadioButton generalRadio;
    RadioButton sleepRadio;
    RadioButton defaultRadio;
    /**
     * Holds the interstitial most recently created by loadOptionsAd, loadMoreAd or loadLocaleAd;
     * each call replaces it, and it stays null until one of them runs.
     */
    InterstitialAd interstitialAd;
    /**
     * Built when the field is initialised, with this activity passed in, and used for both buttons
     * of the exit dialog in onOptionsItemSelected.
     */
    DialogInterface.OnClickListener exitClickListener = new ModesExitDialogListener(this);
    /**
     * Gives the 50 ms tap feedback on each handled menu item; it is assigned in onCreate, so menu
     * handling relies on onCreate having run.
     */
    Vibrator myVib;
    View placeholderView;

    /**
     * Each of these fields refers to a private preferences file holding one boolean under the key
     * "active", the state of one setting as read in onCreate; a field stays null if its onCreate
     * step threw before assigning it.
     */
    SharedPreferences blueToothPref;
    SharedPreferences wifiPref;
    SharedPreferences gpsPref;
    SharedPreferences autoSyncPref;
    SharedPreferences autoRotatePref;
    /**
     * silentPref, vibratePref and soundOnPref together record the ringer mode, and after a
     * recognised mode is read exactly one of them is true.
     */
    SharedPreferences silentPref;
    SharedPreferences vibratePref;
    SharedPreferences soundOnPref;
    SharedPreferences mobileDataPref;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modes);
        // getSupportActionBar returns null when the theme has no action bar; the
        // NullPointerException that follows is caught, so the screen still loads without the back
        // arrow and title.
        try {

            android.support.v7.app.ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeAsUpIndicator(R.drawable.back_w);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(getString(R.string.title_activity_modes));

        } catch (NullPointerException e) {

        }


        /*
        AD view
         */
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // A new banner request is made each time the activity is created.
        mAdView.loadAd(adRequest);

        /*
        Radio buttons
         */
        prolongRadio = (RadioButton) findViewById(R.id.radProlong);
        generalRadio = (RadioButton) findViewById(R.id.radGeneral);
        sleepRadio = (RadioButton) findViewById(R.id.radSleep);
        defaultRadio = (RadioButton) findViewById(R.id.radDefault);
        mRadioGroup = (RadioGroup) findViewById(R.id.radGroup);

        // Kept in a field so the menu handlers can vibrate on each tap.
        myVib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);

        // setCompoundDrawables draws a drawable only within bounds already set on it, so the heart
        // is given its own intrinsic size before it is placed to the right of the prolong label.
        Drawable star = getResources().getDrawable(R.drawable.heart);
        star.setBounds(0, 0, star.getIntrinsicWidth(), star.getIntrinsicHeight());
        prolongRadio.setCompoundDrawables(null, null, star, null);


        /*
        bluetooth preference editor
         */
        try {

            // getDefaultAdapter returns null on a device without Bluetooth; isEnabled then throws,
            // the catch logs it, and blueToothPref stays null.
            boolean bluetoothBool = BluetoothAdapter.getDefaultAdapter().isEnabled();
            // Each setting below goes to its own file under the same key "active"; commit writes
            // synchronously, so every value is stored before the radio listener is attached at the
            // end of onCreate.
            blueToothPref = this.getSharedPreferences("OURINFO1", this.MODE_PRIVATE);
            SharedPreferences.Editor editor = blueToothPref.edit();
            if (bluetoothBool == true) {
                editor.putBoolean("active", true);
                editor.commit();


            } else {
                editor.putBoolean("active", false);
                editor.commit();

            }

        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        }

        /*
        wifi preference editor
         */
        try {

            WifiManager wifiManager = (WifiManager) this.getSystemService(WIFI_SERVICE);
            // This records whether the Wi-Fi radio is switched on, which is separate from whether
            // a network is connected.
            boolean wifiBool = wifiManager.isWifiEnabled();
            wifiPref = this.getSharedPreferences("OURINFO2", this.MODE_PRIVATE);
            SharedPreferences.Editor editor = wifiPref.edit();
            if (wifiBool == true) {
                editor.putBoolean("active", true);
                editor.commit();


            } else {
                editor.putBoolean("active", false);
                editor.commit();

            }

        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        }
        /*
        gps preference editor
         */
        try {

            // LOCATION_PROVIDERS_ALLOWED is a comma-separated list of provider names, so a value
            // such as "network,gps" counts as GPS on; if the setting is absent getString returns
            // null, contains throws, and gpsPref stays null.
            String providers = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (providers.contains("gps")) {

                gpsPref = this.getSharedPreferences("OURINFO3", this.MODE_PRIVATE);
                SharedPreferences.Editor editor = gpsPref.edit();
                editor.putBoolean("active", true);
                editor.commit();

            } else {
                gpsPref = this.getSharedPreferences("OURINFO3", this.MODE_PRIVATE);
                SharedPreferences.Editor editor = gpsPref.edit();
                editor.putBoolean("active", false);
                editor.commit();
            }

        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        }


        /*
        airplane mode state
         */
        try {

            Settings.System.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);

        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        }

        /*
        mobile data state
         */
        try {

            ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo.State mobile = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();

        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        }



        /*
        autosync preference editor
         */
        try {

            // Reads the global master auto-sync flag through a static ContentResolver method, so
            // no account is involved.
            boolean autoSyncEnabled = ContentResolver.getMasterSyncAutomatically();
            autoSyncPref = this.getSharedPreferences("OURINFO4", this.MODE_PRIVATE);
            SharedPreferences.Editor editor = autoSyncPref.edit();
            if (autoSyncEnabled) {
                editor.putBoolean("active", true);
                editor.commit();

            } else {
                editor.putBoolean("active", false);
                editor.commit();

            }

        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        }




        /*
        autorotate preference editor
         */
        try {

            // ACCELEROMETER_ROTATION is 1 when auto-rotate is on; a missing setting falls back to
            // 0, and any value other than 1, including that fallback, is stored as false.
            int rotation = Settings.System.getInt(getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0);

            boolean rotBool = false;
            if (rotation == 1) {
                rotBool = true;
            } else {
                rotBool = false;
            }

            autoRotatePref = this.getSharedPreferences("OURINFO5", this.MODE_PRIVATE);
            SharedPreferences.Editor editor = autoRotatePref.edit();
            if (rotBool) {
                editor.putBoolean("active", true);
                editor.commit();

            } else {
                editor.putBoolean("active", false);
                editor.commit();


            }

        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        }


        /*
        silent, sound on and vibrate mode preference  editor
         */
        try {

            // All three ringer files are written in each recognised case, so a mode change since
            // the last visit also clears the flag that was true before.
            AudioManager am;
            am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            silentPref = this.getSharedPreferences("OURINFO6", this.MODE_PRIVATE);
            vibratePref = this.getSharedPreferences("OURINFO7", this.MODE_PRIVATE);
            soundOnPref = this.getSharedPreferences("OURINFO8", this.MODE_PRIVATE);
            SharedPreferences.Editor silEditor = silentPref.edit();
            SharedPreferences.Editor vibEditor = vibratePref.edit();
            SharedPreferences.Editor soundEditor = soundOnPref.edit();
            // current ringer mode
            switch (am.getRingerMode()) {
                case AudioManager.RINGER_MODE_SILENT:
                    silEditor.putBoolean("active", true);
                    vibEditor.putBoolean("active", false);
                    soundEditor.putBoolean("active", false);
                    silEditor.commit();
                    vibEditor.commit();
                    soundEditor.commit();
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    vibEditor.putBoolean("active", true);
                    silEditor.putBoolean("active", false);
                    soundEditor.putBoolean("active", false);
                    silEditor.commit();
                    vibEditor.commit();
                    soundEditor.commit();
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    soundEditor.putBoolean("active", true);
                    silEditor.putBoolean("active", false);
                    vibEditor.putBoolean("active", false);
                    silEditor.commit();
                    vibEditor.commit();
                    soundEditor.commit();
                    break;
                // An unrecognised ringer mode commits nothing, so all three files keep whatever
                // values they held before.
                default:
                    break;
            }

        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        }


        /*
        mobile data preference editor
         */
        try {

            // getNetworkInfo returns null for TYPE_MOBILE on a device with no mobile network;
            // getState then throws, the catch logs it, and mobileDataPref stays unset.
            ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo.State mobile = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
            boolean isMobileDataConnected = false;
            // Only CONNECTED counts as true; CONNECTING, DISCONNECTED or any other state is stored
            // as false, so the flag reflects a live data connection, not the data switch.
            if (mobile == NetworkInfo.State.CONNECTED) {
                isMobileDataConnected = true;
            } else {
                isMobileDataConnected = false;
            }

            mobileDataPref = this.getSharedPreferences("OURINFO9", this.MODE_PRIVATE);
            SharedPreferences.Editor editor = mobileDataPref.edit();
            if (isMobileDataConnected == true) {
                editor.putBoolean("active", true);
                editor.commit();

            } else if (isMobileDataConnected == false) {
                editor.putBoolean("active", false);
                editor.commit();

            }

        } catch (NullPointerException e) {
            Log.e("exception", "" + e);
        }


        // Attached only after every snapshot above has been committed; the listener is given this
        // activity.
        mRadioGroup.setOnCheckedChangeListener(new ModesRadioListener(this));


    }


    /**
     * TargetApi marks the M-only calls below, which are reached only inside the SDK check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the prompt comes back each time the screen returns to the
        // foreground while write-settings access is still missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // WRITE_SETTINGS is a special permission granted from a system settings page, and
            // canWrite reports whether that grant exists; OK in the dialog hands the package name
            // to PermissionSettingsListener.
            if (!Settings.System.canWrite(this)) {
                showPermissionDialog("Permission Needed", "Please click on ALLOW on Write System Settings to view the details.", Manifest.permission.WRITE_SETTINGS, 1, getPackageName());
            }

            List<String> mPermissionsNeeded = new ArrayList<>();
            // The runtime request below uses request code 1, the case handled in
            // onRequestPermissionsResult.
            int writeSystemSettingsPermission = checkSelfPermission(Manifest.permission.WRITE_SETTINGS);

            if (writeSystemSettingsPermission != PackageManager.PERMISSION_GRANTED)
                mPermissionsNeeded.add(Manifest.permission.WRITE_SETTINGS);


            if (!mPermissionsNeeded.isEmpty()) {
                requestPermissions(mPermissionsNeeded.toArray(new String[mPermissionsNeeded.size()]), 1);
            }
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // grantResults is read at the same index as permissions, so each printed line pairs a
        // permission with its own result.
        switch (requestCode) {
            case 1: { // If request is cancelled, the result arrays are empty.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        System.out.println("Permissions --> "
                                + "Permission Granted: " + permissions[i]);
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        System.out.println("Permissions --> "
                                + "Permission Denied: " + permissions[i]);
                    }
                }
            }
            break;
            default: {
                // Any other request code is passed up to the superclass unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * This method is used for the alert pop-ups.
     */
    public void showPermissionDialog(String title, String message,
                                     String permissionName, final int permissionRequestCode, final String packageName) {
        // Builds and shows a two-button alert: OK passes this activity and packageName to
        // PermissionSettingsListener, and Cancel passes this activity to ModesBackDialogListener;
        // closing it with Back calls neither listener.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);


        alertBuilder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                        new PermissionSettingsListener(this, packageName));

        alertBuilder.setNegativeButton(android.R.string.cancel,
                new ModesBackDialogListener(this));

        AlertDialog alert = alertBuilder.create();
        alert.show();

    }

    public void setBluetooth(View v) {
        // Flips the adapter state; enable and disable only start the change and return at once, so
        // isEnabled may not show the new state right away. Any exception, such as the
        // NullPointerException on a device with no adapter, is swallowed and nothing changes.
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            boolean bluetoothBool = mBluetoothAdapter.isEnabled();
            if (bluetoothBool == false) {
                mBluetoothAdapter.enable();

            } else if (bluetoothBool == true) {
                mBluetoothAdapter.disable();

            }
        } catch (Exception e) {

        }
    }

    public void enableBluetooth(View v) {
        // Enables only when the adapter is off, so calling it again while Bluetooth is on has no
        // effect.
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            boolean bluetoothBool = mBluetoothAdapter.isEnabled();
            if (bluetoothBool == false) {
                mBluetoothAdapter.enable();

            }
        } catch (Exception e) {

        }
    }

    public void disableBluetooth(View v) {
        // Mirrors enableBluetooth and disables only when the adapter reports enabled.
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            boolean bluetoothBool = mBluetoothAdapter.isEnabled();
            if (bluetoothBool == true) {
                mBluetoothAdapter.disable();

            }
        } catch (Exception e) {

        }
    }

    public void setWiFi(View v) {
        // Toggles Wi-Fi from isWifiEnabled; the boolean returned by setWifiEnabled is not checked,
        // and any exception is swallowed.
        try {
            WifiManager wifiManager = (WifiManager) this.getSystemService(WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            boolean wifiBool = wifiManager.isWifiEnabled();
            if (wifiBool == false) {
                wifiManager.setWifiEnabled(true);

            } else if (wifiBool == true) {
                wifiManager.setWifiEnabled(false);

            }
        } catch (Exception e) {

        }
    }

    public void enableWiFi(View v) {
        // Turns Wi-Fi on only when isWifiEnabled reports it off.
        try {
            WifiManager wifiManager = (WifiManager) this.getSystemService(WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            boolean wifiBool = wifiManager.isWifiEnabled();
            if (wifiBool == false) {
                wifiManager.setWifiEnabled(true);
            }
        } catch (Exception e) {

        }
    }

    public void disableWiFi(View v) {
        // Turns Wi-Fi off only when isWifiEnabled reports it on.
        try {
            WifiManager wifiManager = (WifiManager) this.getSystemService(WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            boolean wifiBool = wifiManager.isWifiEnabled();
            if (wifiBool == true) {
                wifiManager.setWifiEnabled(false);

            }
        } catch (Exception e) {

        }
    }

    public void setGPS(View v) {
        // GPS is never switched here: whichever state is found, the location source settings
        // screen opens for the user to change it; a null provider string throws in contains, the
        // exception is ignored, and no screen opens.
        try {
            String providers = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (providers.contains("gps") == false) {
                Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(gpsOptionsIntent);


            } else if (providers.contains("gps") == true) {
                Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(gpsOptionsIntent);

            }
        } catch (Exception e) {

        }
    }

    public void enableGPS(View v) {
        // Opens the location settings only when "gps" is missing from the allowed providers, so
        // nothing happens when GPS is already on.
        try {
            String providers = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (providers.contains("gps") == false) {
                Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(gpsOptionsIntent);


            }
        } catch (Exception e) {

        }
    }

    public void disableGPS(View v) {
        // Opens the location settings only when "gps" is listed, leaving the user to turn it off.
        try {
            String providers = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (providers.contains("gps") == true) {
                Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(gpsOptionsIntent);


            }
        } catch (Exception e) {

        }
    }

    public void setAutoSync(View v) {
        // Flips the global master sync flag from its current value; any exception is swallowed.
        try {
            boolean autoSyncEnabled = ContentResolver.getMasterSyncAutomatically();
            if (autoSyncEnabled == false) {
                ContentResolver.setMasterSyncAutomatically(true);

            } else if (autoSyncEnabled == true) {
                ContentResolver.setMasterSyncAutomatically(false);
            }
        } catch (Exception e) {

        }
    }

    public void enableAutoSync(View v) {
        // Sets master sync on only when it is off.
        try {
            boolean autoSyncEnabled = ContentResolver.getMasterSyncAutomatically();
            if (autoSyncEnabled == false) {
                ContentResolver.setMasterSyncAutomatically(true);
            }
        } catch (Exception e) {

        }
    }

    public void disableAutoSync(View v) {
        // Sets master sync off only when it is on.
        try {
            boolean autoSyncEnabled = ContentResolver.getMasterSyncAutomatically();
            if (autoSyncEnabled == true) {
                ContentResolver.setMasterSyncAutomatically(false);

            }
        } catch (Exception e) {

        }
    }

    public void setAutoRotation(View v) {
        // Writes 0 when rotation is 1, and 1 for any other value, including a missing setting read
        // as 0. Settings.System writes need write-settings access from Android 6.0, which onStart
        // asks for; without it the write fails and the exception is dropped.
        try {
            int rotation = Settings.System.getInt(getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0);
            if (rotation == 1) {
                Settings.System.putInt(getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0);
            } else {
                Settings.System.putInt(getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 1);
            }
        } catch (Exception e) {

        }
    }

    public void enableAutoRotation(View v) {
        // Writes 1 unless the setting already reads 1.
        try {
            int rotation = Settings.System.getInt(getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0);
            if (rotation != 1) {
                Settings.System.putInt(getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 1);
            }
        } catch (Exception e) {

        }
    }

    public void disableAutoRotation(View v) {
        // Writes 0 only when the setting reads 1, so any other value is left alone.
        try {
            int rotation = Settings.System.getInt(getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0);
            if (rotation == 1) {
                Settings.System.putInt(getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0);
            }
        } catch (Exception e) {

        }
    }

    public void setSoundVibrate(View v) {
        // Sets the ringer to vibrate with no check of the current mode; any exception from
        // setRingerMode is swallowed and the mode stays as it was.
        try {
            AudioManager am;
            am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

        } catch (Exception e) {

        }
    }

    public void setSoundMute(View v) {
        // Sets the ringer to silent in the same way, with no check and any exception swallowed.
        try {
            AudioManager am;
            am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            am.setRingerMode(AudioManager.RINGER_MODE_SILENT);

        } catch (Exception e) {

        }
    }

    public void setSoundOn(View v) {
        // Sets the normal ringer mode, with the same swallowing of exceptions.
        try {
            AudioManager am;
            am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        } catch (Exception e) {

        }
    }

    public void setScreenTime15s(View v) {
        // SCREEN_OFF_TIMEOUT is in milliseconds, so 15000 is 15 seconds. Like the other timeout
        // setters this writes unconditionally, needs write-settings access, and drops any
        // exception.
        try {

            Settings.System.putInt(getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT, 15000);
        } catch (Exception e) {
        }
    }

    public void setScreenTime30s(View v) {
        try {
            // 30000 ms is 30 seconds.
            Settings.System.putInt(getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        } catch (Exception e) {
        }
    }

    public void setScreenTime1m(View v) {
        try {

            // 60000 ms is 1 minute.
            Settings.System.putInt(getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        } catch (Exception e) {
        }
    }

    public void setScreenTime2m(View v) {
        try {

            // 120000 ms is 2 × 60 × 1000, or 2 minutes.
            Settings.System.putInt(getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT, 120000);
        } catch (Exception e) {
        }
    }

    public void setScreenTime10m(View v) {
        try {
            // 600000 ms is 10 × 60 × 1000, or 10 minutes.
            Settings.System.putInt(getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT, 600000);
        } catch (Exception e) {
        }
    }

    public void setScreenTime30m(View v) {
        try {
            // 1800000 ms is 30 × 60 × 1000, or 30 minutes.
            Settings.System.putInt(getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT, 1800000);
        } catch (Exception e) {
        }
    }

    public void setMobData(View v) {

        // Below API 20 the current state sets the direction: anything other than CONNECTED turns
        // data on, CONNECTED turns it off. From API 20 on, the data usage screen of the Settings
        // app opens instead and the user makes the change.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            try {
                ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                boolean isMobileDataConnected = false;
                // With no mobile network getNetworkInfo returns null; the outer catch logs the
                // NullPointerException and nothing is toggled.
                NetworkInfo.State mobile = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
                if (mobile == NetworkInfo.State.CONNECTED) {
                    isMobileDataConnected = true;
                } else {
                    isMobileDataConnected = false;
                }

                if (isMobileDataConnected == false) {
                    setMobileDataReflective(this, true);
                } else if (isMobileDataConnected == true) {
                    try {
                        // Turning data off calls setMobileDataEnabled on ConnectivityManager
                        // itself, while turning it on goes through setMobileDataReflective; a reflection
                        // failure is printed and the state stays as it was.
                        java.lang.reflect.Method setMobileDataEnabledMethod = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
                        setMobileDataEnabledMethod.setAccessible(true);

                        setMobileDataEnabledMethod.invoke(connectionManager, false);
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                }
            } catch (NullPointerException e) {
                Log.e("exception", "" + e);
            }
        } else {
            Intent intent = new Intent();
            // Targets the Settings app's data usage activity by explicit package and class name,
            // not by an intent action.
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
            startActivity(intent);
        }

    }


    public void enableMobData(View v) {
        // Uses the same CONNECTED test as setMobData but only ever turns data on, through
        // setMobileDataReflective, when the state is anything else.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            try {
                ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                boolean isMobileDataConnected = false;
                NetworkInfo.State mobile = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
                if (mobile == NetworkInfo.State.CONNECTED) {
                    isMobileDataConnected = true;
                } else {
                    isMobileDataConnected = false;
                }
                if (isMobileDataConnected == false) {
                    setMobileDataReflective(this, true);
                }
            } catch (NullPointerException e) {
                Log.e("exception", "" + e);
            }
        } else {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
            startActivity(intent);
        }
    }

    public void disableMobData(View v) {
        // Below API level 20 mobile data is switched off here; from 20 on, as in enableMobData, the
        // data usage settings screen opens for the user to do it.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            try {
                ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                boolean isMobileDataConnected = false;
                NetworkInfo.State mobile = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
                if (mobile == NetworkInfo.State.CONNECTED) {
                    isMobileDataConnected = true;
                } else {
                    isMobileDataConnected = false;
                }
                if (isMobileDataConnected == true) {
                    try {
                        // Looks up the hidden setMobileDataEnabled(boolean) declared on
                        // ConnectivityManager and makes it accessible before calling it with
                        // false; each reflective failure is printed and the data state is left
                        // unchanged.
                        java.lang.reflect.Method setMobileDataEnabledMethod = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
                        setMobileDataEnabledMethod.setAccessible(true);

                        setMobileDataEnabledMethod.invoke(connectionManager, false);
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException e) {
                Log.e("exception", "" + e);
            }
        } else {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
            startActivity(intent);
        }
    }


    /**
     * Goes one level deeper than the ConnectivityManager call used to turn data off: it reads the
     * private mService field of the manager's runtime class, then looks up
     * setMobileDataEnabled(boolean) on the runtime class of that service object and calls it with
     * enabled. Each checked reflection failure is printed and swallowed; a null mService makes
     * getClass throw a NullPointerException, which reaches the caller's catch.
     */
    private void setMobileDataReflective(Context context, boolean enabled) {
        try {
            final ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Class<?> conmanClass = Class.forName(conman.getClass().getName());
            java.lang.reflect.Field iConnectivityManagerField = conmanClass.getDeclaredField("mService");
            iConnectivityManagerField.setAccessible(true);
            Object iConnectivityManager = iConnectivityManagerField.get(conman);
            Class<?> iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());
            java.lang.reflect.Method setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            setMobileDataEnabledMethod.setAccessible(true);

            setMobileDataEnabledMethod.invoke(iConnectivityManager, enabled);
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

    public void loadOptionsAd() {
        // Creates a new interstitial in the shared field, replacing any earlier one, and starts
        // loading it; loading runs asynchronously, so setting the listener just after loadAd still
        // comes before the load finishes. The listener is given this activity.
        interstitialAd = new InterstitialAd(ModesActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_banishbhaskar_window_options));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new ModesOptionsAdListener(this));
    }

    public void loadMoreAd() {
        // Same as loadOptionsAd but with the "more" ad unit and ModesMoreAdListener.
        interstitialAd = new InterstitialAd(ModesActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_banishbhaskar_window_more));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new ModesMoreAdListener(this));
    }

    public void loadLocaleAd() {
        // Same as loadOptionsAd but with the "locale" ad unit and ModesLocaleAdListener.
        interstitialAd = new InterstitialAd(ModesActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_banishbhaskar_window_locale));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new ModesLocaleAdListener(this));
    }

    public void showInterstitialAd() {
        // Shows the ad only once it has finished loading, so an early call does nothing; one of
        // the load methods must have run first, since interstitialAd starts null.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always leads to FirstActivity, not to whatever screen is below in the back stack;
        // startActivityAndFinish already calls the overridden finish, so the slide-right
        // transition is applied.
        startActivityAndFinish(FirstActivity.class);
        super.finish();
    }

    void startActivityAndFinish(Class activity) {
        // Starts the given activity class by explicit component, then calls the overridden finish,
        // which sets the slide-right transition before closing.
        Intent i = new Intent();
        i.setClass(ModesActivity.this, activity);
        startActivity(i);
        finish();
    }
    /**
     * Closes through super.finish, so the slide-right transition from the overridden finish is not
     * applied.
     */
    void leaveScreen() { super.finish(); }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared menu_first menu and sets this screen's icons on five of its items;
        // returning true makes the menu appear.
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
        // Each handled item vibrates for 50 ms first. Above API 15 a screen that replaces this one
        // starts with the slide-left animation from ActivityOptions.makeCustomAnimation, which API
        // 16 added, otherwise plainly; this activity then closes through super.finish, skipping
        // the slide-right transition of the overridden finish.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:

                myVib.vibrate(50);
                // Up leads to FirstActivity, as the back key does.
                startActivityAndFinish(FirstActivity.class);
                super.finish();
                break;

            case R.id.action_report:
                myVib.vibrate(50);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        Intent i = new Intent(this, ReportActivity.class);
                        // If building the options or starting the activity throws, the error is
                        // logged and this activity stays open, because super.finish is never
                        // reached.
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left);
                        startActivity(i, options.toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    startActivity(new Intent(this, ReportActivity.class));
                    super.finish();
                }
                break;
            case R.id.menu_settings:
                myVib.vibrate(50);

                // The interstitial is created and its load begins before this activity closes;
                // nothing in this method shows it.
                loadOptionsAd();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        Intent i = new Intent(this, OptionActivity.class);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left);
                        startActivity(i, options.toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    startActivity(new Intent(this, OptionActivity.class));
                    super.finish();
                }
                break;
            case R.id.action_rateapp:
                myVib.vibrate(50);
                // Rating, sharing and the pro-version link pass this activity to SocialLinks and
                // leave this screen open.
                SocialLinks.rateApp(this);
                break;
            case R.id.action_whatsapp:
                myVib.vibrate(50);
                SocialLinks.shareToWhatsApp(this);
                break;
            case R.id.action_fb:
                myVib.vibrate(50);
                SocialLinks.openFacebook(this);
                break;
            case R.id.menu_more_app:
                myVib.vibrate(50);

                loadMoreAd();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        Intent i = new Intent(this, MoreActivity.class);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left);
                        startActivity(i, options.toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    startActivity(new Intent(this, MoreActivity.class));
                    super.finish();
                }
                break;
            case R.id.menu_pro:
                myVib.vibrate(50);
                SocialLinks.openProVersion(this);
                break;
            case R.id.menu_language:
                myVib.vibrate(50);

                loadLocaleAd();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        Intent i = new Intent(this, LocaleActivity.class);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left);
                        startActivity(i, options.toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    startActivity(new Intent(this, LocaleActivity.class));
                    super.finish();
                }
                break;
            case R.id.menu_report:
                myVib.vibrate(50);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        Intent i = new Intent(this, ReportActivity.class);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left);
                        startActivity(i, options.toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    startActivity(new Intent(this, ReportActivity.class));
                    super.finish();
                }
                break;
            case R.id.menu_about:
                myVib.vibrate(50);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    try {
                        Intent i = new Intent(this, AboutActivity.class);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left);
                        startActivity(i, options.toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    startActivity(new Intent(this, AboutActivity.class));
                    super.finish();
                }
                break;
            case R.id.menu_exit:
                myVib.vibrate(50);
                // The exit prompt uses the support AlertDialog, and both buttons share
                // exitClickListener, so that listener alone decides what each button does.
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setMessage(getString(R.string.exitSure))
                        .setPositiveButton(getString(R.string.btnOk), exitClickListener)
                        .setNegativeButton(getString(R.string.btnCancel), exitClickListener).show();
                break;
            default:
                // Unhandled items go to the superclass, whose result is returned; every handled
                // case falls through to return true.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void finish() {
        // Each call of finish on this activity, including the one from startActivityAndFinish,
        // closes with the slide-in-right and slide-out-right animations.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        super.finish();
    }


}
