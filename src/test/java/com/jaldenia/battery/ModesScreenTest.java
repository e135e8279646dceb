/*
 * Checks ModesActivity end to end: opening it saves nine on/off facts about the device into
 * separate preference files, each mode radio rewrites device settings, and Default puts back the
 * saved ones. It also checks that the menu, Back and Up leave for other screens. device(...)
 * writes a state through shadows and settings, device() reads it back as one string, and the tests
 * compare those strings, often by prefix. openFromFirst reaches the screen through FirstActivity's
 * tile, while other tests build it directly, and every build takes a new snapshot.
 * writeSettingsPrompt, leaves and exitAndBack take any activity class or instance.
 */
package com.jaldenia.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.Menu;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The Modes screen as reached from FirstActivity's Modes tile: its snapshot, modes and menu. */
@RunWith(RobolectricTestRunner.class)
public class ModesScreenTest {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static ContentResolver cr() {
        return app().getContentResolver();
    }

    static AudioManager audio() {
        return (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
    }

    /** Puts the device into a state; rot is ACCELEROMETER_ROTATION, gps the provider list. */
    static void device(boolean wifi, boolean bt, String gps, boolean sync, int rot, int ringer, int timeout) {
        ((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(wifi);
        // Bluetooth is set through the adapter's shadow.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bt);
        // GPS is the provider list string; the screen counts GPS as on when the list holds gps, as
        // with "network,gps" in the first test, and as off for "network".
        Settings.Secure.putString(cr(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, gps);
        // Master sync is process-wide static state, so it holds until written again.
        ContentResolver.setMasterSyncAutomatically(sync);
        // rot is 1 for auto-rotate on and 0 for off.
        Settings.System.putInt(cr(), Settings.System.ACCELEROMETER_ROTATION, rot);
        audio().setRingerMode(ringer);
        Settings.System.putInt(cr(), Settings.System.SCREEN_OFF_TIMEOUT, timeout);
    }

    /** What the device has now: Wi-Fi, Bluetooth, sync, rotation, ringer, timeout. */
    static String device() {
        // GPS is left out and the timeout comes last, so a prefix comparison can ignore the
        // timeout; -1 means the setting was never written.
        return "wifi=" + ((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()
                + " bt=" + BluetoothAdapter.getDefaultAdapter().isEnabled()
                + " sync=" + ContentResolver.getMasterSyncAutomatically()
                + " rot=" + Settings.System.getInt(cr(), Settings.System.ACCELEROMETER_ROTATION, -1)
                + " ringer=" + audio().getRingerMode()
                + " timeout=" + Settings.System.getInt(cr(), Settings.System.SCREEN_OFF_TIMEOUT, -1);
    }

    static void mobile(NetworkInfo.State state) {
        // Reports mobile data in the given state; the snapshot counts CONNECTED as on and
        // CONNECTING as off.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE,
                        0, true, state));
    }

    static void canWrite(boolean allowed) {
        // MODE_ALLOWED or MODE_ERRORED for writing system settings; when it is denied, the screen
        // shows the Permission Needed prompt.
        shadowOf((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app().getPackageName(),
                allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** Opens the screen as the user does: the Modes tile on FirstActivity. */
    static ModesActivity openFromFirst() {
        // Going through the tile also checks that FirstActivity starts this screen and closes
        // itself.
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(R.id.linearLayoutModes).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(ModesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());
        // Built from the intent FirstActivity sent; the main looper is then idled so anything the
        // screen posted during setup, such as a dialog, has run.
        ModesActivity modes = Robolectric.buildActivity(ModesActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return modes;
    }

    static boolean saved(int n) {
        // One preferences file per fact, OURINFO1 to OURINFO9, each with an "active" flag; a file
        // never written reads false.
        return app().getSharedPreferences("OURINFO" + n, Context.MODE_PRIVATE).getBoolean("active", false);
    }

    /** The next screen started, skipping the runtime permission request that onStart makes. */
    static String nextStarted(android.app.Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Skips runtime permission requests, so the result is the first real screen or page.
        while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
            i = shadowOf(a).getNextStartedActivity();
        }
        // An explicit intent gives its short class name, such as ".FirstActivity"; an implicit one
        // gives its action, a space and its data, or "null" when it has no data.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getShortClassName()
                : i.getAction() + " " + i.getData();
    }

    /** Picks a menu item as the user does; Up is the action bar's home item, not in the menu. */
    static boolean select(android.app.Activity a, int id) {
        android.view.MenuItem item = menu(a).findItem(id);
        // Home is not in the menu, so a RoboMenuItem carrying only that id is passed instead; the
        // result says whether the screen handled the item.
        return a.onOptionsItemSelected(item != null ? item : new RoboMenuItem(id));
    }

    /** The options menu as Android builds it for the action bar. */
    static Menu menu(android.app.Activity a) {
        Menu menu = new RoboMenu(a);
        // A false return would mean no menu is shown, so it fails the test.
        assertTrue(a.onCreateOptionsMenu(menu));
        return menu;
    }

    @Test
    public void openSavesCurrentStateAndShowsFourModes() {
        // Wi-Fi off, Bluetooth on, gps in the list, sync on, auto-rotate on, vibrate and a 1 min
        // timeout, with mobile data only connecting.
        device(false, true, "network,gps", true, 1, AudioManager.RINGER_MODE_VIBRATE, 60000);
        mobile(NetworkInfo.State.CONNECTING);
        ModesActivity modes = openFromFirst();

        // Bluetooth, Wi-Fi, GPS, sync, rotation, silent, vibrate, sound on, mobile data.
        boolean[] expected = {true, false, true, true, true, false, true, false, false};
        // Each file is checked by number; for example, OURINFO7 (vibrate) is true and OURINFO9
        // (mobile data) is false.
        for (int n = 1; n <= 9; n++) assertEquals("OURINFO" + n, expected[n - 1], saved(n));
        // Write access is not denied here, so no prompt appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(modes.getString(R.string.title_activity_modes), modes.getActionBar().getTitle());
        for (int id : new int[]{R.id.radProlong, R.id.radGeneral, R.id.radSleep, R.id.radDefault}) {
            RadioButton radio = modes.findViewById(id);
            assertTrue(radio.isShown());
            assertFalse(radio.isChecked());
        }
        // Index 2 of getCompoundDrawables is the right-hand drawable; its bounds equal its
        // intrinsic size, so it is drawn at full size.
        Drawable heart = modes.prolongRadio.getCompoundDrawables()[2];
        assertEquals(R.drawable.heart, shadowOf(heart).getCreatedFromResId());
        assertTrue(heart.getIntrinsicWidth() > 0);
        assertEquals(heart.getIntrinsicWidth(), heart.getBounds().width());
        assertEquals(heart.getIntrinsicHeight(), heart.getBounds().height());

        // The snapshot holds the state at opening, the other way round this time.
        device(true, false, "network", false, 0, AudioManager.RINGER_MODE_SILENT, 60000);
        mobile(NetworkInfo.State.CONNECTED);
        // Built directly, without the tile; the new screen overwrites all nine files, so OURINFO9
        // is now true because mobile data is connected.
        Robolectric.buildActivity(ModesActivity.class).setup();
        boolean[] flipped = {false, true, false, false, false, true, false, false, true};
        for (int n = 1; n <= 9; n++) assertEquals("OURINFO" + n, flipped[n - 1], saved(n));
    }

    @Test
    public void eachModeSetsItsSettings() {
        ModesActivity modes = openFromFirst();
        int vib = AudioManager.RINGER_MODE_VIBRATE;
        // Before each mode the device is put the other way, so every setting the mode makes shows.
        device(true, true, "gps", true, 1, vib, 60000);
        // Prolong turns Wi-Fi and Bluetooth off and sets the normal ringer (2) and 15 s, without
        // turning sync or rotation off, and vibrates for 50 ms.
        modes.prolongRadio.performClick();
        assertEquals("wifi=false bt=false sync=true rot=1 ringer=2 timeout=15000", device());
        assertEquals(50, shadowOf((android.os.Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        device(false, true, "gps", false, 0, vib, 60000);
        // General turns Wi-Fi, sync and rotation on and Bluetooth off, and sets the normal ringer
        // and a 30 s timeout.
        modes.generalRadio.performClick();
        assertEquals("wifi=true bt=false sync=true rot=1 ringer=2 timeout=30000", device());

        device(true, true, "gps", true, 1, vib, 60000);
        // Sleep turns Wi-Fi, Bluetooth, sync and rotation off and sets silent (0) and 15 s;
        // checking it also checks that the radios are exclusive.
        modes.sleepRadio.performClick();
        assertEquals("wifi=false bt=false sync=false rot=0 ringer=0 timeout=15000", device());
        assertTrue(modes.sleepRadio.isChecked());
        assertFalse(modes.prolongRadio.isChecked() || modes.generalRadio.isChecked());
        assertNull(nextStarted(modes));
    }

    @Test
    public void defaultRestoresTheStateSavedAtOpening() {
        // Each case: the state at opening, the mode chosen in between, the GPS change the user
        // made meanwhile, and the expected state after Default. GPS is only handed to the
        // location settings screen, and only when it differs from the saved state.
        Object[][] cases = {
                {true, false, "gps", true, 1, AudioManager.RINGER_MODE_VIBRATE, "network",
                        "wifi=false bt=true sync=true rot=1 ringer=1"},
                {false, true, "network", false, 0, AudioManager.RINGER_MODE_SILENT, "network,gps",
                        "wifi=true bt=false sync=false rot=0 ringer=0"},
                {false, true, "network", false, 0, AudioManager.RINGER_MODE_NORMAL, "network",
                        "wifi=true bt=false sync=false rot=0 ringer=2"},
        };
        // device takes Wi-Fi first, so c[1] is Wi-Fi and c[0] is Bluetooth; the case that opens
        // with Bluetooth on is sent through sleep, and the others through general.
        for (Object[] c : cases) {
            device((Boolean) c[1], (Boolean) c[0], (String) c[2], (Boolean) c[3], (Integer) c[4], (Integer) c[5], 60000);
            // A direct build snapshots the state just set. The c[0] == Boolean.TRUE test compares
            // references, which holds because an autoboxed true is always Boolean.TRUE.
            ModesActivity modes = Robolectric.buildActivity(ModesActivity.class).setup().get();
            (c[0] == Boolean.TRUE ? modes.sleepRadio : modes.generalRadio).performClick();
            // Proves the chosen mode changed something in the expected prefix, so the restore
            // below is visible.
            assertFalse(c[7] + " after the other mode", device().startsWith((String) c[7]));
            // The user's GPS change, made after opening.
            Settings.Secure.putString(cr(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, (String) c[6]);
            modes.defaultRadio.performClick();
            assertTrue(device(), device().startsWith((String) c[7]));
            // Only a GPS list that differs from the saved one opens the location settings; case
            // three keeps "network" as saved, so nothing starts.
            assertEquals(c[2].equals(c[6]) ? null : Settings.ACTION_LOCATION_SOURCE_SETTINGS + " null",
                    nextStarted(modes));
        }
    }

    @Test
    public void writeSettingsPromptOkOpensSystemPageCancelReturnsToFirst() {
        // Denied before opening, so the prompt is already showing when openFromFirst returns.
        canWrite(false);
        writeSettingsPrompt(openFromFirst());
    }

    /** The prompt shown on the opened screen: OK opens the system page, Cancel (on a new one) goes back. */
    static void writeSettingsPrompt(android.app.Activity opened) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Permission Needed", shadowOf(dialog).getTitle());
        assertEquals("Please click on ALLOW on Write System Settings to view the details.",
                shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK opens the write-settings page for this package and leaves the screen open.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS + " package:com.jaldenia.battery", nextStarted(opened));
        assertFalse(opened.isFinishing());

        // Access is still denied, so a fresh build of the same class shows the prompt again;
        // Cancel on it returns to FirstActivity and closes that screen.
        android.app.Activity again = Robolectric.buildActivity(opened.getClass()).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(".FirstActivity", nextStarted(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void menuExitBackAndUp() {
        ModesActivity modes = openFromFirst();
        Menu menu = menu(modes);
        assertEquals(11, menu.size());
        assertEquals(modes.getString(R.string.action_settings), menu.findItem(R.id.menu_settings).getTitle());
        assertEquals(R.drawable.settings_icon_3, shadowOf(menu.findItem(R.id.menu_settings).getIcon()).getCreatedFromResId());

        // Items that leave for another screen, each from a fresh Modes screen.
        Object[][] leaves = {{R.id.menu_settings, ".OptionActivity"}, {R.id.action_report, ".ReportActivity"},
                {R.id.menu_more_app, ".MoreActivity"}, {R.id.menu_language, ".LocaleActivity"},
                {R.id.menu_report, ".ReportActivity"}, {R.id.menu_about, ".AboutActivity"},
                {android.R.id.home, ".FirstActivity"}};
        // Each item needs its own screen because picking it closes the screen it was picked on; Up
        // (android.R.id.home) also goes to FirstActivity.
        leaves(ModesActivity.class, leaves);
        // Items that stay: rate and pro open the store pages.
        modes.onOptionsItemSelected(menu.findItem(R.id.action_rateapp));
        assertEquals("android.intent.action.VIEW market://details?id=com.jaldenia.battery", nextStarted(modes));
        assertEquals(modes.getString(R.string.rate), ShadowToast.getTextOfLatestToast());
        modes.onOptionsItemSelected(menu.findItem(R.id.menu_pro));
        assertEquals("android.intent.action.VIEW market://details?id=com.jaldenia.batterysaverpro", nextStarted(modes));
        assertFalse(modes.isFinishing());

        // Exit is checked last on this screen because OK closes it.
        exitAndBack(modes, menu);
    }

    /** Each item, picked on a fresh screen, starts its screen and closes this one. */
    static void leaves(Class<? extends android.app.Activity> screen, Object[][] leaves) {
        for (Object[] leave : leaves) {
            android.app.Activity a = Robolectric.buildActivity(screen).setup().get();
            // select must return true, meaning the screen handled the item.
            assertTrue(select(a, (Integer) leave[0]));
            assertEquals(leave[1], nextStarted(a));
            assertTrue(a.isFinishing());
        }
    }

    /** Exit: Cancel keeps the screen, OK thanks the user and closes it; Back goes to FirstActivity. */
    static void exitAndBack(android.app.Activity screen, Menu menu) {
        // Cancel comes first and OK second: after Cancel the screen is still open, and after OK it
        // finishes and shows thanksExit.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            screen.onOptionsItemSelected(menu.findItem(R.id.menu_exit));
            AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(screen.getString(R.string.exitSure), shadowOf(exit).getMessage());
            exit.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(exit.isShowing());
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, screen.isFinishing());
        }
        assertEquals(screen.getString(R.string.thanksExit), ShadowToast.getTextOfLatestToast());

        // Back is checked on a fresh instance, since OK has already closed the screen passed in.
        android.app.Activity other = Robolectric.buildActivity(screen.getClass()).setup().get();
        other.onBackPressed();
        assertEquals(".FirstActivity", nextStarted(other));
        assertTrue(other.isFinishing());
    }
}
