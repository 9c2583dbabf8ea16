/*
 * Checks that a ChatInfoActivity, once set up, gives its window a transparent status bar and sets
 * SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN on the decor view so content is laid out beneath that bar.
 */
package com.ralsanex.platform.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import com.platform.lib.util.StatusBarHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatInfoActivityTest {

    @Test
    public void drawsUnderATransparentStatusBar() {
        ChatInfoActivity activity = Robolectric.buildActivity(ChatInfoActivity.class).setup().get();

        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        // Masking with the flag tests that one bit, whatever other visibility flags are set.
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
    }
}
