/*
 * Exercises ReportActivity, the device report screen, under Robolectric with shadowed memory,
 * storage, telephony, camera and permission services. Most tests build the screen with report(),
 * send battery broadcasts through battery() and read TextViews with text(). idle() must follow
 * each step, because receivers, listeners and dialog clicks finish their work on the main looper.
 * The battery tests trace the charge and remaining-time estimates and the trickle counters that
 * carry over between broadcasts. The permission tests follow the dialog, the request and
 * onRequestPermissionsResult. The menu tests check each item's target and whether the screen
 * finishes.
 */
package com.jaldenia.battery;

import static org.junit.Assert.*;
import static android.os.BatteryManager.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.hardware.Camera;
import android.os.*;
import android.telephony.*;
import android.util.DisplayMetrics;
import android.view.*;
import android.widget.*;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/** The Report screen (ReportActivity) with its battery receiver ReportBatteryReceiver. */
@RunWith(RobolectricTestRunner.class)
public class ReportScreenTest {

    /**
     * These are the three permissions the screen asks for together; tests grant or deny all of
     * them at once, and the request is expected in this order.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the queued main-looper tasks, so broadcasts, posted updates and dialog clicks have
     * taken effect before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String str(int id) {
        return app().getString(id);
    }

    /**
     * Built through create, start and resume, then idled so that work the screen posts while
     * starting is done; with permissions missing, the permission dialog is already showing on
     * return.
     */
    static ReportActivity report() {
        ReportActivity a = Robolectric.buildActivity(ReportActivity.class).setup().get();
        idle();
        return a;
    }

    /** A GL stand-in answering glGetString for vendor, renderer and version. */
    static GL10 gl() {
        // Every GL10 call returns null except glGetString, which answers the vendor, renderer and
        // version constants and returns null for any other name.
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (p, m, args) -> !m.getName().equals("glGetString") ? null
                        : (int) args[0] == GL10.GL_VENDOR ? "Acme" : (int) args[0] == GL10.GL_RENDERER
                        ? "Acme GPU 9" : (int) args[0] == GL10.GL_VERSION ? "OpenGL ES 3.2" : null);
    }

    static void battery(int level, int status, int plugged, int health) {
        // A scale of 100 makes level a percentage; temperature 305 is in tenths of a degree (30.5
        // °C) and voltage 4123 is in millivolts (4.12 V).
        app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level)
                .putExtra("scale", 100).putExtra("status", status).putExtra("plugged", plugged)
                .putExtra("health", health).putExtra("temperature", 305).putExtra("voltage", 4123)
                .putExtra("technology", "Li-ion"));
        // The receiver sees the broadcast only once the looper runs.
        idle();
    }

    /** A GSM signal of the given dBm, as the modem reports it. */
    static SignalStrength signal(int rssi) {
        // Built by reflection with only the GSM part replaced, so the dBm given is the value the
        // screen reads back.
        SignalStrength s = ReflectionHelpers.callConstructor(SignalStrength.class);
        ReflectionHelpers.setField(s, "mGsm", ReflectionHelpers.callConstructor(CellSignalStrengthGsm.class,
                from(int.class, rssi), from(int.class, 0), from(int.class, 0)));
        return s;
    }

    /**
     * Registers a camera with the given facing and writes its size lists, focal length, focus and
     * flash modes and zoom ratios into its parameters. It then releases the camera, leaving none
     * held.
     */
    static void camera(int id, int facing, String pictures, String previews) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
        Camera camera = Camera.open(id);
        Camera.Parameters p = camera.getParameters();
        // The size lists are comma-separated WxH pairs, and zoom ratios are in hundredths, so 400
        // reads as 4.0x.
        p.unflatten(p.flatten() + ";picture-size-values=" + pictures + ";preview-size-values=" + previews
                + ";focal-length=4.2;focus-mode-values=auto,macro;flash-mode-values=off,torch"
                + ";zoom-supported=true;zoom-ratios=100,200,400");
        camera.release();
    }

    /** The options menu as Android builds it. */
    static Menu menu(Activity a) {
        // A PopupMenu supplies a real Menu to inflate into; onCreateOptionsMenu must return true
        // or the menu would not be shown.
        Menu menu = new PopupMenu(a, a.findViewById(android.R.id.content)).getMenu();
        assertTrue(a.onCreateOptionsMenu(menu));
        return menu;
    }

    static void click(AlertDialog dialog, int which) {
        // The button's work runs on the looper, so idle follows the click.
        dialog.getButton(which).performClick();
        idle();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The next started activity must be the first screen, and this one must be finishing.
     */
    static void returnsToFirst(Activity a) {
        assertEquals(FirstActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** Menu Exit asks first: Cancel keeps the screen, OK thanks the user and closes it. */
    static void exitDialog(Activity a) {
        a.onOptionsItemSelected(menu(a).findItem(R.id.menu_exit));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(str(R.string.exitSure), shadowOf(exit).getMessage().toString());
        // Cancel only dismisses: the dialog closes and the screen stays.
        click(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing() || a.isFinishing());
        a.onOptionsItemSelected(menu(a).findItem(R.id.menu_exit));
        // A fresh dialog is opened for OK, since the first one was dismissed.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(str(R.string.thanksExit), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void reportMenuItemOpensReportWithAllSections() throws Exception {
        shadowOf(app()).grantPermissions(PERMISSIONS);
        // 4 GiB total and 1 GiB free, given in bytes and shown as 4096 and 1024 MB.
        SystemScreenTest.memory(4L << 30, 1L << 30);
        ConfigurationInfo config = new ConfigurationInfo();
        // The major version sits in the upper 16 bits and the minor in the lower, so 0x30002 is GL
        // ES 3.2, which textDisplaygVersion shows.
        config.reqGlEsVersion = 0x30002;
        shadowOf(app().getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(config);
        // There are 1000 blocks in total, 600 free and 500 available; the screen's free figure
        // follows the 500 available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 600, 500);

        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The report is opened from the first screen's menu, and the intent it starts is the one
        // the report is then built from.
        first.onOptionsItemSelected(menu(first).findItem(R.id.action_report));
        Intent intent = next(first);
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        ReportActivity a = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        idle();

        assertEquals(Build.MANUFACTURER.toUpperCase(), text(a, R.id.textManufacturer));
        assertEquals(Build.MODEL + " (" + Build.PRODUCT + ")", text(a, R.id.textModel));
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        assertEquals(dm.widthPixels + " x " + dm.heightPixels + str(R.string.pixel),
                text(a, R.id.textDisplayResolution));
        assertEquals("GL version: 3.2\n", text(a, R.id.textDisplaygVersion));
        // The expected count uses the host's cpuN directories, or 1 when the directory cannot be
        // listed.
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles((d, n) -> n.matches("cpu\\d+"));
        assertEquals(String.valueOf(cpus == null ? 1 : cpus.length), text(a, R.id.textCpuCore));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(a, R.id.textOSSdk));
        // 4 << 30 bytes over 1024 × 1024 is 4096 MB. For internal storage, 1000 × 4096 = 4,096,000
        // bytes is 3.9 MB and 500 × 4096 = 2,048,000 bytes is 2.0 MB.
        assertEquals("Total: 4096 MB\nFree: 1024 MB", text(a, R.id.textRamValue));
        // 1000 blocks of 4096 bytes, 500 of them available to the app.
        assertEquals("Total: 3.9 MB\nFree: 2.0 MB", text(a, R.id.textInternalValue));
        // No external storage is mounted here, so the not-found text shows.
        assertEquals(str(R.string.sdnotfound), text(a, R.id.textExternalValue));
        assertFalse(text(a, R.id.textDate).isEmpty());
        // reportText is the plain text that is later saved and shared, and it carries the same RAM
        // figures.
        assertTrue(a.reportText.contains("Total: 4096 MB"));

        // Called directly with the gl() proxy, as the renderer would call it, so the GPU strings
        // come from the proxy.
        a.onSurfaceCreated(gl(), null);
        idle();
        assertEquals("Acme", text(a, R.id.textDisplaygVendor));
        assertEquals("Acme GPU 9", text(a, R.id.textDisplaygGpu));
        assertEquals("OpenGL ES 3.2", text(a, R.id.textDisplaygOpengl));
        // Once the strings are read, the GL surface view is hidden.
        assertEquals(View.GONE, a.glSurfaceView.getVisibility());
    }

    @Test
    public void batterySectionFillsAndTemperatureToggles() {
        ReportActivity a = report();
        battery(80, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC, BATTERY_HEALTH_GOOD);
        // Traced for the status line: (104 − 80) × 3 = 72 minutes, shown as 1h 12m, and 80 × 7 =
        // 560 minutes, shown as 9h 20m.
        assertEquals("80%", text(a, R.id.textLevel));
        assertEquals(str(R.string.good), text(a, R.id.textHealth));
        // 3 minutes per missing percent below 104 on AC; 7 minutes per percent left below 1500 mAh.
        assertEquals("Charging (AC)\nTime to full charge\n1h 12m\nBattery time remaining\n9h 20m",
                text(a, R.id.textStatus));
        // 4123 mV is shown to two decimals in volts.
        assertEquals("4.12 V", text(a, R.id.textVoltage));
        assertEquals("Li-ion", text(a, R.id.textTechnology));
        // The capacity comes from the power profile, and the current capacity is 80 % of it, 800
        // mAh.
        assertEquals("1000 mAh", text(a, R.id.textCapacity));
        assertEquals("800 mAh", text(a, R.id.textCurrentCapacity));
        TextView temperature = a.findViewById(R.id.textTemperature);
        // 305 tenths is 30.5 °C; each click toggles the unit, and 30.5 × 9 / 5 + 32 = 86.9 °F.
        assertEquals("30.5 °C", temperature.getText().toString());
        temperature.performClick();
        assertEquals("86.9 °F", temperature.getText().toString());
        temperature.performClick();
        assertEquals("30.5 °C", temperature.getText().toString());
    }

    /**
     * With the power profile shadowed away, the capacity falls back to the batteryPower text while
     * the estimates keep the same figures.
     */
    @Test
    @Config(shadows = ChargeScreenStagesTest.NoPowerProfile.class)
    public void batterySectionFillsWithoutPowerProfile() {
        ReportActivity a = report();
        battery(80, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC, BATTERY_HEALTH_GOOD);
        assertEquals(str(R.string.batteryPower), text(a, R.id.textCapacity));
        assertEquals("Charging (AC)\nTime to full charge\n1h 12m\nBattery time remaining\n9h 20m",
                text(a, R.id.textStatus));
    }

    @Test
    public void healthAndStatusLabels() {
        ReportActivity a = report();
        // 99 matches no health constant and expects an empty label, marked by 0.
        int[][] health = {{BATTERY_HEALTH_COLD, R.string.cold}, {BATTERY_HEALTH_DEAD, R.string.dead},
                {BATTERY_HEALTH_GOOD, R.string.good}, {BATTERY_HEALTH_OVER_VOLTAGE, R.string.overVoltage},
                {BATTERY_HEALTH_OVERHEAT, R.string.overHeated}, {BATTERY_HEALTH_UNKNOWN, R.string.healthUnknown},
                {BATTERY_HEALTH_UNSPECIFIED_FAILURE, R.string.healthNotKnown}, {99, 0}};
        for (int[] c : health) {
            battery(50, BATTERY_STATUS_DISCHARGING, 0, c[0]);
            // Each broadcast overwrites the label, so a stale value would fail the next case.
            assertEquals("health " + c[0], c[1] == 0 ? "" : str(c[1]), text(a, R.id.textHealth));
        }
        int[][] status = {{BATTERY_STATUS_CHARGING, R.string.charging}, {BATTERY_STATUS_DISCHARGING, R.string.disCharging},
                {BATTERY_STATUS_FULL, R.string.batteryFull}, {BATTERY_STATUS_NOT_CHARGING, R.string.notCharging},
                {BATTERY_STATUS_UNKNOWN, R.string.statusUnknown}, {99, 0}};
        for (int[] c : status) {
            // Unplugged: 50 × 7 = 350 minutes, shown as 5h 50m after the status label.
            battery(50, c[0], 0, BATTERY_HEALTH_GOOD);
            // Unplugged: no charge estimate, only the time left (7 x 50 minutes).
            assertEquals("status " + c[0], (c[1] == 0 ? "" : str(c[1]))
                    + "\nBattery time remaining\n5h 50m", text(a, R.id.textStatus));
        }
    }

    @Test
    public void chargeEstimatesByChargerAndTrickleCounters() {
        ReportActivity a = report();
        int charging = BATTERY_STATUS_CHARGING, good = BATTERY_HEALTH_GOOD;
        // At 80 % there are 24 percent left to 104; × 3 gives 72 minutes on AC, and × 5 gives 120
        // minutes on USB and wireless.
        Object[][] at80 = {{BATTERY_PLUGGED_AC, "AC", "1h 12m"}, {BATTERY_PLUGGED_USB, "USB", "2h 0m"},
                {BATTERY_PLUGGED_WIRELESS, "Wireless", "2h 0m"}};
        for (Object[] c : at80) {
            battery(80, charging, (int) c[0], good);
            assertTrue(text(a, R.id.textStatus).startsWith(
                    "Charging (" + c[1] + ")\nTime to full charge\n" + c[2] + "\n"));
        }
        battery(100, BATTERY_STATUS_FULL, BATTERY_PLUGGED_AC, good);
        // Full on AC: (104 − 100) × 3 = 12 minutes, then the full line, then 100 × 7 = 700
        // minutes, shown as 11h 40m remaining.
        assertEquals("Battery Full (AC)\nTime to full charge\n0h 12m\nBattery Full\n"
                + "Battery time remaining\n11h 40m", text(a, R.id.textStatus));
        // At 100 % and still charging: 4 minutes plus a trickle count that drops by one per
        // broadcast, to 3 for USB and wireless (shared) and to 2 for AC.
        String[] usbAndWireless = {"0h 24m", "0h 23m"};
        // USB starts with a count of 20, giving 4 + 20 = 24 minutes; wireless shares that count,
        // now 19, giving 23 minutes.
        for (int i = 0; i < 2; i++) {
            battery(100, charging, i == 0 ? BATTERY_PLUGGED_USB : BATTERY_PLUGGED_WIRELESS, good);
            assertTrue(text(a, R.id.textStatus).startsWith("Charging (" + (i == 0 ? "USB" : "Wireless")
                    + ")\nTime to full charge\n" + usbAndWireless[i] + " (Trickle Charge)\n"));
        }
        // Fifteen USB broadcasts take the shared count from 19 down to 4, and fifteen AC
        // broadcasts bring the separate AC count to its floor of 2.
        for (int i = 0; i < 15; i++) {
            battery(100, charging, BATTERY_PLUGGED_USB, good);
            battery(100, charging, BATTERY_PLUGGED_AC, good);
        }
        // The loop ends on AC: 4 + 2 = 6 minutes.
        assertTrue(text(a, R.id.textStatus).contains("\n0h 6m (Trickle Charge)\n"));
        battery(100, charging, BATTERY_PLUGGED_USB, good);
        // One more USB broadcast takes the count from 4 to its floor of 3: 4 + 3 = 7 minutes.
        assertTrue(text(a, R.id.textStatus).contains("\n0h 7m (Trickle Charge)\n"));
    }

    @Test
    public void missingPermissionsAskThenFillOrReturn() {
        // No camera is registered, so the resolution later reads -1.0 MP.
        ShadowCamera.clearCameraInfo();
        ReportActivity a = report();
        // Missing permissions make the screen show this dialog while starting.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission Needed", shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // OK requests all three permissions in one call, in PERMISSIONS order.
        assertEquals(Arrays.asList(PERMISSIONS),
                Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));

        ShadowTelephonyManager tm = shadowOf(app().getSystemService(TelephonyManager.class));
        tm.setDeviceId(0, "3520");
        // Both slots share one id, and the screen shows it only once.
        tm.setDeviceId(1, "3520");
        shadowOf(app()).grantPermissions(PERMISSIONS);
        // Request code 1 with every result 0 (granted) makes the screen fill the phone and camera
        // rows.
        a.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0, 0});
        assertEquals("3520", text(a, R.id.textImei));
        assertEquals("-1.0 MP", text(a, R.id.textCamResolution));

        shadowOf(app()).denyPermissions(PERMISSIONS);
        ReportActivity b = report();
        // Cancel on the dialog sends the user back to the first screen.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        returnsToFirst(b);
    }

    @Test
    public void grantedPermissionsFillPhoneAndCameraDetails() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
        ShadowTelephonyManager tm = shadowOf(app().getSystemService(TelephonyManager.class));
        tm.setDeviceId(0, "111");
        tm.setDeviceId(1, "222");
        tm.setNetworkOperatorName("acme");
        tm.setSimSerialNumber("8949");
        tm.setSimCountryIso("de");
        tm.setLine1Number("+4912345");
        // Back camera 0 and front camera 1, each with its own size lists.
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "4000x3000,1920x1080", "1920x1080,640x480");
        camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, "1600x1280", "1280x720");
        ActivityController<ReportActivity> controller = Robolectric.buildActivity(ReportActivity.class).setup();
        ReportActivity a = controller.get();
        idle();
        // With every permission granted, no permission dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Two different slot ids appear on two lines.
        assertEquals("111\n222", text(a, R.id.textImei));
        // The operator name is upper-cased.
        assertEquals("ACME", text(a, R.id.textSIMOperator));
        assertEquals("8949", text(a, R.id.textSIMSerial));
        assertEquals("de", text(a, R.id.textSIMCountry));
        assertEquals("+4912345", text(a, R.id.textSIMPhoneNumber));
        assertEquals(str(R.string.roamingno), text(a, R.id.textSIMRoaming));
        // The signal reaches the screen through a listener, so idle runs it first.
        tm.setSignalStrength(signal(-73));
        idle();
        // asu is (dBm + 113) / 2, so −73 gives 20.
        assertEquals("-73 dBm  20 asu (" + str(R.string.verygood) + ")", text(a, R.id.textSIMSignal));
        // The cases sit on both sides of −70, −80, −90 and −100, and at −105 and −107, pinning
        // where each label starts.
        Object[][] bands = {{-69, R.string.strong}, {-71, R.string.verygood}, {-79, R.string.verygood},
                {-81, R.string.good}, {-89, R.string.good}, {-91, R.string.poor}, {-99, R.string.poor},
                {-101, R.string.bad}, {-105, R.string.bad}, {-107, R.string.worst}, {-113, R.string.worst}};
        for (Object[] b : bands) {
            tm.setSignalStrength(signal((int) b[0]));
            idle();
            assertTrue(text(a, R.id.textSIMSignal).startsWith(b[0] + " dBm"));
            assertTrue(text(a, R.id.textSIMSignal).endsWith(" asu (" + str((int) b[1]) + ")"));
        }

        // 4000 x 3000 pixels over a million.
        assertEquals("12.0 MP", text(a, R.id.textCamResolution));
        assertEquals("4.2 mm", text(a, R.id.textCamFocalLength));
        assertEquals("Yes", text(a, R.id.textCamZoom));
        assertEquals("4.0x", text(a, R.id.textCamZoomVal));
        assertEquals("[auto, macro]", text(a, R.id.textCamFocusModes));
        assertEquals("[off, torch]", text(a, R.id.textCamFlashModes));
        assertEquals("2.0 MP", text(a, R.id.textCamFrontResolution));
        assertEquals("4.2 mm", text(a, R.id.textCamFrontFocalLength));
        for (int i = 0; i < 2; i++) {
            assertEquals("4000x3000\n1920x1080\n", text(a, R.id.textCamImgFormat));
            assertEquals("1920x1080\n640x480\n", text(a, R.id.textCamVidFormat));
            assertEquals("1600x1280\n", text(a, R.id.textCamFrontImgFormat));
            assertEquals("1280x720\n", text(a, R.id.textCamFrontVidFormat));
            // A full stop and restart must leave the size lists exactly as before, so the second
            // pass fails if they are added again.
            controller.pause().stop().restart().start().resume();
            idle();
        }
        // Leaving the screen stops the signal updates, however many permissions were granted.
        a.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0, 0});
        controller.pause();
        tm.setSignalStrength(signal(-73));
        idle();
        // After the pause, −73 is ignored and the text keeps −113, the last band case.
        assertTrue(text(a, R.id.textSIMSignal).startsWith("-113 dBm"));
        controller.stop().destroy();
        // Destroying the screen unregisters its battery receiver.
        assertTrue(shadowOf(app()).getRegisteredReceivers().stream().noneMatch(w -> w.broadcastReceiver == a.batteryReceiver));
    }

    /** Counts the cameras held: each open takes one, each release gives it back. */
    @Implements(Camera.class)
    public static class HeldCameras extends ShadowCamera {
        /**
         * The count is static, so it spans every camera and must be reset at the start of each
         * test.
         */
        static int held;

        @Implementation
        protected static Camera open(int id) {
            held++;
            return ShadowCamera.open(id);
        }

        @Implementation
        protected void release() {
            held--;
            super.release();
        }
    }

    @Test
    @Config(shadows = HeldCameras.class)
    public void rearCameraWithoutFlashOrZoomIsReadAndReleased() {
        // Reset, since the static count is shared by every test using this shadow.
        HeldCameras.held = 0;
        shadowOf(app()).grantPermissions(PERMISSIONS);
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "4000x3000", "1920x1080");
        Camera camera = Camera.open(0);
        // Removes the flash modes and zoom ratios and turns zoom off for camera 0 before the
        // screen starts.
        camera.getParameters().remove("flash-mode-values");
        camera.getParameters().remove("zoom-ratios");
        camera.getParameters().set("zoom-supported", "false");
        camera.release();
        ReportActivity a = report();
        // Missing lists show as None, and zoom off shows as No.
        assertEquals("None", text(a, R.id.textCamFlashModes));
        assertEquals("No", text(a, R.id.textCamZoom));
        assertEquals("None", text(a, R.id.textCamZoomVal));
        assertEquals("1920x1080\n", text(a, R.id.textCamVidFormat));
        // The test's own open and release balance each other, so zero means every camera the
        // screen opened was released.
        assertEquals(0, HeldCameras.held);
    }

    @Test
    public void ramFromMeminfoInMegabytes() throws Exception {
        ReportActivity a = report();
        // Called directly to read the host's /proc/meminfo.
        a.readRamFromMeminfo();
        long kb = Files.readAllLines(new File("/proc/meminfo").toPath()).stream().filter(l -> l.startsWith("MemTotal"))
                .mapToLong(l -> Long.parseLong(l.replaceAll("\\D", ""))).findFirst().getAsLong();
        // MemTotal is in kB, so dividing by 1024 gives whole MB, which must follow the total
        // label.
        assertTrue(text(a, R.id.textRamValue).startsWith(str(R.string.total) + kb / 1024 + " MB\n"));
    }

    @Test
    public void helpDeveloperRatesOrLoadsRewardedVideo() throws Exception {
        ReportActivity a = report();
        // The text tile opens the help dialog.
        a.findViewById(R.id.linearLayoutText).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(str(R.string.helpDeveloper), shadowOf(dialog).getTitle().toString());
        assertEquals("Tap OK to rate the app, or Cancel to watch a short video ad that supports the developer.",
                shadowOf(dialog).getMessage().toString());
        // OK thanks the user and opens this app's store page.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(str(R.string.rate), ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.jaldenia.battery", next(a).getDataString());

        a.findViewById(R.id.linearLayoutText).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        // Cancel tries to load a rewarded video; when that fails, a toast shows and nothing
        // starts.
        assertEquals("Video failed to load.. Please try again!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(a));

        // The reward only the ads service could grant: the report is saved and shared.
        Environment.getExternalStorageDirectory().mkdirs();
        // onRewarded is called directly with an empty RewardItem. It writes reportText to
        // Mobileinfo.txt in the external storage directory, which the line above creates, and then
        // opens a share chooser.
        a.onRewarded(new com.google.android.gms.ads.reward.RewardItem() { });
        File saved = new File(Environment.getExternalStorageDirectory(), "Mobileinfo.txt");
        // The file holds exactly reportText.
        assertEquals(a.reportText, new String(Files.readAllBytes(saved.toPath())));
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, which carries the same text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(a.reportText, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Thank you for sharing the report!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareTileSharesTheApp() {
        ReportActivity a = report();
        ViewGroup tile = a.findViewById(R.id.linearLayoutPdf);
        // The tile's first child holds its label.
        assertEquals("Share this app", ((TextView) tile.getChildAt(0)).getText().toString());
        tile.performClick();
        Intent share = next(a);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share goes to one fixed package, and its text holds a store link to this app.
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.jaldenia.battery"));
    }

    @Test
    public void menuExitBackAndUp() {
        // Each pair is a menu id and either the screen class expected to open or, for outside
        // links, the address or package expected.
        Object[][] targets = {{R.id.menu_settings, OptionActivity.class}, {R.id.menu_more_app, MoreActivity.class},
                {R.id.menu_language, LocaleActivity.class}, {R.id.menu_about, AboutActivity.class},
                {android.R.id.home, FirstActivity.class},
                {R.id.action_rateapp, "market://details?id=com.jaldenia.battery"},
                {R.id.menu_pro, "market://details?id=com.jaldenia.batterysaverpro"},
                {R.id.action_fb, "https://www.facebook.com/examplepage"},
                {R.id.action_whatsapp, "com.whatsapp"}};
        ReportActivity stays = report();
        for (Object[] t : targets) {
            int id = (int) t[0];
            // Screens replace this one; outside links leave it open.
            ReportActivity a = t[1] instanceof Class ? report() : stays;
            // android.R.id.home is not in the inflated menu, so a RoboMenuItem with that id is
            // passed for the Up button.
            assertTrue(a.onOptionsItemSelected(id == android.R.id.home ? new RoboMenuItem(id)
                    : menu(a).findItem(id)));
            Intent i = next(a);
            // Compares the class name when the intent names a component, otherwise its package,
            // otherwise its data address.
            assertEquals(t[1] instanceof Class ? ((Class<?>) t[1]).getName() : t[1], i.getComponent() != null
                    ? i.getComponent().getClassName() : i.getPackage() != null ? i.getPackage() : i.getDataString());
            // Only intents to a screen of the app finish this one.
            assertEquals(i.getComponent() != null, a.isFinishing());
        }

        exitDialog(report());
        ReportActivity b = report();
        // Back also returns to the first screen and finishes this one.
        b.onBackPressed();
        returnsToFirst(b);
    }

    @Test
    public void coreCountFilterAndStorageUnits() throws Exception {
        File dir = Files.createTempDirectory("cpu").toFile();
        // Only "cpu" followed by digits alone counts, so cpu0, cpu1 and cpu12 give 3.
        for (String n : "cpu0 cpu1 cpu12 cpu cpufreq cpuidle cpu1a online".split(" ")) new File(dir, n).mkdir();
        assertEquals(3, dir.listFiles(new CpuFileFilter()).length);
        assertEquals("512.0 B", ReportActivity.formatStorageSize(512));
        // 1536 / 1024 = 1.5 KB and 1610612736 / 1024³ = 1.5 GB; 512 stays in bytes.
        assertEquals("1.5 KB", ReportActivity.formatStorageSize(1536));
        assertEquals("1.5 GB", ReportActivity.formatStorageSize(1610612736L));
        // Negative sizes are rejected.
        assertThrows(IllegalArgumentException.class, () -> ReportActivity.formatStorageSize(-1));
    }
}
