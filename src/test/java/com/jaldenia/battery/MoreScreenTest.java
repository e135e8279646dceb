/*
 * Drives the more-apps screen under Robolectric and checks where each tap leads, reading the
 * started intents back through the ExtraScreens helpers. checkRows clicks both the text and the
 * image of every ROWS entry. It expects a page built from the given prefix and that row's store
 * id, so one table serves both the store test and the web fallback test. The screen's own row
 * shares this app instead. When ExtraScreens.onlyWebAndSettingsAnswer has run before the activity
 * is built, that row shows a dialog rather than starting anything.
 */
package com.jaldenia.battery;

import static com.jaldenia.battery.ExtraScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The more-apps screen: each row's text and image, and the menu. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreenTest {
    /** {text, image, store id}. */
    private static final Object[][] ROWS = {
            {R.id.textHardware, R.id.imageHardware, "com.jaldenia.systemdetails"},
            {R.id.textOptimizer, R.id.imageOptimizer, "com.jaldenia.optimizer"},
            {R.id.textRam, R.id.imageRam, "com.jaldenia.ramcleaner"},
            {R.id.textYummy, R.id.imageYummy, "com.jaldenia.cookbookmagic"},
            {R.id.textUssd, R.id.imageUssd, "com.jaldenia.ussdcodes"},
            {R.id.textScala, R.id.imageScala, "com.poshdoor.main"},
            {R.id.textFlash, R.id.imageFlash, "com.jaldenia.flashmagic"},
            {R.id.textJava, R.id.imageJava, "com.poshdoor.java8"}};

    /**
     * setup takes the activity through create, start and resume, so its views and click listeners
     * exist before any click.
     */
    private static MoreActivity open() {
        return Robolectric.buildActivity(MoreActivity.class).setup().get();
    }

    private static void checkRows(MoreActivity activity, String page) {
        for (Object[] row : ROWS) {
            // Indexes 0 and 1 are the text and image ids; index 2 is the store id that both must
            // lead to.
            for (int i = 0; i < 2; i++) {
                activity.findViewById((Integer) row[i]).performClick();
                // Each click is read back at once, so a row that starts nothing or the wrong page
                // fails on its own entry rather than shifting later checks.
                assertEquals(page + row[2], ExtraScreens.next(activity));
            }
        }
    }

    @Test
    public void rowsOpenTheirStorePagesAndOwnRowShares() {
        MoreActivity activity = open();
        checkRows(activity, MARKET);
        assertEquals("Share this app", ((TextView) activity.findViewById(R.id.textBatteryMagic)).getText().toString());
        // Both the label and the picture of the share row must start the share.
        for (int id : new int[] {R.id.textBatteryMagic, R.id.imageBatteryMagic}) {
            activity.findViewById(id).performClick();
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(SHARE, ExtraScreens.describe(share));
            // The shared text carries a store link to this app's own id.
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.jaldenia.battery"));
        }
    }

    /** Without a store app the web page opens; without WhatsApp the share dialog stands in. */
    @Test
    public void fallbacksWithoutStoreOrWhatsApp() {
        // Runs before open so the activity is built under the reduced answers.
        ExtraScreens.onlyWebAndSettingsAnswer();
        MoreActivity activity = open();
        checkRows(activity, WEB);
        activity.findViewById(R.id.textBatteryMagic).performClick();
        // No intent is started; the dialog shown instead is the whole response.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.whatsapp_title), shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void menuExitBackAndUp() {
        // Each pair is a menu id and the expected description of what it starts: store pages for
        // this app and the pro id, an outside link, the share, and the report, locale and about
        // screens.
        ExtraScreens.checkMenu(MoreScreenTest::open, new Object[][] {
                {R.id.action_rateapp, MARKET + "com.jaldenia.battery"},
                {R.id.action_fb, "android.intent.action.VIEW https://www.facebook.com/examplepage"},
                {R.id.action_whatsapp, SHARE},
                {R.id.menu_pro, MARKET + "com.jaldenia.batterysaverpro"},
                {R.id.menu_rate, MARKET + "com.jaldenia.battery"},
                {R.id.action_report, "ReportActivity"},
                {R.id.menu_language, "LocaleActivity"},
                {R.id.menu_report, "ReportActivity"},
                {R.id.menu_about, "AboutActivity"}}, true);
    }
}
