/*
 * Exercises the System screen (DetailsActivity) with RAM and storage figures faked through
 * Robolectric shadows. memory() registers a MemoryInfo and keeps it in a static field;
 * FreeingActivityManager adds freedPerKill bytes to it on every kill, so tests can measure what a
 * boost freed. The gauges count toward their target on other threads, so tests poll with await(),
 * which runs main-looper work between polls. When a counter stops, its last* field is one step
 * past the value shown, in the direction it moved.
 */
package com.jaldenia.battery;

import static com.jaldenia.battery.ReportScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.opengl.GLSurfaceView;
import android.os.*;
import android.view.*;
import android.widget.*;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

/** The System screen (DetailsActivity): gauges, GPU vendor, boost, dialogs and back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SystemScreenTest.FreeingActivityManager.class)
public class SystemScreenTest {

    /**
     * 1048576 = 1024 × 1024 bytes.
     */
    static final long MB = 1048576L;
    static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Shared by memory(), the shadow below and the tests, which read availMem before and after a
     * boost.
     */
    static ActivityManager.MemoryInfo memory;

    /** The system's side of a kill: each killed app frees freedPerKill bytes. */
    @Implements(ActivityManager.class)
    public static class FreeingActivityManager extends ShadowActivityManager {
        /**
         * Static, so each test sets it before boosting; left at 40 MB, a later boost would keep
         * freeing memory.
         */
        static long freedPerKill;

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            // The parent keeps its record of the killed package, which a test reads back through
            // getBackgroundPackage.
            super.killBackgroundProcesses(packageName);
            memory.availMem += freedPerKill;
        }
    }

    static void memory(long total, long avail) {
        memory = new ActivityManager.MemoryInfo();
        // The object is registered first and filled after, through the same reference kept in
        // memory.
        shadowOf(app().getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        memory.totalMem = total;
        memory.availMem = avail;
    }

    /** Waits for the counter threads, running what they post to the main thread meanwhile. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 5 ms with a 30 s deadline measured in nanoseconds; running main-looper work
        // each round lets the counter threads' posted updates apply.
        for (long end = System.nanoTime() + 30_000_000_000L; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("counter did not finish", System.nanoTime() < end);
            idle();
        }
        // One more pass applies what the last update posted, so views agree with the fields.
        idle();
    }

    static void gauge(DetailsActivity a, int bar, int label, int percent) {
        assertEquals(percent, ((ProgressBar) a.findViewById(bar)).getProgress());
        // The label shows the same number as the bar, followed by a percent sign.
        assertEquals(percent + "%", text(a, label));
    }

    static DetailsActivity details() {
        DetailsActivity a = Robolectric.buildActivity(DetailsActivity.class).setup().get();
        idle();
        return a;
    }

    @Test
    public void systemTileShowsMovingGaugesAndGpuVendor() throws Exception {
        shadowOf(app()).grantPermissions(STORAGE);
        // 1024 MB in use of 4096 MB gives 25 %.
        memory(4096 * MB, 3072 * MB);
        // Used share counts the blocks available to apps: 600 of 1000 and 700 of 1000 in use.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 500, 400);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 300, 300);

        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(R.id.linearLayoutSystem).performClick();
        Intent intent = next(first);
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        DetailsActivity a = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // The fields stop one past the shown values: 26, 61 and 71 against 25, 60 and 70.
        await(() -> a.lastRamPercent == 26 && a.lastInternalPercent == 61 && a.lastExternalPercent == 71);
        gauge(a, R.id.ramProgress, R.id.ramPercentView, 25);
        gauge(a, R.id.internalProgress, R.id.internalPercentView, 60);
        gauge(a, R.id.externalProgress, R.id.externalPercentView, 70);

        ViewGroup row = (ViewGroup) a.gpuVendorView.getParent();
        // The GL surface is the last child of the row that holds the vendor label.
        GLSurfaceView surface = (GLSurfaceView) row.getChildAt(row.getChildCount() - 1);
        // The renderer is read by reflection and called directly with a GL object from
        // ReportScreenTest; the main looper then runs so the vendor text reaches the label.
        GLSurfaceView.Renderer renderer = org.robolectric.util.ReflectionHelpers.getField(surface, "mRenderer");
        renderer.onSurfaceCreated(ReportScreenTest.gl(), null);
        idle();
        assertEquals("Acme", a.gpuVendorView.getText().toString());
    }

    @Test
    public void gaugesFollowUseEverySecondWhileShown() throws Exception {
        shadowOf(app()).grantPermissions(STORAGE);
        // 250 MB in use of 1000 gives 25 %; 400 of 1000 blocks available gives 60 % storage in
        // use.
        memory(1000 * MB, 750 * MB);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400);
        ActivityController<DetailsActivity> controller =
                Robolectric.buildActivity(DetailsActivity.class).setup();
        DetailsActivity a = controller.get();
        await(() -> a.lastRamPercent == 26 && a.lastInternalPercent == 61);
        // No external storage is registered in this test, so the label shows the not-found string.
        assertEquals(str(R.string.sdnotfound), text(a, R.id.externalPercentView));

        // Less in use: RAM counts down, the storage gauge refills from zero.
        memory(1000 * MB, 900 * MB);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 800, 800);
        // The refresh runs each second: 999 ms later the RAM field has not moved, and the final
        // millisecond starts the next read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(26, a.lastRamPercent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // RAM counts down and stops at 9 under the shown 10; storage counts up from zero and stops
        // at 21 over the shown 20.
        await(() -> a.lastRamPercent == 9 && a.lastInternalPercent == 21);
        gauge(a, R.id.ramProgress, R.id.ramPercentView, 10);
        gauge(a, R.id.internalProgress, R.id.internalPercentView, 20);

        // Paused, the screen stops refreshing.
        controller.pause();
        // 90 % in use would move the gauge if the screen still refreshed.
        memory(1000 * MB, 100 * MB);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A real sleep gives any counter thread still running time to write before the check.
        Thread.sleep(100);
        assertEquals(9, a.lastRamPercent);
    }

    @Test
    public void boostKillsOtherAppsAndShowsFreedMegabytes() throws Exception {
        shadowOf(app()).grantPermissions(STORAGE);
        // 3072 MB in use of 4096 gives 75 %, so the field ends at 76.
        memory(4096 * MB, 1024 * MB);
        FreeingActivityManager.freedPerKill = 40 * MB;
        // Another installed package gives the boost something to kill.
        PackageInfo other = new PackageInfo();
        other.applicationInfo = new ApplicationInfo();
        other.packageName = other.applicationInfo.packageName = "com.example.other";
        shadowOf(app().getPackageManager()).installPackage(other);
        DetailsActivity a = details();
        await(() -> a.lastRamPercent == 76);

        int[] buttons = {R.id.btnrate5, R.id.btnnoads, R.id.btnlater};
        for (int button : buttons) {
            // Whole megabytes, so the difference is the freed amount in MB.
            long before = memory.availMem / MB;
            a.findViewById(R.id.btnBoost).performClick();
            long freed = memory.availMem / MB - before;
            // At least the other package was killed, and each kill frees 40 MB.
            assertTrue(freed >= 40);
            // The screen must not kill its own app's package last.
            assertNotEquals(app().getPackageName(),
                    shadowOf(app().getSystemService(ActivityManager.class)).getBackgroundPackage());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The freed-MB counter also stops one past the value shown.
            await(() -> a.boostedMb == freed + 1);
            assertEquals(String.valueOf(freed), a.boostedRamView.getText().toString());
            // Each boost closes its dialog with a different button, so the three buttons are
            // covered in turn.
            dialog.findViewById(button).performClick();
            idle();
            assertFalse(dialog.isShowing());
            Intent started = next(a);
            // Rate raises a toast and opens the store page, the second button opens a fixed
            // package, and the third starts nothing.
            if (button == R.id.btnrate5) {
                assertEquals(str(R.string.rate), ShadowToast.getTextOfLatestToast());
                assertEquals("market://details?id=com.jaldenia.battery", started.getDataString());
            } else if (button == R.id.btnnoads) {
                assertEquals("com.whatsapp", started.getPackage());
            } else {
                assertNull(started);
            }
        }
    }

    @Test
    public void boostWithNothingFreedShowsAlert() {
        shadowOf(app()).grantPermissions(STORAGE);
        // With no memory freed, the boost shows an alert instead of the result dialog.
        FreeingActivityManager.freedPerKill = 0;
        memory(4096 * MB, 1024 * MB);
        DetailsActivity a = details();
        a.findViewById(R.id.btnBoost).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(str(R.string.alert), shadowOf(alert).getTitle().toString());
        assertEquals(str(R.string.msg_boost), shadowOf(alert).getMessage().toString());
        click(alert, DialogInterface.BUTTON_POSITIVE);
        assertFalse(alert.isShowing());
    }

    @Test
    public void permissionDialogExitDialogAndBack() throws Exception {
        // Storage permission is not granted here, so the permission dialog appears on open.
        DetailsActivity a = details();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission Needed", shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // Exactly the storage permission is requested.
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        // Granted: the gauges are read at once.
        memory(4096 * MB, 3072 * MB);
        // Request code 1 with result 0, which is PackageManager.PERMISSION_GRANTED; memory is set
        // first so the read that follows sees 25 %.
        a.onRequestPermissionsResult(1, new String[]{STORAGE}, new int[]{0});
        await(() -> a.lastRamPercent == 26);
        gauge(a, R.id.ramProgress, R.id.ramPercentView, 25);

        // A fresh screen, whose permission dialog is turned down this time.
        DetailsActivity b = details();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        returnsToFirst(b);
        exitDialog(a);
        DetailsActivity c = details();
        c.onBackPressed();
        returnsToFirst(c);
    }
}
