/*
 * Drives FirstActivity through the shared start, click, tap, idle and idleFor helpers and checks
 * what each control opens, using Robolectric shadows for started intents, dialogs, toasts,
 * installed packages and system services. assertOpens reduces the next started intent to one
 * comparable value: an app class, a "share:" package, or an "action data" string. That way, the
 * expected targets in every table are written the same way. Timed rules are checked by waiting
 * with idleFor between taps, so each test's steps run in a fixed order on a fresh or known screen.
 */
package com.jaldenia.battery;

import static com.jaldenia.battery.MainScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

/**
 * Main screen: optimize, tiles, share fabs, menu, back, rating prompt and service start. The app's
 * classes are instrumented so that their clock is Robolectric's (the minute, 4 s and 5-day rules).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.jaldenia.battery")
public class MainScreenNavigationTest {
    private static final String FACEBOOK = "https://www.facebook.com/examplepage";
    /**
     * Written in assertOpens's "action data" form, so it matches a view intent for this package's
     * store page.
     */
    private static final String RATE = Intent.ACTION_VIEW + " market://details?id=com.jaldenia.battery";
    /**
     * Written in assertOpens's share form: "share:" plus the target package of an ACTION_SEND
     * intent.
     */
    private static final String WHATSAPP = "share:com.whatsapp";
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void clockAtWallTime() {
        // Puts the Robolectric clock at the real wall time before each test, so the app's time
        // checks start from a real timestamp.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /** The next started intent: a screen of this app (then this one closes) or a link. */
    private static void assertOpens(Activity a, Object target) {
        // getNextStartedActivity removes the intent from the shadow's queue, so consecutive calls
        // check consecutive starts.
        Intent next = shadowOf(a).getNextStartedActivity();
        // A Class target means a screen of this app: only the component's class name is compared,
        // and the current screen must also be finishing.
        if (target instanceof Class) {
            assertEquals(((Class<?>) target).getName(), next.getComponent().getClassName());
            assertTrue(a.isFinishing());
        } else {
            // Any other intent is flattened: a send intent becomes "share:" plus its package, and
            // anything else becomes its action, a space and its data. An intent with no data
            // therefore ends in "null", as with the power usage tile.
            assertEquals(target, Intent.ACTION_SEND.equals(next.getAction()) ? "share:" + next.getPackage()
                    : next.getAction() + " " + next.getDataString());
        }
    }

    /**
     * Registers a package with this name and version code in the shadow package manager; the
     * Facebook case relies on installing the same name again to change the version the app sees.
     */
    private void install(String name, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * True only while the most recent dialog is a showing ProgressDialog; once an alert is shown
     * it becomes the latest dialog and this returns false.
     */
    private static boolean optimizing() {
        return ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void optimizeKillsAppsWaitsThenOpensPopUp() throws Exception {
        // A third-party package for the optimize run to stop; the activity manager shadow then
        // reports it as the package passed to killBackgroundProcesses.
        install("com.example.game", 1);
        FirstActivity a = start();
        click(a, R.id.btnOptimize);
        assertEquals("com.example.game",
                shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        assertTrue(optimizing());
        assertEquals(a.getString(R.string.waitOptomize), shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        // Two seconds later the progress dialog is gone and PopUpAssociation has been started.
        idleFor(2000);
        assertFalse(optimizing());
        assertEquals(PopUpAssociation.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A second tap within the same minute shows the alertOptimize alert instead of another
        // run, and its positive button only dismisses it.
        click(a, R.id.btnOptimize);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.alertOptimize), shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(alert.isShowing());
    }

    @Test
    public void optimizeAgainOnlyAfterAFullMinute() throws Exception {
        FirstActivity a = start();
        click(a, R.id.btnOptimize);
        // The first run ends here, 2 s after it began; the waits below add to that, putting the
        // taps at 2 s, 59.5 s, 60.5 s and 62.5 s after the run.
        idleFor(2000);
        // At 2 s and 59.5 s after the run the alert; at 60.5 s it runs; 2 s later the alert again.
        long[] waits = {0, 57500, 1000, 2000};
        for (int i = 0; i < waits.length; i++) {
            idleFor(waits[i]);
            click(a, R.id.btnOptimize);
            assertTrue(ShadowDialog.getLatestDialog().isShowing()); // a new dialog: progress or alert
            // Only the third tap (index 2, at 60.5 s) starts a run; the others must show the
            // alert.
            assertEquals("tap " + i, i == 2, optimizing());
            // Dismissing each dialog means the isShowing check on the next tap can only pass for a
            // newly shown dialog.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void popUpAndRatingButtons() throws Exception {
        // Each case is {screen, button, expected start}; null means the button only closes the
        // screen.
        Object[][] cases = {{PopUpAssociation.class, R.id.btnok, RATE}, {PopUpAssociation.class, R.id.btnrate5, WHATSAPP},
                {PopUpAssociation.class, R.id.btncancel, null}, {LikeApp.class, R.id.btnrate5, RATE},
                {LikeApp.class, R.id.btnnever, WHATSAPP}, {LikeApp.class, R.id.btnlater, null}};
        for (Object[] c : cases) {
            Activity popUp = Robolectric.buildActivity((Class<? extends Activity>) c[0]).setup().get();
            // Cleared per case, so the null toast expected for the share buttons depends only on
            // this case's tap.
            ShadowToast.reset();
            tap(popUp.findViewById((Integer) c[1]));
            assertTrue(popUp.isFinishing());
            if (c[2] == null) {
                assertNull(shadowOf(popUp).getNextStartedActivity());
            } else {
                assertOpens(popUp, c[2]);
                // Only the rate target shows the rate toast; c[2] == RATE compares references,
                // which works because the table holds the same constant.
                assertEquals(c[2] == RATE ? popUp.getString(R.string.rate) : null, ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        // Parallel arrays; the last tile leaves the app for the system power usage summary, an
        // intent with an action and no data.
        int[] tiles = {R.id.linearLayoutModes, R.id.linearLayoutRank, R.id.linearLayoutCharge,
                R.id.linearLayoutSystem, R.id.linearLayoutLocale, R.id.linearLayoutUsage};
        Object[] screens = {ModesActivity.class, AppKillActivity.class, ChargeScreenActivity.class,
                DetailsActivity.class, LocaleActivity.class, "android.intent.action.POWER_USAGE_SUMMARY null"};
        for (int i = 0; i < tiles.length; i++) {
            // A fresh screen per tile, because a tile that opens one of this app's screens also
            // closes the current one.
            FirstActivity a = start();
            click(a, tiles[i]);
            assertOpens(a, screens[i]);
        }
    }

    /** Taps where the closed menu's Facebook and WhatsApp fabs were: nothing opens. */
    private static void tapHiddenFabs(FirstActivity a) {
        tap(a.fbFab);
        tap(a.whatsappFab);
        // The null check also shows that no earlier start is still waiting in the queue.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void shareFabsOpenCloseAndShare() throws Exception {
        FirstActivity a = start();
        // fabshare opens the menu: the Facebook and WhatsApp fabs get the open animation and
        // become clickable, and the share fab gets the close animation; fabcross does the reverse.
        for (int fab : new int[] {R.id.fabshare, R.id.fabcross}) {
            click(a, fab);
            boolean open = fab == R.id.fabshare;
            assertSame(open ? a.fabOpenAnim : a.fabCloseAnim, a.fbFab.getAnimation());
            assertSame(open ? a.fabOpenAnim : a.fabCloseAnim, a.whatsappFab.getAnimation());
            assertSame(open ? a.fabCloseAnim : a.fabOpenAnim, a.shareFab.getAnimation());
            assertEquals(open, a.fbFab.isClickable() && a.whatsappFab.isClickable());
        }
        click(a, R.id.fabshare);
        // Tapping the Facebook fab opens the page and also closes the menu, which the share fab's
        // open animation confirms.
        tap(a.fbFab);
        assertOpens(a, Intent.ACTION_VIEW + " " + FACEBOOK);
        assertSame(a.fabOpenAnim, a.shareFab.getAnimation());
        tapHiddenFabs(a);
        click(a, R.id.fabshare);
        tap(a.whatsappFab);
        // peek leaves the intent in the queue for assertOpens, which then removes it.
        assertTrue(shadowOf(a).peekNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("id=com.jaldenia.battery"));
        assertOpens(a, WHATSAPP);
        tapHiddenFabs(a);
        click(a, R.id.fabshare);
        // Back with the menu open closes the menu; nothing is started.
        a.onBackPressed();
        tapHiddenFabs(a);
        // With the Facebook app its own links; without WhatsApp a dialog says so.
        install("com.facebook.katana", 3002850);
        click(a, R.id.fab_fb);
        assertOpens(a, Intent.ACTION_VIEW + " fb://facewebmodal/f?href=" + FACEBOOK);
        install("com.facebook.katana", 3002849);
        click(a, R.id.fab_fb);
        assertOpens(a, Intent.ACTION_VIEW + " fb://page/PAGE_ID");
        // With checkActivities on, startActivity throws ActivityNotFoundException for an intent
        // nothing resolves; WhatsApp is not installed, so the share fails and the app shows its
        // whatsapp_title dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(a, R.id.fab_whatsapp);
        assertEquals(a.getString(R.string.whatsapp_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    private static void menu(FirstActivity a, int id) {
        // performIdentifierAction returns true only when the id is in the toolbar's menu and
        // handled, so an unknown id fails here.
        assertTrue(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0));
        idle();
    }

    @Test
    public void menuItemsOpenWhatTheyName() throws Exception {
        int[] items = {R.id.action_report, R.id.menu_settings, R.id.menu_more_app, R.id.menu_language,
                R.id.menu_report, R.id.menu_about, R.id.action_rateapp, R.id.action_whatsapp, R.id.action_fb, R.id.menu_pro};
        Object[] opens = {ReportActivity.class, OptionActivity.class, MoreActivity.class, LocaleActivity.class,
                ReportActivity.class, AboutActivity.class, RATE, WHATSAPP, Intent.ACTION_VIEW + " " + FACEBOOK,
                Intent.ACTION_VIEW + " market://details?id=com.jaldenia.batterysaverpro"};
        FirstActivity a = null;
        for (int i = 0; i < items.length; i++) {
            // Items 0 to 6 each get a fresh screen, because those that open this app's screens
            // close it. Items 7 to 9 reuse the screen from the rate item, which stays open.
            a = i < 7 ? start() : a;
            menu(a, items[i]);
            assertOpens(a, opens[i]);
        }
        // The pro link's thanksPro toast is the latest; the rate toast came earlier, so
        // showedToast checks it instead.
        assertEquals(a.getString(R.string.thanksPro), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast(a.getString(R.string.rate)));
        // Negative leaves the screen open, which the next pass checks; positive closes it with the
        // thanks toast.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            assertFalse(a.isFinishing());
            menu(a, R.id.menu_exit);
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(a.getString(R.string.exitSure), shadowOf(ask).getMessage());
            ask.getButton(button).performClick();
            idle();
            assertFalse(ask.isShowing());
        }
        assertEquals(a.getString(R.string.thanksExit), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backTwiceWithinFourSecondsExits() throws Exception {
        // With waits of 0, 4001 and 4000 ms, a gap of exactly 4000 ms still counts as within the
        // window and 4001 ms does not.
        FirstActivity a = start();
        // The first press and one 4.001 s later show the hint; the next within 4 s exits.
        for (long wait : new long[] {0, 4001, 4000}) {
            assertFalse(a.isFinishing());
            idleFor(wait);
            a.onBackPressed();
            assertEquals(a.getString(wait == 4000 ? R.string.thanksExit : R.string.tapExit),
                    ShadowToast.getTextOfLatestToast());
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void ratingPromptAfterTenLaunchesAndFiveDays() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences("apprater", 0);
        // {launches before, ms since the first launch, prompt?}; the first launch starts the wait.
        long day = 86400000L;
        // Launch counts before start are 0, 8, 9, 9; only the tenth launch at a full five days
        // prompts, and one millisecond short of that does not.
        long[][] cases = {{0, 0, 0}, {8, 5 * day, 0}, {9, 5 * day - 1, 0}, {9, 5 * day, 1}};
        for (long[] c : cases) {
            if (c[0] > 0) {
                // The start of the wait is stored from SystemClock.uptimeMillis, the clock the
                // later check reads, and idleFor then ages it by c[1].
                prefs.edit().putLong("launch_count", c[0]).putLong("date_firstlaunch", SystemClock.uptimeMillis()).commit();
            }
            idleFor(c[1]);
            Intent next = shadowOf(start()).getNextStartedActivity();
            assertEquals(c[2] == 1, next != null && next.getComponent().getClassName().equals(LikeApp.class.getName()));
            // A launch that prompts resets the count to 0; any other adds one, so 8 before becomes
            // 9.
            assertEquals(c[2] == 1 ? 0 : c[0] + 1, prefs.getLong("launch_count", -1));
            if (c[0] == 0 || c[2] == 1) { // the wait starts (again) now
                // The 1000 ms tolerance allows for time passing during start.
                assertEquals(SystemClock.uptimeMillis(), prefs.getLong("date_firstlaunch", 0), 1000);
            }
        }
    }

    @Test
    public void startStartsBatteryService() throws Exception {
        start();
        assertEquals("com.jaldenia.battery.service.BatteryService",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
