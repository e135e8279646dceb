/*
 * Drives the Settings screen (OptionActivity) under Robolectric: each test sets device state
 * through shadows and the system settings provider, opens the screen, clicks row icons and checks
 * the icon shown, the toast text, any dialog and any activity started. The static helpers find a
 * row's visible icon from any image id in its frame, map that icon to the drawable resource it
 * came from, and join all rows' drawable names in ROWS order, so one assertEquals can check the
 * whole screen. openFromFirst reaches the screen through FirstActivity's Settings menu item and
 * builds OptionActivity from the Intent that FirstActivity started, so tests that use it also
 * cover that path.
 */
package com.jaldenia.battery;

import static com.jaldenia.battery.ModesScreenTest.app;
import static com.jaldenia.battery.ModesScreenTest.audio;
import static com.jaldenia.battery.ModesScreenTest.canWrite;
import static com.jaldenia.battery.ModesScreenTest.cr;
import static com.jaldenia.battery.ModesScreenTest.device;
import static com.jaldenia.battery.ModesScreenTest.exitAndBack;
import static com.jaldenia.battery.ModesScreenTest.menu;
import static com.jaldenia.battery.ModesScreenTest.nextStarted;
import static com.jaldenia.battery.ModesScreenTest.leaves;
import static com.jaldenia.battery.ModesScreenTest.writeSettingsPrompt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The Settings screen as reached from FirstActivity's Settings menu item. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    /**
     * Order matters: icons() writes one name per entry in this order, and the expected strings in
     * the tests follow it. Each id only locates its row's frame. R.id.imageSound is the ringer row
     * and R.id.sec15 the screen-timeout row, as the cycle test shows.
     */
    static final int[] ROWS = {R.id.imageAirOn, R.id.imageBluetoothOn, R.id.imageWiFiOn, R.id.imageGPSOn,
            R.id.imageMobDataOn, R.id.imageAutoSyncOn, R.id.imageAutoRotationOn, R.id.imageSound, R.id.sec15,
            R.id.imageStatusOn};

    /** The icon the user sees in the row of the given image: the topmost visible one of its frame. */
    static ImageView top(OptionActivity a, int id) {
        // The image with the given id may itself be hidden; only its parent frame is needed here.
        ViewGroup frame = (ViewGroup) a.findViewById(id).getParent();
        // Scans from the last child down because later children draw over earlier ones in a
        // ViewGroup's default drawing order, so the last visible child is the one on screen.
        for (int i = frame.getChildCount() - 1; i >= 0; i--) {
            if (frame.getChildAt(i).getVisibility() == View.VISIBLE) return (ImageView) frame.getChildAt(i);
        }
        // Reached only when every child of the frame is hidden; shown() and click() then throw a
        // NullPointerException, which fails the test.
        return null;
    }

    /**
     * Returns the resource id that Robolectric's drawable shadow recorded when the visible icon
     * was loaded, so it can be compared with R.drawable constants.
     */
    static int shown(OptionActivity a, int id) {
        return shadowOf(top(a, id).getDrawable()).getCreatedFromResId();
    }

    /** Every row's shown icon by drawable name, in the order of ROWS. */
    static String icons(OptionActivity a) {
        StringBuilder b = new StringBuilder();
        for (int id : ROWS) {
            // A space goes before every entry except the first, so two rows give "a b" and not " a
            // b". getResourceEntryName turns the id into the bare name, such as switch_on6.
            b.append(b.length() == 0 ? "" : " ").append(a.getResources().getResourceEntryName(shown(a, id)));
        }
        return b.toString();
    }

    static void click(OptionActivity a, int id) {
        top(a, id).performClick();
        // Runs work queued on the main looper by the click, such as toasts and icon swaps, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void mobileData(boolean on) {
        // Sets the data-enabled flag on the TelephonyManager shadow; the mobile data row's icon
        // follows it.
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDataEnabled(on);
    }

    /** Opens the screen as the user does: FirstActivity's Settings menu item. */
    static OptionActivity openFromFirst() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // onOptionsItemSelected must return true, which marks the menu item as handled.
        assertTrue(first.onOptionsItemSelected(menu(first).findItem(R.id.menu_settings)));
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(OptionActivity.class.getName(), next.getComponent().getClassName());
        // FirstActivity finishes itself as it opens Settings.
        assertTrue(first.isFinishing());
        // Built from the captured Intent, so whatever FirstActivity put in it reaches
        // OptionActivity.
        OptionActivity option = Robolectric.buildActivity(OptionActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return option;
    }

    @Test
    public void openShowsCurrentState() {
        ShadowSettings.setAirplaneMode(true);
        device(false, true, "network,gps", true, 1, AudioManager.RINGER_MODE_VIBRATE, 600000);
        mobileData(true);
        OptionActivity option = openFromFirst();
        // Read against ROWS: airplane mode on gives air33on, the vibrate ringer gives
        // sound_vibrate3, a 600000 ms timeout gives mmm10, and the status row starts off.
        assertEquals("air33on switch_on6 switch_off6 gps_14 switch_on6 switch_on6 switch_on6 sound_vibrate3 mmm10"
                + " switch_off6", icons(option));
        assertEquals(option.getString(R.string.action_settings), option.getActionBar().getTitle());
        // Opening with these settings raises neither a dialog nor a toast.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offStatesShowAndAUserTimeoutOutsideTheCycleStays() {
        ShadowSettings.setAirplaneMode(false);
        device(true, false, "network", false, 0, AudioManager.RINGER_MODE_SILENT, 300000);
        mobileData(false);
        // Built directly, without FirstActivity, since only the initial icons are checked.
        OptionActivity option = Robolectric.buildActivity(OptionActivity.class).setup().get();
        // A 300000 ms timeout is not one of the cycle's values (15 s, 30 s, 1, 2, 10 and 30 min),
        // yet the row still shows sss15.
        assertEquals("air33off2 switch_off6 switch_on6 gps_9 switch_off6 switch_off6 switch_off6 sound_mute3 sss15"
                + " switch_off6", icons(option));
        // Showing the fallback icon must not write over the user's 300000 ms value.
        assertEquals(300000, Settings.System.getInt(cr(), Settings.System.SCREEN_OFF_TIMEOUT, -1));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void togglesSwitchAndSwapTheirIcon() {
        device(true, false, "gps", false, 0, AudioManager.RINGER_MODE_NORMAL, 15000);
        OptionActivity option = openFromFirst();
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        BooleanSupplier rotation = () -> Settings.System.getInt(cr(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        // Each row holds the row's image id, a reader for the real state, the toast expected when
        // turning on, and the toast expected when turning off.
        Object[][] toggles = {
                {R.id.imageBluetoothOn, (BooleanSupplier) () -> BluetoothAdapter.getDefaultAdapter().isEnabled(),
                        "Bluetooth is ON now", "Bluetooth is OFF now"},
                {R.id.imageWiFiOn, (BooleanSupplier) wifi::isWifiEnabled,
                        "WiFi is ON now", "WiFi is OFF now, Network: <unknown ssid>"},
                {R.id.imageAutoSyncOn, (BooleanSupplier) ContentResolver::getMasterSyncAutomatically,
                        "Auto Sync is enabled now", "Auto Sync is disabled now"},
                {R.id.imageAutoRotationOn, rotation, "Auto Rotation is On now", "Auto Rotation is Off now"},
        };
        for (Object[] t : toggles) {
            BooleanSupplier on = (BooleanSupplier) t[1];
            // Two clicks per row flip the switch both ways, so each row ends in its start state
            // and the next row starts from known settings.
            for (int i = 0; i < 2; i++) {
                boolean was = on.getAsBoolean();
                click(option, (Integer) t[0]);
                assertEquals(!was, on.getAsBoolean());
                // Index 3 is the "off" toast: a switch that was on is now off. Example: WiFi on,
                // click, expect "WiFi is OFF now, Network: <unknown ssid>".
                assertEquals(t[was ? 3 : 2], ShadowToast.getTextOfLatestToast());
                assertEquals(was ? R.drawable.switch_off6 : R.drawable.switch_on6,
                        shown(option, (Integer) t[0]));
                // The image with the row's id is visible exactly when the state is on, so the id
                // names the row's "on" image.
                assertEquals(!was, option.findViewById((Integer) t[0]).isShown());
            }
        }
        // The status switch only flips its own icon.
        for (int res : new int[]{R.drawable.switch_on6, R.drawable.switch_off6}) {
            // This row changes no setting and raises no toast; it only alternates on and off,
            // starting from off.
            click(option, R.id.imageStatusOn);
            assertEquals(res, shown(option, R.id.imageStatusOn));
        }
        // None of the clicks above started another activity.
        assertNull(nextStarted(option));
    }

    @Test
    public void ringerAndTimeoutIconsCycle() {
        device(true, false, "gps", false, 0, AudioManager.RINGER_MODE_NORMAL, 15000);
        OptionActivity option = Robolectric.buildActivity(OptionActivity.class).setup().get();
        // Normal, vibrate, silent, normal. Vibrate-to-silent and silent-to-normal first ask for
        // Do Not Disturb access while the app lacks it.
        Object[][] ringer = {{AudioManager.RINGER_MODE_VIBRATE, "Sound: Vibrate", R.drawable.sound_vibrate3},
                {AudioManager.RINGER_MODE_SILENT, "Sound: Mute", R.drawable.sound_mute3},
                {AudioManager.RINGER_MODE_NORMAL, "Sound: On", R.drawable.sound_on3}};
        // Runs the three-step cycle twice: without Do Not Disturb access, then with it, starting
        // each pass from normal.
        for (boolean access : new boolean[]{false, true}) {
            shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                    .setNotificationPolicyAccessGranted(access);
            for (Object[] step : ringer) {
                click(option, R.id.imageSound);
                // The ringer mode changes on every step even while access is lacking, since the
                // mode is checked in both passes.
                assertEquals(step[0], audio().getRingerMode());
                assertEquals(step[1], ShadowToast.getTextOfLatestToast());
                assertEquals(step[2], shown(option, R.id.imageSound));
                assertEquals(access || step[2].equals(R.drawable.sound_vibrate3) ? null
                        : Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS + " null", nextStarted(option));
            }
        }
        // From 15000 ms each click moves to the next value: 30 s, 1, 2, 10 and 30 min, then back
        // to 15 s. After six clicks the setting is where it started.
        Object[][] timeout = {{30000, "30 sec", R.drawable.sss30}, {60000, "1 min", R.drawable.mmm1},
                {120000, "2 min", R.drawable.mmm2}, {600000, "10 min", R.drawable.mmm10},
                {1800000, "30 min", R.drawable.mmm30}, {15000, "15 sec", R.drawable.sss15}};
        for (Object[] step : timeout) {
            click(option, R.id.sec15);
            // SCREEN_OFF_TIMEOUT is in milliseconds; -1 shows up only if the setting is missing.
            assertEquals(step[0], Settings.System.getInt(cr(), Settings.System.SCREEN_OFF_TIMEOUT, -1));
            assertEquals("Screen Timeout: " + step[1], ShadowToast.getTextOfLatestToast());
            assertEquals(step[2], shown(option, R.id.sec15));
        }
    }

    @Test
    public void airplaneGpsAndMobileDataOpenTheirSystemScreens() {
        ShadowSettings.setAirplaneMode(false);
        Settings.Secure.putString(cr(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "network");
        mobileData(false);
        // The controller is kept so the screen can later go through a background-and-return
        // lifecycle.
        ActivityController<OptionActivity> controller = Robolectric.buildActivity(OptionActivity.class).setup();
        OptionActivity option = controller.get();
        // These three rows change nothing themselves: the clicks only raise a toast and start a
        // system screen, and the test later changes the state itself.
        click(option, R.id.imageAirOn);
        assertEquals("Enable Flight Mode", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS + " null", nextStarted(option));
        click(option, R.id.imageGPSOn);
        assertEquals("Turn ON GPS", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS + " null", nextStarted(option));
        click(option, R.id.imageMobDataOn);
        // Mobile data opens a settings component by class name, and no toast is checked.
        assertEquals(".Settings$DataUsageSummaryActivity", nextStarted(option));

        // The user switches them in those screens and comes back: the icons follow.
        ShadowSettings.setAirplaneMode(true);
        Settings.Secure.putString(cr(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "network,gps");
        mobileData(true);
        // Stop and restart as if the user came back from the system screens; the icons are read
        // again somewhere in this sequence.
        controller.pause().stop().restart().start().resume();
        assertEquals(R.drawable.air33on, shown(option, R.id.imageAirOn));
        assertEquals(R.drawable.gps_14, shown(option, R.id.imageGPSOn));
        assertEquals(R.drawable.switch_on6, shown(option, R.id.imageMobDataOn));
        // With airplane mode and GPS now on, the toasts change to their "off" wording.
        click(option, R.id.imageAirOn);
        assertEquals("Disable Flight Mode", ShadowToast.getTextOfLatestToast());
        click(option, R.id.imageGPSOn);
        assertEquals("Turn OFF GPS", ShadowToast.getTextOfLatestToast());
        assertFalse(option.isFinishing());

        // A device without a provider list: the screen comes back and the GPS icon stays.
        Settings.Secure.putString(cr(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, null);
        // With a null provider list the restart must not fail and the GPS icon keeps its last
        // state.
        controller.pause().stop().restart().start().resume();
        assertEquals(R.drawable.gps_14, shown(option, R.id.imageGPSOn));
    }

    @Test
    public void brightnessDialogSetsBrightnessNotBelow20() {
        // Stored before the screen opens, so the seek bar starts at 100.
        Settings.System.putInt(cr(), Settings.System.SCREEN_BRIGHTNESS, 100);
        OptionActivity option = Robolectric.buildActivity(OptionActivity.class).setup().get();
        option.findViewById(R.id.imageBrightness).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(option.getString(R.string.brightness), shadowOf(dialog).getTitle());
        SeekBar bar = (SeekBar) shadowOf(dialog).getView();
        // The bar spans the full 0..255 brightness setting.
        assertEquals(255, bar.getMax());
        assertEquals(100, bar.getProgress());
        // Dragging the bar and letting go writes the level and applies it to the window.
        for (int[] move : new int[][]{{200, 200}, {5, 20}}) {
            // Each pair is progress set and value expected in the setting: 200 is stored as is,
            // while 5 is raised to the floor of 20.
            bar.setProgress(move[0]);
            // setProgress alone does not count as letting go, so the release callback is called
            // directly; that is when the level is written.
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            assertEquals(move[1], Settings.System.getInt(cr(), Settings.System.SCREEN_BRIGHTNESS, -1));
            // The window gets the stored level over 255, for example 20/255 ≈ 0.078, within 1e-6.
            assertEquals(move[1] / 255f, option.getWindow().getAttributes().screenBrightness, 1e-6);
        }
        // The positive button only closes the dialog; the level was already written on release.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void writeSettingsPromptOkOpensSystemPageCancelReturnsToFirst() {
        canWrite(false);
        writeSettingsPrompt(openFromFirst());
    }

    @Test
    public void menuExitBackAndUp() {
        OptionActivity option = openFromFirst();
        Menu menu = menu(option);
        // Ten items, and no Settings item since this is the Settings screen.
        assertEquals(10, menu.size());
        assertNull(menu.findItem(R.id.menu_settings));
        assertEquals(R.drawable.report_5, shadowOf(menu.findItem(R.id.action_report).getIcon()).getCreatedFromResId());

        // Each pair is a menu item and the class name of the activity it starts; Up
        // (android.R.id.home) goes back to FirstActivity.
        Object[][] leaves = {{R.id.action_report, ".ReportActivity"}, {R.id.menu_more_app, ".MoreActivity"},
                {R.id.menu_language, ".LocaleActivity"}, {R.id.menu_report, ".ReportActivity"},
                {R.id.menu_about, ".AboutActivity"}, {android.R.id.home, ".FirstActivity"}};
        leaves(OptionActivity.class, leaves);
        // Rate opens a VIEW intent for the app's store page.
        option.onOptionsItemSelected(menu.findItem(R.id.action_rateapp));
        assertEquals("android.intent.action.VIEW market://details?id=com.jaldenia.battery", nextStarted(option));

        exitAndBack(option, menu);
    }
}
