/*
 * Checks GuideActivity's first launch. The privacy dialog shows at setup, and agreeing stores the
 * USR_GUIDE preference. A click on the last guide page then starts MainActivity and finishes the
 * guide.
 */
package com.ralsanex.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ralsanex.platform.data.prefs.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void firstLaunchShowsThePrivacyDialog() {
        Robolectric.buildActivity(GuideActivity.class).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // tv_content_dsc singles out the privacy dialog, since getLatestDialog returns whichever
        // dialog showed last.
        assertTrue(dialog.findViewById(R.id.tv_content_dsc) != null);
    }

    @Test
    public void agreeingAndLeavingTheLastPageSetsTheGuideFlagAndOpensMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Agreeing writes a non-empty value under the guide key; only its presence is checked.
        assertFalse(SpUtil.getString("com.ralsanex.platform.USR_GUIDE", "").isEmpty());

        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        // Jumps to index 2, the last page, without animation, so its view is attached at once.
        pager.setCurrentItem(2, false);
        View lastPage = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only the last page has a click listener, so the loop finds it among the attached
            // children; lastPage stays null if none has one.
            if (pager.getChildAt(i).hasOnClickListeners()) lastPage = pager.getChildAt(i);
        }
        lastPage.performClick();

        // Returns the intent given to startActivity without actually starting it.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
