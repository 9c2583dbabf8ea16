/*
 * Checks only that InitialCipherActivity builds through Robolectric's setup(). It also checks that
 * the layout it sets is rooted in a LinearLayout, read as the first child of android.R.id.content,
 * the frame that holds the set content view.
 */
package com.ralsanex.platform.encrypt.ui;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitialCipherActivityTest {

    @Test
    public void theScreenOpensWithItsLayout() {
        InitialCipherActivity activity = Robolectric.buildActivity(InitialCipherActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
    }
}
