package com.jaldenia.battery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.b.a.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library's resource helper: colour state lists and drawables by resource id. */
@RunWith(RobolectricTestRunner.class)
public class LibraryResourcesTest {

    @Test
    public void resolvesColourStateListsAndDrawablesById() {
        Context context = RuntimeEnvironment.getApplication();
        ColorStateList text = b.a(context, android.R.color.primary_text_light);
        assertTrue(text.isStateful());
        assertNotEquals(text.getDefaultColor(),
                text.getColorForState(new int[] {-android.R.attr.state_enabled}, Color.TRANSPARENT));
        ColorStateList plain = b.a(context, android.R.color.black);
        assertEquals(Color.BLACK, plain.getDefaultColor());
        assertEquals(R.drawable.ic_launcher, shadowOf(b.b(context, R.drawable.ic_launcher)).getCreatedFromResId());
    }
}
