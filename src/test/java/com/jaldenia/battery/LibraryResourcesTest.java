/*
 * Checks under Robolectric that AppCompatResources resolves a framework colour selector, a plain
 * framework colour and an app drawable from their ids.
 */
package com.jaldenia.battery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.content.res.AppCompatResources;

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
        // For a selector, the disabled state (a negative state_enabled) must map to a colour other
        // than the default.
        ColorStateList text = AppCompatResources.getColorStateList(context, android.R.color.primary_text_light);
        assertTrue(text.isStateful());
        assertNotEquals(text.getDefaultColor(),
                text.getColorForState(new int[] {-android.R.attr.state_enabled}, Color.TRANSPARENT));
        // A single colour gives a list whose default is that colour.
        ColorStateList plain = AppCompatResources.getColorStateList(context, android.R.color.black);
        assertEquals(Color.BLACK, plain.getDefaultColor());
        // The shadow records which resource id the drawable was created from.
        assertEquals(R.drawable.ic_launcher, shadowOf(AppCompatResources.getDrawable(context, R.drawable.ic_launcher)).getCreatedFromResId());
    }
}
