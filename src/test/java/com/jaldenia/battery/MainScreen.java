/*
 * Helpers for the main-screen tests start FirstActivity and drive it through Robolectric's main
 * looper, whose clock moves only when idleFor is called. Clicks and taps idle afterwards so that
 * their posted work has run. send waits on the receiver's percent counter before running 2.5 s of
 * looper time.
 */
package com.jaldenia.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the main-screen tests: start FirstActivity, tap views, send battery broadcasts. */
final class MainScreen {
    static FirstActivity start() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the looper clock by millis and runs the tasks that fall due in that time.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void click(FirstActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the middle of the view as a finger does; the spot has to lie inside its window. */
    static void tap(View view) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // These are window coordinates of the centre: a 40×20 view at (100, 200) is tapped at
        // (120, 210).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue("on screen", x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        // Both events go to the root view, so the touch reaches the view through hit testing like
        // a finger, unlike performClick.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static void assertTexts(String[] expected, TextView... views) {
        // Only views.length entries are compared, and extra expected strings are ignored.
        for (int i = 0; i < views.length; i++) {
            assertEquals(expected[i], views[i].getText().toString());
        }
    }

    /** Sends the broadcast, waits (bounded) for the percent counter thread's last step, runs the steps. */
    static void send(Intent battery) throws InterruptedException {
        RuntimeEnvironment.getApplication().sendBroadcast(battery);
        idle();
        // The first receiver registered for the intent must be the BatteryReceiver, or the cast
        // fails.
        BatteryReceiver receiver = (BatteryReceiver) shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(battery).get(0);
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        // Polls while shownLevel is at most the sent level, up to 1000 times 10 ms (about 10 s),
        // and does not fail on timeout; for level 40 it stops once shownLevel reads 41.
        for (int i = 0; i < 1000 && receiver.shownLevel <= level; i++) {
            Thread.sleep(10);
        }
        // Runs the main-looper work that falls due over the next 2.5 s.
        idleFor(2500);
    }
}
