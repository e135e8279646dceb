/*
 * Drives the charge screen against a fake package list and battery broadcasts sent through the
 * BatteryIntents helpers. The first test follows the whole path: the battery service sees a
 * charger and opens the screen, the screen counts up its level and app totals, Done rescans, and
 * Back stops the screen's battery listening. The other tests check the time-estimate and
 * scan-label rules on a screen built directly. Installed packages and the sticky battery state
 * live on the shared test application, so each test installs the packages it counts before
 * scanning.
 */
package com.jaldenia.battery;

import static com.jaldenia.battery.BatteryIntents.battery;
import static com.jaldenia.battery.BatteryIntents.idleUntil;
import static com.jaldenia.battery.BatteryIntents.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldenia.battery.service.BatteryService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The charge screen: capacity, charger icon, time estimates, level and scan animations, app counts. */
@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {
    private static final int USB = BatteryManager.BATTERY_PLUGGED_USB, AC = BatteryManager.BATTERY_PLUGGED_AC,
            WIRELESS = BatteryManager.BATTERY_PLUGGED_WIRELESS, CHARGING = BatteryManager.BATTERY_STATUS_CHARGING,
            FULL = BatteryManager.BATTERY_STATUS_FULL, DISCHARGING = BatteryManager.BATTERY_STATUS_DISCHARGING;
    /**
     * The application that every package install, broadcast and vibrator check goes through.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Installs a package; those signed like the "android" package are system apps. The "android"
     * package runs in the "system" process, the others in a process named after the package.
     */
    private void install(String name, String signature) {
        PackageInfo p = new PackageInfo();
        p.packageName = name;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = name;
        // Process names follow the rule in the comment above, so the screen can tell the platform
        // package from the rest by its process as well as by its signature.
        p.applicationInfo.processName = name.equals("android") ? "system" : name;
        p.signatures = new Signature[] {new Signature(signature)};
        shadowOf(app.getPackageManager()).installPackage(p);
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    private static void record(List<String> seen, TextView v) {
        // Adds a value only when it differs from the last one kept, so the list holds each
        // distinct value the view showed, in order.
        if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(text(v))) seen.add(text(v));
    }

    /** Which of the four charger/battery icons shows, by its drawable. */
    private static int shownIcon(ChargeActivity a) {
        int shown = 0;
        // The assertion inside the loop makes two visible icons a failure; if none is visible the
        // method returns 0.
        for (ImageView v : new ImageView[] {a.batteryImage, a.usbChargeImage, a.acChargeImage, a.wirelessChargeImage}) {
            if (v.getVisibility() == View.VISIBLE) {
                assertEquals(0, shown);
                shown = shadowOf(v.getDrawable()).getCreatedFromResId();
            }
        }
        return shown;
    }

    private String[] estimate(ChargeActivity a) {
        return new String[] {text(a.remainingLabel), text(a.remainingValue)};
    }

    @Test
    public void plugInOpensChargeScreenThatCountsUp() throws Exception {
        // The clock shares the platform package's signature string and the game does not, so with
        // the app itself the expected split is two system apps and two user apps.
        install("android", "0a0b");
        install("com.example.clock", "0a0b");
        install("com.example.game", "0c0d");
        // Called before the service is created, so the service starts the screen on the charger
        // broadcast below.
        BatteryIntents.inFront(false);
        Robolectric.buildService(BatteryService.class).create();
        app.sendBroadcast(battery(49, CHARGING, USB));
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is built from the intent the service actually sent, not from a hand-made one.
        Intent start = shadowOf(app).getNextStartedActivity();
        ActivityController<ChargeActivity> screen = Robolectric.buildActivity(ChargeActivity.class, start).setup();
        ChargeActivity a = screen.get();
        send(battery(50, CHARGING, USB));
        List<String> levels = new ArrayList<>(), labels = new ArrayList<>();
        // Each pass records what the views show, so the whole count-up sequence can be checked
        // after polling stops.
        assertTrue(idleUntil(() -> {
            record(levels, a.progressText);
            record(labels, a.scanningValue);
            // Each counter must move past its final value before the wait ends; the assertions
            // below show that the text stops at that value (50 %, 4 apps, 2 and 2).
            return a.thinProgressBar.getProgress() == 100 && a.displayedLevel > 50 && a.totalAppsShown > 4
                    && a.systemAppsShown > 2 && a.userAppsShown > 2;
        }));
        // The expected values are half and all of the 1000 mAh capacity that Robolectric's power
        // profile reports.
        assertEquals("500 mAh", text(a.currentPowerText));
        assertEquals("1000 mAh", text(a.maxPowerText));
        assertEquals(R.drawable.usb_green3, shownIcon(a));
        // At 50 % on USB the expected 270 minutes fit 520 − 5 × level; AC below fits 312 − 3 ×
        // level (50 % gives 162, that is 2h 42m).
        assertEquals("[Time to full charge, 4h 30m]", Arrays.toString(estimate(a)));
        // "N%" and the level bar count up to the level.
        assertEquals("50%", text(a.progressText));
        assertEquals(50, a.progressBar.getProgress());
        int last = -1, below = 0;
        // The first recorded value is what the view showed before counting began, so it is
        // skipped.
        for (String s : levels.subList(1, levels.size())) {
            int n = Integer.parseInt(s.replace("%", ""));
            assertTrue(levels.toString(), n > last);
            last = n;
            if (n < 50) below++;
        }
        // At least three values under 50 % prove the level was animated and did not jump straight
        // to its end value.
        assertTrue(levels.toString(), below > 2);
        // The thin scanning bar fills and its labels run in order up to "Complete".
        List<String> order = Arrays.asList("Running Apps", "Bluetooth", "Sensors", "WLan", "Malicious Apps",
                "Screen", "Savings Options", "Complete");
        int at = -1;
        // The labels must appear in their list order, though labels the polling missed may be
        // skipped.
        for (String s : labels.subList(1, labels.size())) {
            assertTrue(labels.toString(), order.indexOf(s) > at);
            at = order.indexOf(s);
        }
        assertEquals("Complete", text(a.scanningValue));
        // Apps signed like the platform are system apps; the app itself is a user app.
        assertEquals("Total apps: 4", text(a.allAppRunningText));
        assertEquals("System apps: 2", text(a.systemAppText));
        assertEquals("User apps: 2", text(a.userAppText));

        // Done vibrates and scans again: the counts go on up to a newly installed app.
        install("com.example.notes", "0e0f");
        a.doneButton.performClick();
        // Robolectric records the length of the last vibration; Done asks for 50 ms.
        assertEquals(50, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(idleUntil(() -> a.totalAppsShown > 5 && a.userAppsShown > 3));
        assertEquals("Total apps: 5", text(a.allAppRunningText));
        assertEquals("System apps: 2", text(a.systemAppText));
        assertEquals("User apps: 3", text(a.userAppText));

        // Back closes the screen, which then stops listening to the battery.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Finishing alone leaves the receiver registered; it is gone only after the lifecycle
        // reaches destroy.
        screen.pause().stop().destroy();
        assertFalse(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver == a.batteryReceiver));
    }

    @Test
    public void timeEstimateFollowsChargerLevelAndStatus() {
        ChargeActivity a = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        String full = "Time to full charge";
        send(battery(50, CHARGING, AC));
        assertEquals(R.drawable.ac_green3, shownIcon(a));
        assertEquals(full + " 2h 42m", String.join(" ", estimate(a)));
        send(battery(80, CHARGING, WIRELESS));
        assertEquals(R.drawable.wireless_green3, shownIcon(a));
        assertEquals(full + " 2h 0m", String.join(" ", estimate(a)));
        send(battery(0, CHARGING, USB));
        // At 0 % on USB the same rule gives 520 minutes, that is 8h 40m.
        assertEquals(full + " 8h 40m", String.join(" ", estimate(a)));
        // Unplugged: the battery icon and the time left at 7 min per point (capacity under 1500 mAh).
        send(battery(50, DISCHARGING, 0));
        assertEquals(R.drawable.battery_green3, shownIcon(a));
        // 50 points × 7 minutes = 350 minutes, that is 5h 50m.
        assertEquals("Battery time remaining 5h 50m", String.join(" ", estimate(a)));
        // At 100 % still charging, USB and wireless count one shared estimate down to 7 min, AC to 6.
        for (int i = 0; i < 20; i++) {
            send(battery(100, CHARGING, i % 2 == 0 ? USB : WIRELESS));
            assertEquals(full + " 0h " + Math.max(24 - i, 7) + "m", String.join(" ", estimate(a)));
            send(battery(100, CHARGING, AC));
            assertEquals(full + " 0h " + Math.max(14 - i, 6) + "m", String.join(" ", estimate(a)));
        }
        // Full: the time the charge lasts.
        for (int plug : new int[] {USB, AC, WIRELESS}) {
            send(battery(100, FULL, plug));
            // 100 points × 7 minutes = 700 minutes, the same for every charger once the battery is
            // full.
            assertEquals("Battery time remaining 11h 40m", String.join(" ", estimate(a)));
        }
    }

    @Test
    @Config(shadows = ChargeScreenStagesTest.NoPowerProfile.class)
    public void screenFillsWithoutPowerProfile() {
        ChargeActivity a = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        send(battery(50, CHARGING, USB));
        // When the power profile can't be built, both capacity fields fall back to the
        // batteryPower string.
        assertEquals(a.getString(R.string.batteryPower), text(a.currentPowerText));
        assertEquals(a.getString(R.string.batteryPower), text(a.maxPowerText));
        assertEquals(R.drawable.usb_green3, shownIcon(a));
        // The time estimate does not need the capacity: it matches the estimate shown when the
        // profile is present.
        assertEquals("Time to full charge 4h 30m", String.join(" ", estimate(a)));
    }

    @Test
    public void remainingTimeFollowsCapacityTable() {
        ChargeActivity a = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        // Each capacity in from opens the band whose minutes per battery point is the entry at the
        // same index in perApp.
        int[] from = {0, 1500, 1800, 2000, 2200, 2400, 2600, 2800, 3000, 3200, 3400, 3600, 4000};
        int[] perApp = {7, 10, 12, 15, 18, 21, 25, 28, 31, 35, 38, 41, 45};
        for (int i = 0; i < from.length; i++) {
            // At a band's first capacity, 10 points take ten times that band's minutes; at 1500
            // mAh that is 100 minutes, 1h 40m.
            a.updateRemainingTime(from[i], 10);
            assertEquals(from[i] + "", perApp[i] * 10 / 60 + "h " + perApp[i] * 10 % 60 + "m", text(a.remainingValue));
            assertEquals("Battery time remaining", text(a.remainingLabel));
            // One mAh below a band falls in the previous band: at 1499 mAh, 1 point gives 7
            // minutes. The first entry checks −1, which still gets 7.
            a.updateRemainingTime(from[i] - 1, 1);
            assertEquals((from[i] - 1) + "", "0h " + perApp[Math.max(i - 1, 0)] + "m", text(a.remainingValue));
        }
    }

    @Test
    public void scanLabelsFollowProgress() {
        ChargeActivity a = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        // The updater reads the screen's scanProgress field, so setting that field and running the
        // updater checks the label rule without waiting for the animation.
        ProgressStatusUpdater update = new ProgressStatusUpdater(new ProgressAnimator((ChargeBatteryReceiver) a.batteryReceiver));
        Object[][] cases = {{0, "Running Apps"}, {29, "Running Apps"}, {30, "Bluetooth"}, {39, "Bluetooth"},
                {40, "Sensors"}, {50, "WLan"}, {60, "Malicious Apps"}, {70, "Screen"}, {79, "Screen"},
                {80, "Savings Options"}, {89, "Savings Options"}, {90, "Complete"}, {99, "Complete"}, {101, "Complete"}};
        for (Object[] c : cases) {
            a.scanProgress = (Integer) c[0];
            update.run();
            assertEquals(c[0] + "", c[1], text(a.scanningValue));
            // The bar stops at 100, so a progress of 101 shows as 100 while the label stays
            // Complete.
            assertEquals(Math.min((Integer) c[0], 100), a.thinProgressBar.getProgress());
        }
    }
}
