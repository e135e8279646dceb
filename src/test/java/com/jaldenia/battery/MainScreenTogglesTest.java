/*
 * Opens FirstActivity with start and checks that each quick-toggle icon changes its device
 * setting, swaps to the icon for the new state and toasts it. Shadows of the Wi-Fi, Bluetooth,
 * audio, app-ops and notification services set the starting state and read back the result.
 * denyWriteSettings and doNotDisturbAccess change access before the taps they affect. Each toggle
 * cycles in a fixed order, and assertShown checks the visible icon, the resource its drawable came
 * from and the latest toast.
 */
package com.jaldenia.battery;

import static com.jaldenia.battery.MainScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.bluetooth.BluetoothAdapter;
import android.content.*;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Main screen, quick toggles: Wi-Fi, Bluetooth, ringer, screen timeout and brightness. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.jaldenia.battery")
public class MainScreenTogglesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    /** The icon is on screen with this drawable, and the latest toast says this. */
    private static void assertShown(FirstActivity a, int id, int drawable, String toast) {
        ImageView icon = a.findViewById(id);
        assertTrue(icon.isShown());
        // getCreatedFromResId is the resource id Robolectric recorded when the drawable was
        // loaded, so this names the exact picture shown.
        assertEquals(drawable, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private int timeout() throws Exception {
        // getInt with no default throws SettingNotFoundException when the timeout was never
        // written, hence the throws clause.
        return Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
    }

    private void denyWriteSettings() {
        // MODE_ERRORED on OPSTR_WRITE_SETTINGS denies this app the right to write system settings,
        // which the timeout and brightness taps need.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    private void doNotDisturbAccess() {
        // Without this grant, tapping the ringer while silent opens the access settings page
        // instead of changing the mode.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationPolicyAccessGranted(true);
    }

    @Test
    public void wifiAndBluetoothToggle() throws Exception {
        FirstActivity a = start();
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // Pass one turns Wi-Fi off and Bluetooth on from their start states, and pass two reverses
        // both, each time through the icon that is visible.
        for (boolean on : new boolean[] {false, true}) { // Wi-Fi starts on, Bluetooth off
            click(a, on ? R.id.imageWiFiOff : R.id.imageWiFiOn);
            assertEquals(on, wifi.isWifiEnabled());
            // The Wi-Fi off toast includes the reported network name, which reads "<unknown ssid>"
            // here.
            assertShown(a, on ? R.id.imageWiFiOn : R.id.imageWiFiOff, on ? R.drawable.wifi_on : R.drawable.wifi_off,
                    on ? "WiFi is ON now" : "WiFi is OFF now, Network: <unknown ssid>");
            assertFalse(a.findViewById(on ? R.id.imageWiFiOff : R.id.imageWiFiOn).isShown());
            click(a, on ? R.id.imageBluetoothOn : R.id.imageBluetoothOff);
            assertEquals(!on, bluetooth.isEnabled());
            assertShown(a, on ? R.id.imageBluetoothOff : R.id.imageBluetoothOn,
                    on ? R.drawable.blutooth_off : R.drawable.blutooth_on, "Bluetooth is " + (on ? "OFF" : "ON") + " now");
            assertFalse(a.findViewById(on ? R.id.imageBluetoothOn : R.id.imageBluetoothOff).isShown());
        }
    }

    @Test
    public void ringerCycle() throws Exception {
        // Silent is set before start, so the screen opens on the mute icon.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        FirstActivity a = start();
        // Without "Do Not Disturb" access, leaving silent first opens its settings page.
        click(a, R.id.imageMute);
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                shadowOf(a).getNextStartedActivity().getAction());
        doNotDisturbAccess();
        int[] ids = {R.id.imageSound, R.id.imageVibrate, R.id.imageMute};
        int[] icons = {R.drawable.sound_on2, R.drawable.sound_vibrate1, R.drawable.sound_mute1};
        String[] toasts = {"Sound: On", "Sound: Vibrate", "Sound: Mute"};
        // Four steps walk normal, vibrate, silent and back to normal (3 % 3 = 0), so the wrap from
        // mute to sound is checked. The toast at each step comes from the tap before it.
        for (int step = 0; step < 4; step++) {
            int mode = step % 3;
            assertEquals(new int[] {AudioManager.RINGER_MODE_NORMAL, AudioManager.RINGER_MODE_VIBRATE,
                    AudioManager.RINGER_MODE_SILENT}[mode], audio.getRingerMode());
            assertShown(a, ids[mode], icons[mode], toasts[mode]);
            click(a, ids[mode]);
        }
        // With access granted, no further settings page is opened.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void screenTimeoutCycle() throws Exception {
        FirstActivity a = start(); // no timeout set: shows and writes 15 s
        int[] ids = {R.id.sec15, R.id.sec30, R.id.min1, R.id.min2, R.id.min10, R.id.min30, R.id.sec15};
        int[] icons = {R.drawable.ss15, R.drawable.ss30, R.drawable.mm1, R.drawable.mm2, R.drawable.mm10,
                R.drawable.mm30, R.drawable.ss15};
        int[] values = {15000, 30000, 60000, 120000, 600000, 1800000, 15000};
        String[] labels = {null, "30 sec", "1 min", "2 min", "10 min", "30 min", "15 sec"};
        for (int i = 0; i < ids.length; i++) {
            // On the first pass this proves that start wrote the value, since timeout() throws for
            // an unset setting.
            assertEquals(values[i], timeout());
            assertShown(a, ids[i], icons[i], i == 0 ? null : "Screen Timeout: " + labels[i]);
            // The last entry repeats the first to check the wrap from 30 min back to 15 s, so no
            // tap follows it.
            if (i < ids.length - 1) {
                click(a, ids[i]);
            }
        }
        // Without write access a tap changes nothing and asks for the access.
        denyWriteSettings();
        click(a, R.id.sec15);
        // The value stays 15000 while write access is denied.
        assertEquals(15000, timeout());
        assertShown(a, R.id.sec15, R.drawable.ss15, "Screen Timeout: 15 sec");
        assertEquals("Permission Needed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // A timeout of the user's outside the presets shows as 15 s and stays as it is.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 300000);
        // A fresh screen reads the value; 300000 ms matches none of the six presets.
        assertTrue(start().findViewById(R.id.sec15).isShown());
        assertEquals(300000, timeout());
    }

    @Test
    public void brightnessDialogSetsBrightness() throws Exception {
        FirstActivity a = start();
        click(a, R.id.imageBrightness);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("\t\t\tBrightness", shadowOf(dialog).getTitle().toString());
        SeekBar bar = (SeekBar) shadowOf(dialog).getView();
        assertEquals(255, bar.getMax());
        // Each pair is {dragged to, expected}: 128 is kept and 5 is raised to 20. The window
        // brightness is that value over 255, for example 20 / 255 ≈ 0.078.
        for (int[] drag : new int[][] {{128, 128}, {5, 20}}) { // the floor is 20
            bar.setProgress(drag[0]);
            // setProgress does not call onStopTrackingTouch, and the setting is written on
            // release, so the test calls it directly.
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            assertEquals(drag[1], Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
            assertEquals(drag[1] / 255f, a.getWindow().getAttributes().screenBrightness, 0.0001f);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void brightnessWithoutAccessOpensWriteSettingsPage() throws Exception {
        denyWriteSettings();
        FirstActivity a = start();
        click(a, R.id.imageBrightness);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission Needed", shadowOf(dialog).getTitle().toString());
        // Drains the runtime permission request the screen starts, so the next read returns the
        // settings page.
        while (shadowOf(a).getNextStartedActivity() != null) { // the permission request
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, page.getAction());
        // The page is opened for this package alone.
        assertEquals("package:com.jaldenia.battery", page.getDataString());
    }
}
