/*
 * Checks that ChatFragment, added to a ChatInfoActivity, pads its title view by exactly the status
 * bar height while the window keeps a transparent status bar. The fragment is committed with
 * commitNow so its view exists when requireView is called.
 */
package com.ralsanex.platform.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import com.ralsanex.platform.R;
import com.platform.lib.util.StatusBarHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    @Test
    public void theChatFragmentMovesItsTitleBelowTheStatusBar() {
        ChatInfoActivity activity = Robolectric.buildActivity(ChatInfoActivity.class).setup().get();
        ChatFragment fragment = new ChatFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        View title = fragment.requireView().findViewById(R.id.chat_title_view);
        int statusBar = StatusBarHelper.getStatusBarHeight(activity);
        // A status bar height of zero would let the padding check pass trivially, so the height
        // must be positive first.
        assertTrue(statusBar > 0);
        assertEquals(statusBar, title.getPaddingTop());
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
    }
}
