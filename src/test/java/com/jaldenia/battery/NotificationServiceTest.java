/*
 * Runs BatteryService under Robolectric, feeds it battery broadcasts built by BatteryIntents, and
 * reads back the single notification it posts from the shadow NotificationManager. Each test sends
 * a sequence of broadcasts and, after each one, checks the title, text, info and sub text plus the
 * inbox lines. Later broadcasts must therefore replace the earlier notification under the same id.
 * startService runs before each test and stopService after it. A test that destroys the service
 * itself sets the field to null so it is not destroyed twice.
 */
package com.jaldenia.battery;

import static com.jaldenia.battery.BatteryIntents.battery;
import static com.jaldenia.battery.BatteryIntents.send;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;

import com.jaldenia.battery.service.BatteryService;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The battery notification that BatteryService posts on each battery broadcast. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    /**
     * UNPLUGGED is 0, the plugged extra with no charger; the other constants name the
     * BatteryManager charger and status values the broadcasts carry.
     */
    private static final int UNPLUGGED = 0, USB = BatteryManager.BATTERY_PLUGGED_USB,
            AC = BatteryManager.BATTERY_PLUGGED_AC, WIRELESS = BatteryManager.BATTERY_PLUGGED_WIRELESS,
            CHARGING = BatteryManager.BATTERY_STATUS_CHARGING, FULL = BatteryManager.BATTERY_STATUS_FULL,
            DISCHARGING = BatteryManager.BATTERY_STATUS_DISCHARGING;
    /**
     * The detail line expected for the fixed temperature, voltage and technology that
     * BatteryIntents.battery sends, with health Good when no health is given.
     */
    private static final String DETAILS = "Good | 31.5 \u00B0C | 4.20V | Li-ion";
    /**
     * The service upper-cases the maker in its plug and unplug advice, so expected strings are
     * built from the same value.
     */
    private final String maker = Build.MANUFACTURER.toUpperCase();
    private ServiceController<BatteryService> service;
    private NotificationManager nm;

    @Before
    public void startService() {
        // With the app in front the service opens no screens, as PlugInScreenTest checks, so the
        // only activity started here comes from tapping the notification.
        BatteryIntents.inFront(true);
        nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Flags 0 and start id 1 deliver one start command after create.
        service = Robolectric.buildService(BatteryService.class).create().startCommand(0, 1);
    }

    @After
    public void stopService() {
        // The field is null once a test has destroyed the service itself.
        if (service != null) service.destroy();
    }

    private Notification posted() {
        // Exactly one notification must exist; a second one would mean an update was posted beside
        // the old one instead of replacing it.
        assertEquals(1, shadowOf(nm).size());
        // Every assertion reads id 9999; a post under any other id returns null here and fails the
        // caller.
        return shadowOf(nm).getNotification(9999);
    }

    private static String text(Notification n, String key) {
        // The key may be absent, as the info text is at 100 % while charging; null is then kept so
        // assertArrayEquals can compare it.
        CharSequence s = n.extras.getCharSequence(key);
        return s == null ? null : s.toString();
    }

    /** Title, text, info and sub text of the posted notification. */
    private String[] texts() {
        Notification n = posted();
        // The order is fixed as title, text, info, sub text, and every expected array follows it.
        return new String[] {text(n, Notification.EXTRA_TITLE), text(n, Notification.EXTRA_TEXT),
                text(n, Notification.EXTRA_INFO_TEXT), text(n, Notification.EXTRA_SUB_TEXT)};
    }

    @Test
    public void batteryBroadcastPostsNotificationThatOpensFirstScreen() throws Exception {
        send(battery(55, DISCHARGING, UNPLUGGED));
        Notification n = posted();
        // At 55 % discharging, the level appears both in the title and alone in the info text, and
        // the sub text is the default greeting.
        assertArrayEquals(new String[] {"Battery: 55% - Discharging", DETAILS, "55%", "Have a nice day!"}, texts());
        assertEquals("Battery", text(n, Notification.EXTRA_TITLE_BIG));
        CharSequence[] lines = n.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        // There are five inbox lines while not full: status, health, temperature, voltage and
        // technology.
        assertEquals("[Status: 55% - Discharging, Health: Good, Temperature: 31.5 \u00B0C, Voltage: 4.20 V, Technology: Li-ion]",
                Arrays.toString(lines));
        assertEquals(R.drawable.heart, n.getSmallIcon().getResId());
        // Tapping it opens the first screen.
        n.contentIntent.send();
        // The content intent targets FirstActivity through the application context.
        assertEquals(FirstActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Auto-cancel removes the notification once it is tapped.
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);

        // Plugged in: the charging notification replaces it under the same id.
        send(battery(60, CHARGING, USB));
        assertArrayEquals(new String[] {"Battery: 60% - Charging (USB)", DETAILS, "60%", "Have a nice day!"}, texts());
        // The first inbox line follows the title's charging wording.
        assertEquals("Status: 60% - Charging (USB)", posted().extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)[0].toString());

        // Full at 100 %: unplug message and a sixth inbox line.
        send(battery(100, FULL, AC));
        // Full at 100 % replaces the detail line with the unplug advice and the info text with the
        // full-battery wording.
        assertArrayEquals(new String[] {"Battery: 100% (Battery Full)", "Please Unplug your " + maker + " device!",
                "Battery Full - 100%", "Have a nice day!"}, texts());
        CharSequence[] full = posted().extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        assertEquals("Status: 100% - (Battery Full)", full[0].toString());
        // Index 5 is the sixth line, present only in the full state.
        assertEquals("Please Unplug your " + maker + " device!", full[5].toString());
    }

    @Test
    public void dischargingSummaryFollowsLevel() {
        String low = "Battery low | Please charge your " + maker + " device";
        String critical = "Battery critically low | Please charge your " + maker + " device";
        // Traced bands: 30 and above greet, 29 down to 10 say low, and 9 down to 0 say critically
        // low; the final 99 checks that the greeting returns after a low reading.
        Object[][] cases = {{30, "Have a nice day!"}, {29, low}, {20, low}, {19, low}, {10, low},
                {9, critical}, {5, critical}, {4, critical}, {0, critical}, {99, "Have a nice day!"}};
        for (Object[] c : cases) {
            int level = (Integer) c[0];
            send(battery(level, DISCHARGING, UNPLUGGED));
            // The level in the message names the failing case.
            assertArrayEquals("level " + level,
                    new String[] {"Battery: " + level + "% - Discharging", DETAILS, level + "%", (String) c[1]}, texts());
        }
        send(battery(100, FULL, UNPLUGGED));
        // FULL status while unplugged keeps the discharging wording, here written without the
        // colon, along with the full-battery info text.
        assertArrayEquals(new String[] {"Battery 100% - Discharging", DETAILS, "Battery Full - 100%", "Have a nice day!"}, texts());
    }

    @Test
    public void chargingSummaryFollowsLevelAndCharger() {
        // While charging, the sub text splits low into two bands: 29 to 20 is below 30 %, 19 to 10
        // below 20 %, and 9 and under critical. Each case also names its charger in the title.
        Object[][] cases = {{30, USB, "USB", "Have a nice day!"}, {29, AC, "AC", "Battery low < 30%"},
                {20, WIRELESS, "Wireless", "Battery low < 30%"}, {19, USB, "USB", "Battery low < 20%"},
                {10, AC, "AC", "Battery low < 20%"}, {9, WIRELESS, "Wireless", "Battery critically low"},
                {0, USB, "USB", "Battery critically low"}, {99, AC, "AC", "Have a nice day!"}};
        for (Object[] c : cases) {
            int level = (Integer) c[0];
            send(battery(level, CHARGING, (Integer) c[1]));
            assertArrayEquals("level " + level, new String[] {"Battery: " + level + "% - Charging (" + c[2] + ")",
                    DETAILS, level + "%", (String) c[3]}, texts());
        }
        // At 100 % the status decides: still charging is a trickle charge; other status plain.
        send(battery(100, CHARGING, WIRELESS));
        // At 100 % while charging the info text is absent, so text returns null in third place.
        assertArrayEquals(new String[] {"Battery: 100% (Trickle Charge Ongoing)", DETAILS, null, "Have a nice day!"}, texts());
        assertEquals("Status: 100% (Trickle Charge Ongoing)",
                posted().extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)[0].toString());
        send(battery(100, DISCHARGING, USB));
        // A reading of 100 % with a non-charging status but a charger attached gives the plain
        // title.
        assertArrayEquals(new String[] {"Battery: 100%", DETAILS, null, "Have a nice day!"}, texts());
    }

    @Test
    public void healthLabelsUnknownChargerAndStoppedService() {
        int[] health = {BatteryManager.BATTERY_HEALTH_COLD, BatteryManager.BATTERY_HEALTH_DEAD,
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE, BatteryManager.BATTERY_HEALTH_OVERHEAT,
                BatteryManager.BATTERY_HEALTH_UNKNOWN, BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE, 99};
        // The unknown value 99 has an empty label, so the detail line then starts with the
        // separator.
        String[] label = {"Cold", "Dead", "Over voltage", "Overheated", "Health unknown", "Health not known", ""};
        for (int i = 0; i < health.length; i++) {
            send(battery(50, DISCHARGING, UNPLUGGED, health[i]));
            // Only the detail line and the second inbox line depend on health.
            assertEquals(label[i] + " | 31.5 \u00B0C | 4.20V | Li-ion", texts()[1]);
            assertEquals("Health: " + label[i], posted().extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)[1].toString());
        }
        // A charger type other than USB, AC or wireless (dock) updates nothing.
        send(battery(60, CHARGING, BatteryManager.BATTERY_PLUGGED_DOCK));
        // The notification still shows the last broadcast, 50 % discharging.
        assertEquals("Battery: 50% - Discharging", texts()[0]);
        // Once the service is gone, broadcasts post nothing more.
        service.destroy();
        // Clears what was already posted, so any later post would show in the count.
        nm.cancelAll();
        send(battery(40, DISCHARGING, UNPLUGGED));
        // Nothing is posted after destroy, so the destroyed service no longer reacts to battery
        // broadcasts.
        assertEquals(0, shadowOf(nm).size());
        // Keeps stopService from destroying the service a second time.
        service = null;
    }
}
