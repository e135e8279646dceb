/*
 * Robolectric tests for AboutActivity and AboutUsActivity. Each test builds the activity with
 * setup(), drives the main looper by hand and reads views and dialogs through shadows.
 * AboutActivity has fade threads that can outlive a test, so every test that opens it ends in a
 * finally block that calls stopFades. ExtraScreens supplies the idling and reports the next screen
 * that was started.
 */
package com.jaldenia.battery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

/** The about screen with its dialog, and the about-us screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {

    /**
     * setup() moves the activity through its lifecycle to resumed and visible, so its views exist
     * before the test looks them up.
     */
    private static AboutActivity open() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    /** Lets the fade threads end at their next step. */
    private static void stopFades(AboutActivity activity) {
        activity.nameFadeStep = 1000;
        activity.tagFadeStep = 1000;
    }

    @Test
    public void logoScalesAndNameAndTagAppear() throws Exception {
        AboutActivity activity = open();
        try {
            View logo = activity.findViewById(R.id.imgLogo);
            // 4100 ms of simulated looper time lets the logo scaling finish; this moves only the
            // looper clock, which is why the wait below sleeps on the real thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
            assertEquals(2.5f, logo.getScaleX(), 0.001f);
            assertEquals(2.5f, logo.getScaleY(), 0.001f);
            TextView name = activity.findViewById(R.id.app_name);
            TextView tag = activity.findViewById(R.id.app_tag);
            // Both fade in from transparent, a 255th a step: the name every 1.5 s, the tag every 3 s.
            for (int i = 0; i < 1500 && activity.tagFadeStep < 1; i++) {
                Thread.sleep(10);
            }
            // Runs the alpha updates the threads posted while the test slept, so the alpha values
            // reflect the steps taken so far.
            shadowOf(Looper.getMainLooper()).idle();
            // By the tag's first step, near 3 s, the name has taken about two or three steps,
            // which gives the upper bounds 4/255 and 3/255; the exclusive lower bound of 0 shows
            // that each fade has started.
            assertTrue(name.getAlpha() > 0 && name.getAlpha() < 4 / 255f);
            assertTrue(tag.getAlpha() > 0 && tag.getAlpha() < 3 / 255f);
            assertEquals(View.VISIBLE, name.getVisibility());
            assertEquals(View.VISIBLE, tag.getVisibility());
            assertEquals(activity.getString(R.string.app_name), name.getText().toString());
            assertEquals("Your battery manager", tag.getText().toString());
        } finally {
            stopFades(activity);
        }
    }

    @Test
    public void logoOpensAboutDialogWithDeviceDetails() {
        // The lower-case manufacturer and, below, the operator name come back upper-cased in the
        // message, while the model and version appear as set.
        ShadowBuild.setManufacturer("acme");
        ShadowBuild.setModel("Pocket 7");
        ShadowBuild.setVersionRelease("15");
        AboutActivity activity = open();
        try {
            // The operator name is set after the activity is built but before the click, so the
            // dialog picks it up at click time.
            shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
                    .setNetworkOperatorName("tel one");
            activity.findViewById(R.id.imgLogo).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            // The title is the app name behind two tab characters.
            assertEquals("\t\t" + activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
            String message = shadowOf(dialog).getMessage().toString();
            assertTrue(message, message.endsWith("\n\nACME, Pocket 7\nOS: 15, TEL ONE"));
            // The message starts with the magicalApp string, the version text, a space and a line
            // break, and it ends with two line breaks before the device line.
            assertTrue(message, message.startsWith(activity.getString(R.string.magicalApp) + " 1.0.14 \n"));
            // The positive button starts a view intent for a web address and closes the dialog;
            // idle() lets both settle before next() reads the intent.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ExtraScreens.idle();
            assertEquals("android.intent.action.VIEW http://apps.example", ExtraScreens.next(activity));
            assertFalse(dialog.isShowing());

            activity.findViewById(R.id.imgLogo).performClick();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The negative button only closes the dialog; nothing is started, so next() returns
            // null.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ExtraScreens.idle();
            assertFalse(dialog.isShowing());
            assertEquals(null, ExtraScreens.next(activity));

            // Back starts FirstActivity and also finishes this activity.
            activity.onBackPressed();
            assertEquals("FirstActivity", ExtraScreens.next(activity));
            assertTrue(activity.isFinishing());
        } finally {
            stopFades(activity);
        }
    }

    @Test
    public void aboutUsShowsItsLayout() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The root is the first child of the content frame, and the texts are its second and third
        // children, so reordering the layout breaks these indices.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), ((TextView) root.getChildAt(1)).getText().toString());
        assertEquals("Share this app with your friends.", ((TextView) root.getChildAt(2)).getText().toString());
    }
}
