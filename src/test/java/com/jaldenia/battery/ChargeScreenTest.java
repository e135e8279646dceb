/*
 * Drives the charge screen the way a user reaches it: the Charge tile on the main screen sends the
 * intent that starts it. Battery state arrives as sticky battery-changed broadcasts. Counters that
 * run on their own threads are awaited by polling, and then the main looper is run so that their
 * posted view updates land. Installed packages and the activity manager's memory figures are set
 * on the shared application before the screen reads them, and dialogs, toasts and started
 * activities are read back from Robolectric's records. The static helpers here are also used by
 * ChargeScreenStagesTest.
 */
package com.jaldenia.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The charge screen's jobs, each driven as a user reaches it from the main screen's Charge tile. */
@RunWith(RobolectricTestRunner.class)
public class ChargeScreenTest {
    static final int USB = BatteryManager.BATTERY_PLUGGED_USB;
    static final int CHARGING = BatteryManager.BATTERY_STATUS_CHARGING;
    static final int FULL = BatteryManager.BATTERY_STATUS_FULL;
    final Application app = RuntimeEnvironment.getApplication();

    /** Taps the Charge tile on FirstActivity and starts the screen with the intent it sends. */
    static ChargeScreenActivity open() {
        // The main screen goes through its full lifecycle so that its tile click handler is in
        // place.
        ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class).setup();
        first.get().findViewById(R.id.linearLayoutCharge).performClick();
        Intent sent = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(ChargeScreenActivity.class.getName(), sent.getComponent().getClassName());
        // The tile is expected to finish the main screen as well as start the charge screen.
        assertTrue(first.get().isFinishing());
        // Destroying the main screen ends its lifecycle so that it is not left running alongside
        // the charge screen.
        first.pause().stop().destroy();
        return Robolectric.buildActivity(ChargeScreenActivity.class, sent).setup().get();
    }

    static void battery(int level, int status, int plugged) {
        // Sticky, so the broadcast also reaches a receiver the screen registers later. Fixed
        // health, temperature, voltage and technology extras keep every field the screen reads
        // filled.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 300).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        // Receivers run on the main looper, so the screen is not updated until it is run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to ten seconds for a counting thread to get done, then lets the screen catch up. */
    static void afterCounting(BooleanSupplier done) throws InterruptedException {
        // Polls at most 1000 times, 10 ms apart; the assertion then fails if the counter has still
        // not finished.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(done.getAsBoolean());
        // The counting thread posts its view updates to the main looper, and they only land when
        // it runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String res(android.graphics.drawable.Drawable d) {
        // Returns the resource entry name the drawable was loaded from, so a test can compare it
        // with a drawable name such as a50.
        return RuntimeEnvironment.getApplication().getResources()
                .getResourceEntryName(shadowOf(d).getCreatedFromResId());
    }

    static ChargeScreenReceiver receiver() {
        // Finds the screen's receiver among all receivers registered on the application; returns
        // null if none is registered.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof ChargeScreenReceiver) return (ChargeScreenReceiver) w.broadcastReceiver;
        }
        return null;
    }

    @Test
    public void chargeTileOpensScreenWithActionBarAndBanner() {
        ChargeScreenActivity screen = open();
        ActionBar bar = screen.getActionBar();
        assertEquals("Charging", bar.getTitle().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The platform action bar is a Toolbar inside the window decor, found by the system's own
        // id name.
        android.widget.Toolbar decor = screen.getWindow().getDecorView().findViewById(
                android.content.res.Resources.getSystem().getIdentifier("action_bar", "id", "android"));
        assertEquals("back_w", res(decor.getNavigationIcon()));
        View banner = screen.findViewById(R.id.adView);
        assertTrue(banner instanceof AdView);
        assertTrue(banner.isShown());
    }

    @Test
    public void batteryBroadcastFillsLivePanelAndStepsBatteryImage() throws Exception {
        ChargeScreenActivity screen = open();
        ImageView state = screen.findViewById(R.id.imageViewBatteryState);
        battery(47, CHARGING, USB);
        ChargeScreenReceiver receiver = receiver();
        // The level counts up on its own thread; once it is done the last shown value is the level.
        afterCounting(() -> receiver.count > 47);
        assertEquals("47%", text(screen, R.id.textViewLevel));
        assertEquals("Charging", text(screen, R.id.textBatteryStatus));
        // 47 % of the 1000 mAh the default power profile reports.
        assertEquals("470/1000 mAh", text(screen, R.id.textViewBatteryCapacityVal));
        assertEquals("Time to full charge", text(screen, R.id.textChargingStatus));
        // Time to full on USB at 47 %: 520 − 5 × 47 = 285 minutes.
        assertEquals("4h 45m", text(screen, R.id.textViewTimeFull));
        int[] usage = {R.id.textStandby, R.id.textPhoneCall, R.id.textMobileData, R.id.textWifi,
                R.id.textMovies, R.id.textMusic};
        // The use times are taken from the minutes left on the battery, not from time to full: 7 ×
        // 47 = 329, so standby is 7 × 329 / 4 = 575 minutes and music is 16 × 329 / 25 = 210
        // minutes.
        String[] shown = {"9h 35m", "1h 38m", "1h 22m", "1h 55m", "1h 45m", "3h 30m"};
        for (int i = 0; i < usage.length; i++) assertEquals(shown[i], text(screen, usage[i]));
        ImageView usb = screen.findViewById(R.id.imgUsbCharge);
        assertEquals(View.VISIBLE, usb.getVisibility());
        assertEquals("usb_green3s", res(usb.getDrawable()));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.imgBattery).getVisibility());
        assertEquals("Fast Charge Ongoing", text(screen, R.id.textFast));
        assertEquals("Full Charge Waiting", text(screen, R.id.textFull));
        assertEquals("Trickle Charge Waiting", text(screen, R.id.textTrickle));
        // The battery image steps through the tens up to the level, one step every 150 ms.
        List<String> steps = new ArrayList<>();
        // Twelve 150 ms steps advance the looper clock by 1.8 s; a name is recorded only when the
        // image changes.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            String now = res(state.getDrawable());
            if (steps.isEmpty() || !steps.get(steps.size() - 1).equals(now)) steps.add(now);
        }
        // The image starts at a5 and ends on the ten above the level: 47 % ends at a50.
        assertEquals(java.util.Arrays.asList("a5", "a20", "a30", "a40", "a50"), steps);
        // After 100 % a lower level shows again: 60 % steps up to a70.
        for (int level : new int[] {100, 60}) {
            battery(level, CHARGING, USB);
            // Two seconds per broadcast gives each animation time to finish before the next level
            // arrives.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        }
        // After 100 % the image steps again from the low images, and 60 % ends on the ten above
        // it.
        assertEquals("a70", res(state.getDrawable()));
    }

    @Test
    @Config(shadows = ChargeScreenStagesTest.NoPowerProfile.class)
    public void livePanelFillsWithoutPowerProfile() throws Exception {
        ChargeScreenActivity screen = open();
        battery(47, CHARGING, USB);
        ChargeScreenReceiver receiver = receiver();
        afterCounting(() -> receiver.count > 47);
        assertEquals("47%", text(screen, R.id.textViewLevel));
        assertEquals("Charging", text(screen, R.id.textBatteryStatus));
        // With no power profile the capacity field shows the batteryPower string, while the level,
        // status, time and stage still fill.
        assertEquals(screen.getString(R.string.batteryPower), text(screen, R.id.textViewBatteryCapacityVal));
        assertEquals("4h 45m", text(screen, R.id.textViewTimeFull));
        assertEquals("Fast Charge Ongoing", text(screen, R.id.textFast));
    }

    @Test
    public void capacityTapShowsTotalCapacityToast() {
        ChargeScreenActivity screen = open();
        battery(60, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        screen.findViewById(R.id.textViewBatteryCapacityVal).performClick();
        assertEquals("Current charge / total battery capacity (mAh)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullChargeAlertShowsOnceWhenPluggedInAndFull() {
        open();
        // Charging and then full while unplugged must not raise the alert; it needs a full battery
        // with a charger attached.
        battery(99, CHARGING, USB);
        battery(100, CHARGING, USB);
        battery(100, FULL, 0);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        // Once for each kind of charger, for as long as the screen stays open.
        int[] chargers = {USB, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_PLUGGED_WIRELESS};
        for (int i = 0; i < chargers.length; i++) {
            // Each new charger kind raises the alert once, so the count of shown dialogs grows by
            // one per kind.
            battery(100, FULL, chargers[i]);
            AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(i + 1, ShadowDialog.getShownDialogs().size());
            assertTrue(alert.isShowing());
            assertEquals("Battery fully charged", shadowOf(alert).getTitle().toString());
            assertEquals("The battery is full. Please unplug your " + Build.MANUFACTURER.toUpperCase()
                    + " from the charger.", shadowOf(alert).getMessage().toString());
            alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(alert.isShowing());
            // A second full broadcast on the same charger after dismissal shows no new dialog, so
            // the count stays at i + 1.
            battery(100, FULL, chargers[i]);
            assertEquals(i + 1, ShadowDialog.getShownDialogs().size());
        }
    }

    static void setAvailMegs(long megs) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // Converts megabytes to bytes (1024 × 1024).
        mi.availMem = megs * 1048576L;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(
                android.content.Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
    }

    static void install(String pkg, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // Only the system flag is set, which the screen uses to tell system packages from user
        // packages.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void enhanceWithNothingFreedShowsNoBoostAlert() {
        install("com.example.system", true);
        // The free memory is the same when the screen opens and when Enhance is tapped, so nothing
        // counts as freed.
        setAvailMegs(1400);
        ChargeScreenActivity screen = open();
        screen.findViewById(R.id.btnEnhance).performClick();
        ActivityManager am = (ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        // No background package is recorded, so nothing was killed: the only extra package
        // installed is a system one.
        assertNull(shadowOf(am).getBackgroundPackage());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No memory could be freed right now: your RAM is already boosted.",
                shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
    }

    /** Taps Enhance after some memory came free; returns the boosted_ram dialog once it counted. */
    static Dialog boost(ChargeScreenActivity screen) throws InterruptedException {
        screen.findViewById(R.id.btnEnhance).performClick();
        // The boost dialog opens at once, while the freed amount counts up on its own thread.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Free memory is 12 MB above the figure set before the screen opened, and the counter ends
        // one past 12.
        afterCounting(() -> screen.boostProgress > 12);
        assertEquals("12", ((TextView) dialog.findViewById(R.id.textBoostedRam)).getText().toString());
        return dialog;
    }

    @Test
    public void enhanceKillsBackgroundAppsAndCountsFreedMemory() throws Exception {
        // A user package, which Enhance may kill in the background.
        install("com.example.user", false);
        setAvailMegs(1400);
        ChargeScreenActivity screen = open();
        // Raised after the screen opened. The next two boosts still show 12 with no further
        // change, which fits a baseline read when the screen opened.
        setAvailMegs(1412);
        Dialog dialog = boost(screen);
        ActivityManager am = (ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        assertEquals("com.example.user", shadowOf(am).getBackgroundPackage());

        // The rate button closes the dialog and opens this app's store page.
        dialog.findViewById(R.id.btnrate5).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=com.jaldenia.battery",
                shadowOf(screen).getNextStartedActivity().getDataString());

        dialog = boost(screen);
        // No interstitial exists before Later is tapped; tapping Later closes the dialog and
        // creates one.
        assertNull(screen.interstitialAd);
        dialog.findViewById(R.id.btnlater).performClick();
        assertFalse(dialog.isShowing());
        assertNotNull(screen.interstitialAd);

        dialog = boost(screen);
        // The no-ads button closes the dialog and opens the store page of the pro app.
        dialog.findViewById(R.id.btnnoads).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=com.jaldenia.batterysaverpro",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void stageCirclesOpenTheirInfoDialogsAndLaterClosesThem() {
        ChargeScreenActivity screen = open();
        // Each stage has two tappable circles, and both open that stage's info dialog.
        int[] circles = {R.id.imageViewChargeFast, R.id.imageViewChargeFast1, R.id.imageViewChargeFull,
                R.id.imageViewChargeFull1, R.id.imageViewChargeTrickle, R.id.imageViewChargeTrickle1};
        String[] titles = {"Fast charge", "Fast charge", "Full charge", "Full charge", "Trickle charge",
                "Trickle charge"};
        for (int i = 0; i < circles.length; i++) {
            screen.findViewById(circles[i]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The title is the first child of the container that holds the Later button.
            TextView title = (TextView) ((android.view.ViewGroup) dialog.findViewById(R.id.btnlater).getParent())
                    .getChildAt(0);
            assertEquals(titles[i], title.getText().toString());
            dialog.findViewById(R.id.btnlater).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    /** The screen as the Charge tile starts it, without going through the main screen again. */
    static ChargeScreenActivity screen() {
        // The explicit intent matches the one the tile sends, so the screen starts the same way
        // without building the main screen each time.
        return Robolectric.buildActivity(ChargeScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChargeScreenActivity.class)).setup().get();
    }

    /** The item from the screen's own options menu (menu_first); up is the action bar's home. */
    static android.view.MenuItem menuItem(ChargeScreenActivity screen, int id) {
        // Home is not an entry in menu_first, so a bare item with that id stands in for the action
        // bar's up button.
        if (id == android.R.id.home) return new org.robolectric.fakes.RoboMenuItem(id);
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(screen);
        // The screen's own menu-creation code inflates its items into the fake menu.
        assertTrue(screen.onCreateOptionsMenu(menu));
        return menu.findItem(id);
    }

    @Test
    public void menuBackAndUpLeaveAsOnTheMainScreen() {
        // A class means the item opens that screen; a string is either the data of the intent
        // started or the package that a send intent is aimed at.
        Object[][] cases = {
                {R.id.action_report, ReportActivity.class}, {R.id.menu_report, ReportActivity.class},
                {R.id.menu_settings, OptionActivity.class}, {R.id.menu_more_app, MoreActivity.class},
                {R.id.menu_language, LocaleActivity.class}, {R.id.menu_about, AboutActivity.class},
                {android.R.id.home, FirstActivity.class},
                {R.id.action_rateapp, "market://details?id=com.jaldenia.battery"},
                {R.id.menu_pro, "market://details?id=com.jaldenia.batterysaverpro"},
                {R.id.action_fb, "https://www.facebook.com/examplepage"},
                {R.id.action_whatsapp, "com.whatsapp"}};
        for (Object[] c : cases) {
            // A fresh screen per case, since the items that move to another screen also finish
            // this one.
            ChargeScreenActivity screen = screen();
            int id = (Integer) c[0];
            assertTrue(screen.onOptionsItemSelected(menuItem(screen, id)));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (c[1] instanceof Class) {
                assertEquals(((Class<?>) c[1]).getName(), next.getComponent().getClassName());
                // Moving to another screen also finishes this one, which is why each case builds a
                // new screen.
                assertTrue(screen.isFinishing());
            } else if ("com.whatsapp".equals(c[1])) {
                assertEquals(Intent.ACTION_SEND, next.getAction());
                // The share item sends a send-action intent aimed at one package instead of
                // opening a page.
                assertEquals("com.whatsapp", next.getPackage());
            } else {
                assertEquals(c[1], next.getDataString());
            }
        }
        ChargeScreenActivity screen = screen();
        // Back goes to the main screen, the same as up, rather than simply closing this screen.
        screen.onBackPressed();
        assertEquals(FirstActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        screen = screen();
        android.view.MenuItem exit = menuItem(screen, R.id.menu_exit);
        screen.onOptionsItemSelected(exit);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(ask).getMessage().toString());
        // The negative button closes the question and leaves the screen open.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(screen.isFinishing());
        // Asked again so that the positive path can be checked on the same screen.
        screen.onOptionsItemSelected(exit);
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button shows the thank-you toast and finishes the screen.
        assertEquals("Thank you for using the app!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
