/*
 * Helpers shared by the screen tests drive activities under Robolectric and turn each started
 * intent into a short string that a test table can compare. describe and next produce that string,
 * item fills a fresh options menu for one id, and checkMenu walks a table of menu picks before
 * checking the exit dialog, back and up. Each step that can post work to the main looper is
 * followed by idle, so dialogs, toasts and starts have happened before the asserts.
 * onlyWebAndSettingsAnswer changes how the application resolves activities, so it has to run
 * before the starts it is meant to affect.
 */
package com.jaldenia.battery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Shared checks for the language, more-apps, about and app-list screens. */
final class ExtraScreens {
    /**
     * Expected strings for starts by action are the action, a space, then the data or package;
     * checkMenu tells them apart from screen names by that space.
     */
    static final String MARKET = "android.intent.action.VIEW market://details?id=";
    static final String WEB = "android.intent.action.VIEW http://play.google.com/store/apps/details?id=";
    static final String SHARE = "android.intent.action.SEND com.whatsapp";

    private ExtraScreens() {
    }

    /**
     * Runs every task already queued on the main looper without moving the clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The started screen: its simple name in this app, its short component name in another, or
     * the action with its data (or target package).
     */
    static String describe(Intent intent) {
        // When nothing was started the result is null, so an expected string fails the equality
        // check instead of throwing.
        if (intent == null) {
            return null;
        }
        // Components of another app keep their package: ComponentName("com.example.browser",
        // "com.example.browser.Main") flattens to "com.example.browser/.Main".
        if (intent.getComponent() != null && !intent.getComponent().getPackageName().equals("com.jaldenia.battery")) {
            return intent.getComponent().flattenToShortString();
        }
        // The regex drops everything up to the last dot, so ".AboutActivity" becomes
        // "AboutActivity".
        if (intent.getComponent() != null) {
            return intent.getComponent().getShortClassName().replaceFirst("^.*\\.", "");
        }
        // For implicit starts the data wins, else the target package is used, so a send with a
        // package and no data reads like SHARE.
        return intent.getAction() + " " + (intent.getData() != null ? intent.getData() : intent.getPackage());
    }

    static String next(Activity activity) {
        return describe(shadowOf(activity).getNextStartedActivity());
    }

    /** The item as the screen's onCreateOptionsMenu puts it in a fresh menu. */
    static MenuItem item(Activity activity, int id) {
        // A PopupMenu supplies an empty real Menu to fill, independent of any menu the activity
        // has already built.
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        // onCreateOptionsMenu has to return true, since only then is the menu shown.
        assertTrue(activity.onCreateOptionsMenu(menu));
        MenuItem item = menu.findItem(id);
        assertNotNull("menu item " + id, item);
        return item;
    }

    /**
     * Picks each item of the table {id, expected start}, on a fresh screen once one has closed (a
     * started screen closes this one). Then exit: Cancel keeps the screen, OK thanks and closes it.
     * Back and, when asked, up return to FirstActivity.
     */
    static void checkMenu(Supplier<? extends Activity> open, Object[][] table, boolean up) {
        Activity activity = null;
        for (Object[] row : table) {
            // One activity serves consecutive rows until a pick finishes it.
            if (activity == null || activity.isFinishing()) {
                activity = open.get();
            }
            assertTrue(activity.onOptionsItemSelected(item(activity, (Integer) row[0])));
            idle();
            String expected = (String) row[1];
            assertEquals(expected, next(activity));
            // A name without a space is a screen of this or another app and must finish the
            // current one; a start by action must leave it open.
            assertEquals(expected, !expected.contains(" "), activity.isFinishing());
        }
        activity = open.get();
        activity.onOptionsItemSelected(item(activity, R.id.menu_exit));
        // The exit item has to show a dialog whose message is the exitSure string.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.exitSure), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal run before isShowing is checked.
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onOptionsItemSelected(item(activity, R.id.menu_exit));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(activity.getString(R.string.thanksExit), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // Back and up each need a fresh activity, because the OK exit finished the previous one.
        activity = open.get();
        activity.onBackPressed();
        assertEquals("FirstActivity", next(activity));
        assertTrue(activity.isFinishing());
        if (up) {
            activity = open.get();
            // A RoboMenuItem with the home id is what the up arrow delivers to
            // onOptionsItemSelected.
            assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
            assertEquals("FirstActivity", next(activity));
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * Makes implicit starts fail unless some activity answers them, and installs one that answers
     * the given actions for http links.
     */
    static void onlyWebAndSettingsAnswer(String... actions) {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The package and class names only label the fake activity that the filters attach to.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        pm.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        // Activity starts are resolved with CATEGORY_DEFAULT added, so a filter without it would
        // match nothing.
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, web);
        // Each given action, with no data restriction, is answered by the same activity as well.
        for (String action : actions) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(browser, filter);
        }
    }
}
