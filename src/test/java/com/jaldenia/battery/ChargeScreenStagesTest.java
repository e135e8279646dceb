/*
 * Checks the rules behind the charge screen's live panel: which stage circles, lines and texts
 * show for each level, status and charger, and how the time estimates follow the charger, the
 * trickle countdowns and the design-capacity band. Two shadows replace the platform's hidden power
 * profile. One reports a capacity the test sets in a static field, and the other makes
 * construction throw. The drawable names the screen shows are read back through the resource
 * helpers in ChargeScreenTest, and each broadcast is delivered before anything is checked.
 */
package com.jaldenia.battery;

import static com.jaldenia.battery.ChargeScreenTest.battery;
import static com.jaldenia.battery.ChargeScreenTest.res;
import static com.jaldenia.battery.ChargeScreenTest.screen;
import static com.jaldenia.battery.ChargeScreenTest.text;
import static org.junit.Assert.assertEquals;

import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The rules behind the charge screen's live panel: stages by level, status and charger; time estimates. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChargeScreenStagesTest.DesignCapacity.class)
public class ChargeScreenStagesTest {
    static final int USB = BatteryManager.BATTERY_PLUGGED_USB, AC = BatteryManager.BATTERY_PLUGGED_AC,
            WIRELESS = BatteryManager.BATTERY_PLUGGED_WIRELESS;
    static final int CHARGING = BatteryManager.BATTERY_STATUS_CHARGING, FULL = BatteryManager.BATTERY_STATUS_FULL,
            DISCHARGING = BatteryManager.BATTERY_STATUS_DISCHARGING;

    /** The platform power profile, reporting the design capacity a test sets. */
    @Implements(className = "com.android.internal.os.PowerProfile", isInAndroidSdk = false)
    public static class DesignCapacity {
        /**
         * The field is static, so the value a test sets holds for every power profile the screen
         * builds while that test runs.
         */
        static double mah = 1000;

        @Implementation
        protected double getAveragePower(String type) {
            // Only the battery capacity key gets a value; every other power type reads as 0.
            return "battery.capacity".equals(type) ? mah : 0;
        }
    }

    /** A device whose hidden power profile can't be built: its constructor throws. */
    @Implements(className = "com.android.internal.os.PowerProfile", isInAndroidSdk = false)
    public static class NoPowerProfile {
        @Implementation
        protected void __constructor__(android.content.Context context) {
            // Other tests use this shadow to check that the screen still fills its fields when the
            // profile can't be built.
            throw new IllegalStateException("no power profile");
        }
    }

    /** What the user sees in the cell holding this view: the drawable of its top visible image. */
    static String seen(ChargeScreenActivity screen, int id) {
        // A cell is the parent of the view with this id, and its children are stacked images.
        ViewGroup cell = (ViewGroup) screen.findViewById(id).getParent();
        // Later children draw over earlier ones, so the first visible child found from the end is
        // the one the user sees.
        for (int i = cell.getChildCount() - 1; i >= 0; i--) {
            ImageView v = (ImageView) cell.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE) {
                // Animated states are set as backgrounds rather than image drawables, so the
                // background is read when there is no drawable.
                return res(v.getDrawable() != null ? v.getDrawable() : v.getBackground());
            }
        }
        // Returned when every image in the cell is hidden.
        return "none";
    }

    static String icon(ChargeScreenActivity screen) {
        int[] ids = {R.id.imgBattery, R.id.imgUsbCharge, R.id.imgAcCharge, R.id.imgWirelessCharge};
        String shown = "";
        for (int id : ids) {
            ImageView v = screen.findViewById(id);
            // Every visible icon adds its name, so two visible icons give a joined string that no
            // expected value matches.
            if (v.getVisibility() == View.VISIBLE) shown += res(v.getDrawable());
        }
        return shown;
    }

    @Test
    public void stagesFollowLevelStatusAndCharger() {
        // level, status, plugged (-1: the charger under test), then fast circle, fast->full line, full
        // circle, full->trickle line, trickle circle, and the three stage texts.
        Object[][] story = {
                {47, CHARGING, -1, "new_arrivals_animation_fast", "charge_line_grey_100", "round_grey_full_70",
                        "charge_line_grey_100", "round_grey_trickle1_70", "Ongoing", "Waiting", "Waiting"},
                {85, CHARGING, -1, "round_green3_70", "charge_line_100", "new_arrivals_animation_full",
                        "charge_line_grey_100", "round_grey_trickle1_70", "Completed", "Ongoing", "Waiting"},
                {100, CHARGING, -1, "round_green3_70", "charge_line_100", "round_green_full_70",
                        "charge_line_100", "new_arrivals_animation_trickle", "Completed", "Completed", "Ongoing"},
                {100, FULL, -1, "round_green3_70", "charge_line_100", "round_green_full_70",
                        "charge_line_100", "round_green_trickle_70", "Completed", "Completed", "Completed"},
                {100, DISCHARGING, 0, "round_green3_70", "charge_line_100", "round_green_full_70",
                        "charge_line_100", "round_grey_trickle1_70", "Completed", "Completed", "Waiting"},
                {85, DISCHARGING, 0, "round_green3_70", "charge_line_100", "round_grey_full_70",
                        "charge_line_grey_100", "round_grey_trickle1_70", "Completed", "Waiting", "Waiting"},
                {47, DISCHARGING, 0, "round_grey_fast_70", "charge_line_grey_100", "round_grey_full_70",
                        "charge_line_grey_100", "round_grey_trickle1_70", "Waiting", "Waiting", "Waiting"}};
        // Each charger runs the whole story on a fresh screen, so every run starts from the same
        // state and goes through the steps in the same order.
        int[] chargers = {USB, AC, WIRELESS};
        String[] icons = {"usb_green3s", "ac_green3s", "wireless_green3s"};
        for (int c = 0; c < chargers.length; c++) {
            ChargeScreenActivity screen = screen();
            for (Object[] step : story) {
                // Rows marked −1 use the charger under test; the rest are unplugged (0), which
                // should show the plain battery icon.
                int plugged = (Integer) step[2] < 0 ? chargers[c] : 0;
                battery((Integer) step[0], (Integer) step[1], plugged);
                // The prefix names the charger, level, status and plug value, so a failing
                // assertion shows which step broke.
                String where = icons[c] + " " + step[0] + "/" + step[1] + "/" + plugged + ": ";
                assertEquals(where, plugged == 0 ? "battery_green3s" : icons[c], icon(screen));
                int[] cells = {R.id.imageViewChargeFast, R.id.imageViewChargeFastLineGrey, R.id.imageViewChargeFull,
                        R.id.imageViewChargeFullLineGrey, R.id.imageViewChargeTrickle};
                // Columns 3 to 7 of a row hold the expected drawables of the five cells, in the
                // order of the cells array.
                for (int i = 0; i < cells.length; i++) assertEquals(where + i, step[3 + i], seen(screen, cells[i]));
                assertEquals(where, "Fast Charge " + step[8], text(screen, R.id.textFast));
                assertEquals(where, "Full Charge " + step[9], text(screen, R.id.textFull));
                assertEquals(where, "Trickle Charge " + step[10], text(screen, R.id.textTrickle));
            }
        }
    }

    @Test
    public void timeToFullByChargerAndTrickleCountdowns() {
        // Set before the screen is built, so this test does not depend on a value another test
        // left behind.
        DesignCapacity.mah = 1000;
        ChargeScreenActivity screen = screen();
        // level, status, plugged, label, time shown
        Object[][] steps = {
                {40, CHARGING, USB, "Time to full charge", "5h 20m"},
                {40, CHARGING, AC, "Time to full charge", "3h 12m"},
                {79, CHARGING, AC, "Time to full charge", "1h 15m"},
                {40, CHARGING, WIRELESS, "Time to full charge", "5h 20m"},
                {99, CHARGING, USB, "Time to full charge", "0h 25m"},
                {100, CHARGING, USB, "Time to full charge", "0h 24m"},
                {100, CHARGING, USB, "Time to full charge", "0h 23m"},
                {100, CHARGING, WIRELESS, "Time to full charge", "0h 22m"},
                {100, CHARGING, AC, "Time to full charge", "0h 14m"},
                {100, CHARGING, AC, "Time to full charge", "0h 13m"},
                {100, FULL, USB, "Battery time remaining", "11h 40m"},
                {60, DISCHARGING, 0, "Battery time remaining", "7h 0m"}};
        for (Object[] s : steps) {
            battery((Integer) s[0], (Integer) s[1], (Integer) s[2]);
            assertEquals(s[3], text(screen, R.id.textChargingStatus));
            assertEquals(s[0] + "/" + s[2], s[4], text(screen, R.id.textViewTimeFull));
        }
        // Each trickle broadcast takes a minute off, down to 3 + 4 minutes (USB, wireless) or 2 + 4 (AC).
        for (int i = 0; i < 25; i++) battery(100, CHARGING, AC);
        assertEquals("0h 6m", text(screen, R.id.textViewTimeFull));
        // Twenty-five broadcasts are more than either counter has left to lose, so both end at
        // their minimum.
        for (int i = 0; i < 25; i++) battery(100, CHARGING, WIRELESS);
        assertEquals("0h 7m", text(screen, R.id.textViewTimeFull));
        battery(100, CHARGING, USB);
        assertEquals("0h 7m", text(screen, R.id.textViewTimeFull));
    }

    static String hm(int minutes) {
        // Uses the same whole-minute split as the screen: 570 minutes gives 9h 30m.
        return minutes / 60 + "h " + minutes % 60 + "m";
    }

    @Test
    public void remainingTimesAndCapacityByDesignCapacityBand() {
        // Design capacity, per-percent minutes of its band; below 100 mAh the capacity is not shown.
        double[][] bands = {{0, 7}, {99, 7}, {100, 7}, {1499, 7}, {1500, 10}, {1799, 10}, {1800, 12}, {1999, 12},
                {2000, 15}, {2199, 15}, {2200, 18}, {2399, 18}, {2400, 21}, {2599, 21}, {2600, 25}, {2799, 25},
                {2800, 28}, {2999, 28}, {3000, 31}, {3199, 31}, {3200, 35}, {3399, 35}, {3400, 38}, {3599, 38},
                {3600, 41}, {3999, 41}, {4000, 45}, {6000, 45}};
        // One screen is used for every band, since each broadcast rebuilds the profile values it
        // shows.
        ChargeScreenActivity screen = screen();
        int level = 57;
        for (double[] band : bands) {
            DesignCapacity.mah = band[0];
            battery(level, DISCHARGING, 0);
            // The minutes left are the band's rate times the level: at 1500 mAh, 10 × 57 = 570.
            int total = (int) band[1] * level;
            String where = band[0] + " mAh: ";
            // Shows the charge now and the design capacity, each rounded to whole mAh: at 1500
            // mAh, 855/1500 mAh.
            assertEquals(where, band[0] < 100 ? "Capacity not available"
                    : String.format("%.0f/%.0f mAh", level * band[0] / 100, band[0]),
                    text(screen, R.id.textViewBatteryCapacityVal));
            assertEquals(where, "Battery time remaining", text(screen, R.id.textChargingStatus));
            assertEquals(where, hm(total), text(screen, R.id.textViewTimeFull));
            // Each use time is a fixed share of the minutes left, cut to whole minutes by integer
            // division, just as the expected strings are: at 1500 mAh, standby is 7 × 570 / 4 =
            // 997 minutes, 16h 37m.
            assertEquals(where, hm(7 * total / 4), text(screen, R.id.textStandby));
            assertEquals(where, hm(3 * total / 10), text(screen, R.id.textPhoneCall));
            assertEquals(where, hm(total / 4), text(screen, R.id.textMobileData));
            assertEquals(where, hm(7 * total / 20), text(screen, R.id.textWifi));
            assertEquals(where, hm(8 * total / 25), text(screen, R.id.textMovies));
            assertEquals(where, hm(16 * total / 25), text(screen, R.id.textMusic));
        }
    }

    @Test
    public void statusLabelsByBatteryStatus() {
        // Reset because the band test leaves the capacity at 6000 mAh.
        DesignCapacity.mah = 1000;
        ChargeScreenActivity screen = screen();
        Object[][] labels = {{CHARGING, USB, "Charging"}, {FULL, USB, "Battery Full"},
                {DISCHARGING, 0, "Discharging"}, {BatteryManager.BATTERY_STATUS_NOT_CHARGING, 0, "Not charging"},
                {BatteryManager.BATTERY_STATUS_UNKNOWN, 0, "Status unknown"}, {-1, 0, ""}};
        for (Object[] l : labels) {
            battery(90, (Integer) l[0], (Integer) l[1]);
            assertEquals(l[2], text(screen, R.id.textBatteryStatus));
        }
    }
}
