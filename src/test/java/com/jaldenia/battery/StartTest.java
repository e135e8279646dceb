/*
 * Reproduces a cold launch: resolve the one launcher activity from the manifest, build it with the
 * launch intent, check the splash views, advance the main looper past the splash delay, then build
 * whatever activity the splash started. With native graphics mode, each screen is drawn into a
 * bitmap and written as a PNG under target/screens/.
 */
package com.jaldenia.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as Android does it: resolve the launcher activity from the manifest, start it,
 * let the splash delay pass, follow it to the next screen, and save each screen as a PNG under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherStartsSplashThenMainScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // Exactly one activity may answer the launcher intent for this package.
        assertEquals(1, found.size());
        // The class comes from the manifest entry and not a fixed name, so the test follows
        // whatever the manifest declares.
        Class<? extends Activity> splashClass = Class.forName(found.get(0).activityInfo.name)
                .asSubclass(Activity.class);

        Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();
        save(splash, "1-splash");
        assertEquals(R.drawable.ic_launcher, shadowOf(((ImageView) splash.findViewById(R.id.imgLogo)).getDrawable())
                .getCreatedFromResId());
        assertEquals("Battery", ((TextView) splash.findViewById(R.id.app_name)).getText().toString());
        assertTrue(splash.findViewById(R.id.app_name).isShown() && splash.findViewById(R.id.app_tag).isShown());
        // The splash's bar already shows 50 right after setup.
        assertEquals(50, ((ProgressBar) splash.findViewById(R.id.progress_bar)).getProgress());

        // Runs every main-thread task due within 3600 ms, so the splash delay must end within that
        // span for the next screen to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(splash.isFinishing());

        // The next screen is built from the splash's own Intent, as Android would start it.
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        save(main, "2-" + main.getClass().getSimpleName());
        // Checked after saving, so the screenshot exists even when this assertion fails.
        assertEquals(FirstActivity.class, main.getClass());
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's size after setup's layout; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists; the result is ignored, since only
        // the file write below matters.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
