/*
 * Robolectric tests of FirstActivity's battery panel. Each test starts the screen through
 * MainScreen.start and sends battery broadcasts built by BatteryIntents. It then checks the
 * panel's texts with assertTexts, checks the level image by the resource it was created from, and
 * checks dialogs and toasts through shadows. Expected times use a factor k per capacity tier:
 * minutes on battery are level × k, other activities scale that by fixed ratios, and charging
 * counts down from level 104.
 */
package com.jaldenia.battery;

import static android.os.BatteryManager.*;
import static com.jaldenia.battery.BatteryIntents.battery;
import static com.jaldenia.battery.MainScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

/** Main screen, battery panel: what a battery broadcast shows, and the taps on the panel. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.jaldenia.battery")
public class BatteryPanelTest {

    @Test
    public void broadcastFillsPanel() throws Exception {
        FirstActivity a = start();
        // Worked: AC charge time is (104 − 40) × 3 = 192 min = 3h 12m; standby is 40 × 7 × 7/4 =
        // 490 min = 8h 10m; a call is 280 × 3/10 = 84 min; music is 280 × 16/25 = 179.2, truncated
        // to 2h 59m.
        send(battery(40, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC, BATTERY_HEALTH_GOOD));
        // Robolectric's power profile gives 1000 mAh: the lowest estimate tier (k = 7).
        assertTexts(new String[] {"40% - ", "Charging (AC)", "Good", "31.5 \u00b0C", "4.20 V", "Li-ion",
                "400/1000 mAh", "Time to full charge", "3h 12m", "8h 10m", "1h 24m", "1h 10m", "1h 38m", "1h 29m",
                "2h 59m"}, a.getLevelText(), a.getStatusText(), a.getHealthText(), a.getTempCelsiusText(),
                a.getVoltText(), a.getTechnologyText(), a.getCapacityText(), a.getChargingStatusText(),
                a.getTimeFullText(), a.getStandbyText(), a.getPhoneCallText(), a.getMobileDataText(),
                a.getWifiText(), a.getMoviesText(), a.getMusicText());
        // Level 40 shows b50, and 64 and 37 below show b70 and b40, so each image covers the ten
        // levels below its number.
        assertEquals(R.drawable.b50, shadowOf(a.getBatteryStateImage().getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, a.getChargeSymbolImage().getVisibility());
        // While charging, the charge symbol is visible and its frame animation is running.
        assertTrue(((AnimationDrawable) a.getChargeSymbolImage().getBackground()).isRunning());
        // The picture follows a higher level and then a lower one.
        int[] levelAndImage = {64, R.drawable.b70, 37, R.drawable.b40};
        for (int i = 0; i < levelAndImage.length; i += 2) {
            send(battery(levelAndImage[i], BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC, BATTERY_HEALTH_GOOD));
            assertEquals(levelAndImage[i + 1], shadowOf(a.getBatteryStateImage().getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    @Config(shadows = ChargeScreenStagesTest.NoPowerProfile.class)
    public void panelFillsWithoutPowerProfile() throws Exception {
        FirstActivity a = start();
        // Without a power profile, the capacity text is the batteryPower string and the estimates
        // use k = 7, the same as in the 1000 mAh case.
        send(battery(40, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC, BATTERY_HEALTH_GOOD));
        // No capacity to read: the generic capacity text, the lowest estimate tier, the rest as usual.
        assertTexts(new String[] {"40% - ", "Charging (AC)", "Good", a.getString(R.string.batteryPower), "3h 12m",
                "8h 10m"}, a.getLevelText(), a.getStatusText(), a.getHealthText(), a.getCapacityText(),
                a.getTimeFullText(), a.getStandbyText());
        assertEquals(R.drawable.b50, shadowOf(a.getBatteryStateImage().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void temperatureTapTogglesUnit() throws Exception {
        FirstActivity a = start();
        send(battery(5, BATTERY_STATUS_DISCHARGING, 0, BATTERY_HEALTH_GOOD));
        // At 5 % discharging: 5 × 7 = 35 min remaining, and 31.5 × 9/5 + 32 = 88.7 °F.
        a.getTempCelsiusText().performClick();
        assertTexts(new String[] {"88.7 \u00b0F", "0h 35m"}, a.getTempCelsiusText(), a.getTimeFullText());
        a.getTempCelsiusText().performClick();
        assertTexts(new String[] {"31.5 \u00b0C"}, a.getTempCelsiusText());
        // A new reading shows °C again after a tap to °F; the next tap shows °F.
        tap(a.getTempCelsiusText());
        send(battery(5, BATTERY_STATUS_DISCHARGING, 0, BATTERY_HEALTH_GOOD));
        assertTexts(new String[] {"31.5 \u00b0C"}, a.getTempCelsiusText());
        tap(a.getTempCelsiusText());
        assertTexts(new String[] {"88.7 \u00b0F"}, a.getTempCelsiusText());
    }

    @Test
    public void capacityTapShowsTotalToast() throws Exception {
        FirstActivity a = start();
        send(battery(5, BATTERY_STATUS_DISCHARGING, 0, BATTERY_HEALTH_GOOD));
        // The toast is exactly the currTotal string, with no number added.
        a.getCapacityText().performClick();
        assertEquals(a.getString(R.string.currTotal), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullChargeAlertShowsOncePerCharger() throws Exception {
        FirstActivity a = start();
        // Full on USB: the alert appears, the status names the charger, and the time switches to
        // the on-battery estimate.
        send(battery(100, BATTERY_STATUS_FULL, BATTERY_PLUGGED_USB, BATTERY_HEALTH_GOOD));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Battery fully charged", shadowOf(alert).getTitle().toString());
        assertTrue(shadowOf(alert).getMessage().toString().startsWith("The battery is full. Please unplug your "));
        // At full charge the on-battery estimate replaces the charge time: 100 * 7 = 700 min.
        assertTexts(new String[] {"Battery Full (USB)", "Battery time remaining", "11h 40m"}, a.getStatusText(),
                a.getChargingStatusText(), a.getTimeFullText());
        // At full charge the charge symbol is hidden even though the charger is still plugged in.
        assertEquals(View.INVISIBLE, a.getChargeSymbolImage().getVisibility());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(alert.isShowing());
        // Counts of dialogs shown so far: USB again adds none, a switch to AC adds one, and AC
        // again adds none, so the alert is tied to the charger type.
        int[] plugs = {BATTERY_PLUGGED_USB, BATTERY_PLUGGED_AC, BATTERY_PLUGGED_AC};
        int[] shown = {1, 2, 2};
        for (int i = 0; i < plugs.length; i++) {
            send(battery(100, BATTERY_STATUS_FULL, plugs[i], BATTERY_HEALTH_GOOD));
            assertEquals(shown[i], ShadowDialog.getShownDialogs().size());
        }
    }

    @Test
    public void chargeTimeByCharger() throws Exception {
        FirstActivity a = start();
        // Level 40: (104 - 40) * 5 min on USB and wireless; on battery level * 7 min.
        int[] plugs = {0, BATTERY_PLUGGED_USB, BATTERY_PLUGGED_WIRELESS};
        String[][] shown = {{"Discharging", "Battery time remaining", "4h 40m"},
                {"Charging (USB)", "Time to full charge", "5h 20m"},
                {"Charging (Wireless)", "Time to full charge", "5h 20m"}};
        for (int i = 0; i < plugs.length; i++) {
            // i == 0 is unplugged, 40 × 7 = 280 min = 4h 40m; USB and wireless give (104 − 40) × 5
            // = 320 min = 5h 20m.
            send(battery(40, i == 0 ? BATTERY_STATUS_DISCHARGING : BATTERY_STATUS_CHARGING, plugs[i],
                    BATTERY_HEALTH_GOOD));
            assertTexts(shown[i], a.getStatusText(), a.getChargingStatusText(), a.getTimeFullText());
            assertEquals(i == 0 ? View.INVISIBLE : View.VISIBLE, a.getChargeSymbolImage().getVisibility());
        }
        // 100 % and charging: a countdown, USB and wireless share 24 min down to 7, AC 14 down to 6.
        for (int i = 0; i < 31; i++) {
            // For the first 20 sends, even i uses USB and odd i uses wireless, and from i = 20 on
            // AC is used; the single expected countdown across USB and wireless is what shows that
            // they share one counter.
            int plug = i > 19 ? BATTERY_PLUGGED_AC : i % 2 == 0 ? BATTERY_PLUGGED_USB : BATTERY_PLUGGED_WIRELESS;
            send(battery(100, BATTERY_STATUS_CHARGING, plug, BATTERY_HEALTH_GOOD));
            // Worked: i = 0 gives 24 min and i = 17 reaches the floor of 7; at i = 20, AC starts
            // again at 14 and reaches 6 at i = 28, where it stays.
            int minutes = i > 19 ? Math.max(6, 14 - (i - 20)) : Math.max(7, 24 - i);
            assertTexts(new String[] {"Time to full charge", "0h " + minutes + "m"}, a.getChargingStatusText(),
                    a.getTimeFullText());
        }
    }

    @Test
    public void estimatesByCapacityTier() throws Exception {
        FirstActivity a = start();
        // A receiver built directly lets updateTimeEstimates be called with chosen capacities
        // instead of going through a broadcast.
        BatteryReceiver receiver = new BatteryReceiver(a, new BatteryIconAnimator(a));
        double[] capacities = {1000, 1499.5, 1500, 1900, 2100, 2300, 2500, 2700, 2900, 3000, 3300, 3500, 3800, 4000};
        // 1499.5 still gives 7 and 1500 gives 10, which pins the first tier boundary at 1500.
        int[] k = {7, 7, 10, 12, 15, 18, 21, 25, 28, 31, 35, 38, 41, 45};
        // standby, call, data, Wi-Fi, movies, music, remaining: level * k * ratio
        int[][] ratio = {{7, 4}, {3, 10}, {1, 4}, {7, 20}, {8, 25}, {16, 25}, {1, 1}};
        for (int t = 0; t < capacities.length; t++) {
            receiver.updateTimeEstimates(capacities[t], 50);
            String[] expected = new String[8];
            for (int v = 0; v < 7; v++) {
                // Multiplying first and then dividing truncates: for k = 7, Wi-Fi is 50 × 7 × 7 /
                // 20 = 122.5, shown as 122 min = 2h 2m; the largest product, 50 × 45 × 16 = 36000,
                // fits easily in an int.
                int minutes = 50 * k[t] * ratio[v][0] / ratio[v][1];
                expected[v] = minutes / 60 + "h " + minutes % 60 + "m";
            }
            // updateTimeEstimates also sets the charging status label to the on-battery text.
            expected[7] = "Battery time remaining";
            assertTexts(expected, a.getStandbyText(), a.getPhoneCallText(), a.getMobileDataText(), a.getWifiText(),
                    a.getMoviesText(), a.getMusicText(), a.getTimeFullText(), a.getChargingStatusText());
        }
    }

    @Test
    public void healthStatusAndImageLabels() throws Exception {
        FirstActivity a = start();
        // -1 is outside every known constant, and the panel then shows an empty text, as the last
        // three expected strings show.
        int[][] healthAndStatus = {{BATTERY_HEALTH_COLD, BATTERY_STATUS_CHARGING},
                {BATTERY_HEALTH_DEAD, BATTERY_STATUS_DISCHARGING}, {BATTERY_HEALTH_GOOD, BATTERY_STATUS_FULL},
                {BATTERY_HEALTH_OVER_VOLTAGE, BATTERY_STATUS_NOT_CHARGING}, {BATTERY_HEALTH_OVERHEAT, BATTERY_STATUS_UNKNOWN},
                {BATTERY_HEALTH_UNKNOWN, -1}, {BATTERY_HEALTH_UNSPECIFIED_FAILURE, -1}, {-1, -1}};
        // Unknown health and unspecified failure get different labels.
        String[] shown = {"Cold/Charging", "Dead/Discharging", "Good/Battery Full", "Over voltage/Not charging",
                "Overheated/Status unknown", "Health unknown/", "Health not known/", "/"};
        for (int i = 0; i < shown.length; i++) {
            send(battery(3, healthAndStatus[i][1], 0, healthAndStatus[i][0]));
            assertEquals(shown[i], a.getHealthText().getText() + "/" + a.getStatusText().getText());
        }
        // Boundaries: 9 gives b10 and 10 gives b20, 89 gives b90 and 90 gives b95, 99 still gives
        // b95 and only 100 gives b100, while 0 shares b10.
        int[] levelAndImage = {0, R.drawable.b10, 9, R.drawable.b10, 10, R.drawable.b20, 45, R.drawable.b50, 50,
                R.drawable.b60, 89, R.drawable.b90, 90, R.drawable.b95, 99, R.drawable.b95, 100, R.drawable.b100};
        for (int i = 0; i < levelAndImage.length; i += 2) {
            // A new BatteryIconAnimator for each level, so nothing from an earlier level carries
            // over.
            assertEquals("level " + levelAndImage[i], levelAndImage[i + 1], new BatteryIconAnimator(a).iconFor(levelAndImage[i]));
        }
    }
}
