/*
 * Checks that the boot receiver starts the battery service on the boot-completed action and on
 * nothing else. Each test reads the service starts that Robolectric records on the application.
 */
package com.jaldenia.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jaldenia.battery.service.BatteryBootService;
import com.jaldenia.battery.service.BatteryService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Boot: BOOT_COMPLETED, delivered to the receiver the manifest declares, starts BatteryService. */
@RunWith(RobolectricTestRunner.class)
public class BootStartTest {

    @Test
    public void bootCompletedStartsBatteryService() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is queued on the main looper, so no service is started until the looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BatteryService.class.getName(), started.getComponent().getClassName());
        assertEquals(app.getPackageName(), started.getComponent().getPackageName());
        // A second recorded start would mean the receiver starts the service more than once for
        // one boot.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void otherActionStartsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver is called directly, so it gets an action it would not normally be sent and
        // must ignore it.
        new BatteryBootService().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
