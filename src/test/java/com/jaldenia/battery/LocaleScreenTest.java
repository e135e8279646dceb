/*
 * Tests of LocaleActivity store the language as the "Language" string in the CommonPrefs file.
 * Each test writes or reads that preference, opens the screen fully set up, and inspects the
 * checked radio and the locale of the activity's base context. Picking a language restarts the
 * screen through an intent that the tests pass back into open, so checks run on the new instance.
 * Picking also changes the JVM default locale, so that default is restored after every test.
 */
package com.jaldenia.battery;

import static com.jaldenia.battery.ExtraScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The language screen: the saved language on open, picking one, and its menu. */
@RunWith(RobolectricTestRunner.class)
public class LocaleScreenTest {
    /**
     * Parallel arrays: CODES[i] is the saved code whose radio is RADIOS[i].
     */
    private static final String[] CODES = {"en", "fr", "de", "hi", "hu", "in", "pl", "pt", "ru", "sk", "es", "th", "vi"};
    private static final int[] RADIOS = {R.id.radEn, R.id.radFr, R.id.radDe, R.id.radHi, R.id.radHu, R.id.radIn,
            R.id.radPl, R.id.radPt, R.id.radRu, R.id.radSk, R.id.radEs, R.id.radTh, R.id.radVi};
    /**
     * Read when JUnit creates the instance for a test, before the test changes anything.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
    }

    /**
     * A null intent opens the screen plainly; passing the restart intent builds the instance the
     * screen asked for.
     */
    private static LocaleActivity open(Intent intent) {
        return Robolectric.buildActivity(LocaleActivity.class, intent).setup().get();
    }

    private static int checked(LocaleActivity activity) {
        return ((RadioGroup) activity.findViewById(R.id.radGroup)).getCheckedRadioButtonId();
    }

    private static String language(LocaleActivity activity) {
        // The language is read from the base context's configuration, which is where the tests
        // expect the screen to apply it.
        return activity.getBaseContext().getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void openChecksTheSavedLanguage() {
        prefs().edit().putString("Language", "ru").commit();
        LocaleActivity activity = open(null);
        assertEquals(R.id.radRu, checked(activity));
        assertEquals("ru", language(activity));
    }

    @Test
    public void pickingALanguageSavesAppliesAndRestarts() {
        LocaleActivity activity = open(null);
        // One click must save the code, apply it, set the JVM default and restart the screen.
        activity.findViewById(R.id.radDe).performClick();
        assertEquals("de", prefs().getString("Language", ""));
        assertEquals("de", language(activity));
        assertEquals("de", Locale.getDefault().getLanguage());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocaleActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Reopening with the restart intent shows the saved choice checked.
        LocaleActivity again = open(restart);
        assertEquals(R.id.radDe, checked(again));
    }

    /** The picked language shows on the next screens: the picker's menu and the main screen. */
    @Test
    public void pickedLanguageShowsOnTheNextScreens() {
        // French comes first and English last, so the run ends on English strings.
        int[] radios = {R.id.radFr, R.id.radEn};
        String[][] shown = {{"\u00c0 propos", "Optimiser"}, {"About", "Optimize"}};
        LocaleActivity activity = open(null);
        for (int i = 0; i < radios.length; i++) {
            activity.findViewById(radios[i]).performClick();
            // Each pick restarts the screen, and the new instance takes the next pick.
            activity = open(shadowOf(activity).getNextStartedActivity());
            assertEquals(shown[i][0], item(activity, R.id.menu_about).getTitle().toString());
            // A newly started main screen must use the picked language too, as read from its
            // optimize button.
            FirstActivity main = Robolectric.buildActivity(FirstActivity.class).setup().get();
            assertEquals(shown[i][1], ((TextView) main.findViewById(R.id.btnOptimize)).getText().toString());
        }
    }

    /** Each saved code checks its own radio; an unknown code is applied but checks none. */
    @Test
    public void savedCodesMapToTheirRadios() {
        for (int i = 0; i < CODES.length; i++) {
            prefs().edit().putString("Language", CODES[i]).commit();
            LocaleActivity activity = open(null);
            // The code is the failure message, naming the language whose radio is wrong.
            assertEquals(CODES[i], RADIOS[i], checked(activity));
            // The expected value goes through Locale, so the check still holds if Locale
            // normalises a code.
            assertEquals(new Locale(CODES[i]).getLanguage(), language(activity));
        }
        prefs().edit().putString("Language", "zz").commit();
        LocaleActivity activity = open(null);
        // RadioGroup reports -1 when no radio is checked.
        assertEquals(-1, checked(activity));
        assertEquals("zz", language(activity));
    }

    /**
     * Nothing saved applies nothing and leaves new configurations alone; once a language is
     * picked, it is forced into each new configuration.
     */
    @Test
    public void pickedLanguageSurvivesConfigurationChanges() {
        LocaleActivity activity = open(null);
        assertEquals(-1, checked(activity));
        // With nothing saved, the screen keeps no locale.
        assertNull(activity.locale);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.setLocale(Locale.ENGLISH);
        activity.onConfigurationChanged(config);
        // config is changed in place, so reading it shows what onConfigurationChanged left there.
        assertEquals("en", config.locale.getLanguage());

        // Even an empty code is written to the preference.
        activity.setLocale("");
        assertEquals("", prefs().getString("Language", ""));
        activity.setLocale("pl");
        config.setLocale(Locale.ENGLISH);
        activity.onConfigurationChanged(config);
        // Once pl is picked, the English put into config is replaced by pl.
        assertEquals("pl", config.locale.getLanguage());
        assertEquals("pl", language(activity));
    }

    @Test
    public void menuExitBackAndUp() {
        // Starts by action keep the screen open, named screens close it, and up is checked as
        // well.
        ExtraScreens.checkMenu(() -> open(null), new Object[][] {
                {R.id.action_rateapp, MARKET + "com.jaldenia.battery"},
                {R.id.action_fb, "android.intent.action.VIEW https://www.facebook.com/examplepage"},
                {R.id.action_whatsapp, SHARE},
                {R.id.menu_pro, MARKET + "com.jaldenia.batterysaverpro"},
                {R.id.action_report, "ReportActivity"},
                {R.id.menu_settings, "OptionActivity"},
                {R.id.menu_more_app, "MoreActivity"},
                {R.id.menu_report, "ReportActivity"},
                {R.id.menu_about, "AboutActivity"}}, true);
    }
}
