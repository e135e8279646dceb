/*
 * Checks which screens BatteryService opens on battery broadcasts while the app is not in front.
 * The service opens the charge screen once per plug-in and FirstActivity once at full charge. It
 * records that it has already opened a screen by clearing the "active" flag in the "OURINFO"
 * preferences, and an unplug sets the flag again. Because the flag lives in preferences, it
 * survives the service being destroyed and recreated. Each test consumes started activities one at
 * a time through started(), so a null proves nothing else was opened.
 */
package com.jaldenia.battery;

import static com.jaldenia.battery.BatteryIntents.battery;
import static com.jaldenia.battery.BatteryIntents.inFront;
import static com.jaldenia.battery.BatteryIntents.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.jaldenia.battery.service.BatteryService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The screens BatteryService opens while plugged in: the charge screen, and the first screen at 100 %. */
@RunWith(RobolectricTestRunner.class)
public class PlugInScreenTest {
    private static final int USB = BatteryManager.BATTERY_PLUGGED_USB, AC = BatteryManager.BATTERY_PLUGGED_AC,
            WIRELESS = BatteryManager.BATTERY_PLUGGED_WIRELESS, CHARGING = BatteryManager.BATTERY_STATUS_CHARGING,
            FULL = BatteryManager.BATTERY_STATUS_FULL, DISCHARGING = BatteryManager.BATTERY_STATUS_DISCHARGING;
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<BatteryService> service;

    @Before
    public void startService() {
        // Not in front, so the service may open screens; appInFrontOpensNothing switches this
        // back.
        inFront(false);
        service = Robolectric.buildService(BatteryService.class).create().startCommand(0, 1);
    }

    @After
    public void stopService() {
        // Destroys whichever service the test last built, including a replacement made mid-test.
        service.destroy();
    }

    /** The class of the next activity started, or null; started from the service, so in a new task. */
    private Class<?> started() throws ClassNotFoundException {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) return null;
        // An activity started from a service context needs FLAG_ACTIVITY_NEW_TASK, so its absence
        // fails here.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        return Class.forName(next.getComponent().getClassName());
    }

    private boolean armed() {
        // The default of true means an empty preference file counts as armed.
        return app.getSharedPreferences("OURINFO", Context.MODE_PRIVATE).getBoolean("active", true);
    }

    @Test
    public void plugInOpensChargeScreenOncePerPlugIn() throws Exception {
        send(battery(50, CHARGING, USB));
        assertEquals(ChargeActivity.class, started());
        send(battery(51, CHARGING, USB));
        // A second charging broadcast on the same plug-in opens nothing.
        assertNull(started());

        send(battery(51, DISCHARGING, 0));
        assertNull(started());
        // Unplugging with plugged 0 rearms the flag, so a new plug-in on another charger opens the
        // screen again.
        send(battery(52, CHARGING, AC));
        assertEquals(ChargeActivity.class, started());
    }

    @Test
    public void unplugRearmsTheChargeScreenAcrossServiceRestarts() throws Exception {
        send(battery(40, CHARGING, WIRELESS));
        assertEquals(ChargeActivity.class, started());
        assertFalse(armed());
        // The preference outlives the service: a new service while still plugged opens nothing.
        service.destroy();
        // Built with create only and no start command; it still reacts to the broadcasts that
        // follow.
        service = Robolectric.buildService(BatteryService.class).create();
        send(battery(41, CHARGING, WIRELESS));
        assertNull(started());
        send(battery(41, DISCHARGING, 0));
        // The discharging broadcast sets the flag back before the next plug-in.
        assertTrue(armed());
        send(battery(42, CHARGING, USB));
        assertEquals(ChargeActivity.class, started());
    }

    @Test
    public void appInFrontOpensNothing() throws Exception {
        inFront(true);
        send(battery(50, CHARGING, USB));
        send(battery(100, FULL, AC));
        // Neither the charge screen nor the full-charge screen opens.
        assertNull(started());
    }

    @Test
    public void fullChargeOpensFirstScreenOncePerChargerType() throws Exception {
        for (int plug : new int[] {USB, AC, WIRELESS}) {
            send(battery(100, FULL, plug));
            // At 100 % with FULL status the first screen opens instead of the charge screen.
            assertEquals(FirstActivity.class, started());
            send(battery(100, CHARGING, plug));
            assertNull(started());
            // Unplugging rearms before the next charger type is tried.
            send(battery(100, DISCHARGING, 0));
        }
        // Below 100 % the charge screen still opens once per plug-in.
        send(battery(99, CHARGING, AC));
        assertEquals(ChargeActivity.class, started());
    }
}
