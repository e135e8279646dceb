/*
 * Robolectric tests for AppKillActivity, the installed-app list. Before each test, two fake
 * packages go into the shadow package manager, and only one of them has a launcher activity. The
 * screen loads asynchronously behind a progress dialog, so open() polls both looper time and real
 * time until the adapter is set and no dialog is showing. The helpers find a row by its package
 * text, open that row's options dialog, press a button and return what ExtraScreens.next reports
 * as started, so each test reads as pairs of button and intent.
 */
package com.jaldenia.battery;

import static com.jaldenia.battery.ExtraScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The app list: its rows, the options dialog of a row, the header and the menu. */
@RunWith(RobolectricTestRunner.class)
public class AppListScreenTest {
    /**
     * Package name used both to install the fake app and to find its row by the package text.
     */
    private static final String NOTES = "com.example.notes";

    /**
     * A fresh folder per test holds the fake APK file, and JUnit removes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Notes (1536-byte APK, version 2.1, launcher entry) and a service app with no launcher entry. */
    @Before
    public void installApps() throws Exception {
        // A 1536-byte file gives a size of 1536 / 1024 = 1.5 KB, so the row's size text is
        // predictable; both apps point at this one file.
        File apk = folder.newFile("notes.apk");
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            file.setLength(1536);
        }
        install(NOTES, "Notes", "2.1", apk, true);
        // Sync has no launcher entry, so the list must leave it out.
        install("com.example.sync", "Sync", "1.0", apk, false);
    }

    /**
     * Shadow of the application's package manager; the activity queries the same manager, so
     * packages installed here show up on its screen.
     */
    private static ShadowPackageManager pm() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    private static void install(String name, String label, String version, File apk, boolean launcher) {
        // Only the package name, the version, the label through nonLocalizedLabel and
        // publicSourceDir are filled in; the listing test shows that the size text follows from
        // the file at publicSourceDir.
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.publicSourceDir = apk.getPath();
        pm().installPackage(info);
        // A MAIN and LAUNCHER filter on an added activity is what gets the app listed; without one
        // the package is installed but missing from the list, as the Sync assertion checks.
        if (launcher) {
            ComponentName main = new ComponentName(name, name + ".Main");
            pm().addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm().addIntentFilterForActivity(main, filter);
        }
    }

    /** Opens the screen and waits (bounded) until every load has set its list and closed its progress. */
    private static AppKillActivity open() {
        AppKillActivity activity = Robolectric.buildActivity(AppKillActivity.class).setup().get();
        // Up to 500 rounds of 20 ms looper time plus 5 ms of real sleep, which gives the
        // background load real time to finish while its posted results still run; the assert fails
        // the test if loading never completes.
        for (int i = 0; i < 500 && !loaded(activity); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("apps loaded", loaded(activity));
        // One more 100 ms of looper time runs anything posted after loaded() first returned true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static boolean loaded(AppKillActivity activity) {
        // Loaded means the adapter is set and no dialog shown so far is still showing, which
        // covers the progress dialog without naming it.
        return activity.getListAdapter() != null
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }

    private static View row(AppKillActivity activity, String name) {
        // Only rows present as laid-out children are searched; in these tests both listed rows are
        // present.
        ListView list = activity.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The app_paackage text is matched exactly; null comes back when no present row shows
            // that package.
            if (name.equals(((TextView) row.findViewById(R.id.app_paackage)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static Dialog options(AppKillActivity activity) {
        // Clicking linearLayout2 inside the row opens the options dialog, while a click on the row
        // itself opens the app, as the options test checks.
        row(activity, NOTES).findViewById(R.id.linearLayout2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Notes", ((TextView) dialog.findViewById(R.id.textTitle)).getText().toString());
        return dialog;
    }

    private static String press(AppKillActivity activity, int button) {
        Dialog dialog = options(activity);
        // Every option button must close the dialog; press returns the next started screen, or
        // null when nothing was started.
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        return next(activity);
    }

    @Test
    public void listShowsLaunchableAppsWithIconLabelPackageSizeAndVersion() {
        AppKillActivity activity = open();
        View row = row(activity, NOTES);
        assertNotNull(row);
        assertEquals("Notes", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
        // 1536 / 1024 = 1.5 KB, joined with version 2.1 by a bar.
        assertEquals("1.5 KB | 2.1", ((TextView) row.findViewById(R.id.app_size)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.app_icon)).getDrawable());
        // The app under test has its own launcher entry, so it is listed alongside Notes, which
        // makes two rows.
        assertNotNull(row(activity, "com.jaldenia.battery"));
        assertNull(row(activity, "com.example.sync"));
        assertEquals(2, activity.getListAdapter().getCount());
    }

    @Test
    public void rowOptionsOpenDetailsStoreUninstallExitAndClearCache() {
        AppKillActivity activity = open();
        // btnOpen starts Notes' launcher activity, reported as package/.Main.
        assertEquals(NOTES + "/.Main", press(activity, R.id.btnOpen));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:" + NOTES, press(activity, R.id.btnDetails));
        assertEquals(MARKET + NOTES, press(activity, R.id.btnPlayStore));
        assertEquals(Intent.ACTION_DELETE + " package:" + NOTES, press(activity, R.id.btnUninstall));
        // btnExit starts nothing but still closes the dialog.
        assertNull(press(activity, R.id.btnExit));
        // btnClearCache sits on the row itself, with no dialog, and opens the app's details
        // settings page.
        row(activity, NOTES).findViewById(R.id.btnClearCache).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:" + NOTES, next(activity));
        ListView list = activity.getListView();
        View row = row(activity, NOTES);
        // A plain row click opens the app, the same as btnOpen.
        list.performItemClick(row, list.getPositionForView(row), 0);
        assertEquals(NOTES + "/.Main", next(activity));
    }

    /**
     * An app that lost its launcher entry gets a toast and the dialog stays; without a store app
     * or a details page, the web page and the application list open instead.
     */
    @Test
    public void openFailsWithToastAndFallbacksApply() {
        AppKillActivity activity = open();
        // From here on, only the web fallback and the manage-applications settings action resolve.
        // The store button therefore falls back to WEB, and details falls back to the application
        // list, which carries no data and shows as null.
        ExtraScreens.onlyWebAndSettingsAnswer(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        assertEquals(WEB + NOTES, press(activity, R.id.btnPlayStore));
        assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS + " null", press(activity, R.id.btnDetails));
        row(activity, NOTES).findViewById(R.id.btnClearCache).performClick();
        assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS + " null", next(activity));

        // Removing the launcher activity after loading leaves the row on screen, but the open
        // attempt now fails.
        pm().removeActivity(new ComponentName(NOTES, NOTES + ".Main"));
        Dialog dialog = options(activity);
        dialog.findViewById(R.id.btnOpen).performClick();
        // On failure the dialog stays open and nothing is started.
        assertEquals("Error in opening the app", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(next(activity));
    }

    @Test
    public void headerHomeLikeSettingsAndShare() {
        AppKillActivity activity = open();
        // like_icon opens this app's store page and shows the rate toast.
        activity.findViewById(R.id.like_icon).performClick();
        assertEquals(MARKET + "com.jaldenia.battery", next(activity));
        assertEquals(activity.getString(R.string.rate), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.whatsapp_icon).performClick();
        assertEquals(SHARE, next(activity));
        // settings_icon opens OptionActivity and finishes this screen, so a fresh screen is opened
        // to check the home icon.
        activity.findViewById(R.id.settings_icon).performClick();
        assertEquals("OptionActivity", next(activity));
        assertTrue(activity.isFinishing());
        activity = open();
        // The header's app_icon goes home to FirstActivity and also finishes the screen.
        activity.findViewById(R.id.app_icon).performClick();
        assertEquals("FirstActivity", next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuExitAndBack() {
        // Each pair maps a menu item to the screen or intent it must start; checkMenu gets screens
        // through AppListScreenTest::open, and the final argument is passed on as given.
        ExtraScreens.checkMenu(AppListScreenTest::open, new Object[][] {
                {R.id.action_rateapp, MARKET + "com.jaldenia.battery"},
                {R.id.action_fb, "android.intent.action.VIEW https://www.facebook.com/examplepage"},
                {R.id.action_whatsapp, SHARE},
                {R.id.menu_pro, MARKET + "com.jaldenia.batterysaverpro"},
                {R.id.action_report, "ReportActivity"},
                {R.id.menu_settings, "OptionActivity"},
                {R.id.menu_more_app, "MoreActivity"},
                {R.id.menu_language, "LocaleActivity"},
                {R.id.menu_report, "ReportActivity"},
                {R.id.menu_about, "AboutActivity"}}, false);
    }

    /** Sizes take the largest unit they reach, with one decimal; below one byte gives "1". */
    @Test
    public void sizesFormatByLargestUnit() {
        // Worked values: 3145728 = 3 × 1024² gives 3.0 MB, 1073741824 × 5 / 2 gives 2.5 GB, and
        // 1099511627776 = 1024⁴ gives 1.0 TB; 0 is the only case here shown without a unit or a
        // decimal.
        long[] sizes = {0, 1, 1023, 1536, 3145728, 1073741824L * 5 / 2, 1099511627776L};
        String[] shown = {"1", "1.0 B", "1023.0 B", "1.5 KB", "3.0 MB", "2.5 GB", "1.0 TB"};
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(shown[i], AppListAdapter.formatFileSize(sizes[i]));
        }
    }
}
