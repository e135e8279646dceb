/*
 * Static helpers for the battery tests. They build ACTION_BATTERY_CHANGED intents with fixed
 * temperature, voltage and technology, deliver them as sticky broadcasts and run the main looper,
 * set the app process's importance in the shadow activity manager, and poll a condition while
 * running the looper. Tests use them in the order build, send, assert, and call idleUntil when
 * background threads are involved.
 */
package com.jaldenia.battery;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Shared test helpers: battery broadcasts as Android sends them, the foreground state, waits. */
final class BatteryIntents {
    private BatteryIntents() {}

    static Intent battery(int level, int status, int plugged, int health) {
        // Scale is fixed at 100, so level reads as a percentage; a temperature of 315 in tenths
        // shows as 31.5 °C and a voltage of 4200 mV as 4.20 V, as the panel tests expect.
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, health).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    static Intent battery(int level, int status, int plugged) {
        // Defaults to good health for tests that care only about level, status and plug.
        return battery(level, status, plugged, BatteryManager.BATTERY_HEALTH_GOOD);
    }

    /** Sends the sticky battery broadcast, as the system does, and runs the main looper. */
    static void send(Intent intent) {
        // Because the broadcast is sticky, a receiver registered later still gets the last intent
        // when it registers, as with the real battery broadcast.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets whether this app's process runs in the foreground. */
    static void inFront(boolean front) {
        Context app = RuntimeEnvironment.getApplication();
        // A single process entry named after the package replaces the shadow's whole process list,
        // so this is the only importance that can be read.
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, new String[] {app.getPackageName()});
        p.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(p));
    }

    /**
     * Runs the main looper until the condition holds, for at most 15 s, and once more after it, so
     * that what the background threads posted before it held has run; returns the condition.
     */
    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // 15 s of real time, measured with nanoTime so that changes to the wall clock do not
        // affect it.
        long end = System.nanoTime() + 15_000_000_000L;
        boolean held = false;
        while (!held && System.nanoTime() < end) {
            // The condition is read before the idle, so after it first holds the looper still runs
            // once more before the loop exits.
            held = done.getAsBoolean();
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeps 2 ms only while still waiting, which gives background threads real time to
            // run.
            if (!held) Thread.sleep(2);
        }
        return held;
    }
}
