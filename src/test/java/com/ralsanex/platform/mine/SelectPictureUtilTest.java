/*
 * Opens SelectPictureUtil's picture-source popup over a blank activity, then taps the album
 * choice. The test checks that the tap both dismisses the popup and passes the clicked view on to
 * the caller's listener.
 */
package com.ralsanex.platform.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SelectPictureUtilTest {

    @Test
    public void pickingFromTheAlbumClosesThePopupAndPassesTheClickOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);
        // A one-element array lets the lambda record the clicked view's id, and it stays 0 if the
        // listener is never called.
        int[] clicked = {0};

        new SelectPictureUtil(activity).showSelectPictureView(anchor, v -> clicked[0] = v.getId());
        // The popup is taken from Robolectric's record of the last PopupWindow shown by the
        // application.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View pick = popup.getContentView().findViewById(R.id.view_select_picture_tv_pick);
        pick.performClick();

        assertEquals(false, popup.isShowing());
        assertEquals(R.id.view_select_picture_tv_pick, clicked[0]);
    }
}
