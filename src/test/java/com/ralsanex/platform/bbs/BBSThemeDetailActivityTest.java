/*
 * Builds the post detail screen and reads its titleView and btnLeft fields directly. It checks
 * that the title shows the community name and that the left button finishes the activity.
 */
package com.ralsanex.platform.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older community post page: its title, and back closes it. */
@RunWith(RobolectricTestRunner.class)
public class BBSThemeDetailActivityTest {

    @Test
    public void showsTheCommunityTitleAndBackCloses() {
        BBSThemeDetailActivity activity = Robolectric.buildActivity(BBSThemeDetailActivity.class).setup().get();
        // The test reads the fields rather than looking the views up, so those fields must stay
        // reachable from this package.
        assertEquals("航天社区", activity.titleView.getText().toString());
        activity.btnLeft.performClick();
        assertTrue(activity.isFinishing());
    }
}
