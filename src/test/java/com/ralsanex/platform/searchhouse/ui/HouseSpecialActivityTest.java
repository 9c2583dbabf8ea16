/*
 * Opens the topic screen for one tag and city, the way the house detail opens it. It checks the
 * transparent state the title bar starts in, and that the transparent back button closes the
 * screen.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.view.HouseConditionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HouseSpecialActivityTest {

    /** As a recommended tag of the house detail opens it. */
    @Test
    public void opensTheTagsTopicWithItsTitleBarHiddenAndTheBackButtonClosesIt() {
        HouseSpecialActivity activity = Robolectric.buildActivity(HouseSpecialActivity.class, new Intent()
                .putExtra("tags_id", "t_subway").putExtra("city", "bj")).setup().get();
        // Draining the main looper runs what setup posted, so the title bar is read in its first
        // settled state.
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("楼盘专题", title.getText().toString());
        // the bar fades in only when the header scrolls away: at first it is clear and its filters are off
        assertEquals(0f, title.getAlpha(), 0.001);
        HouseConditionView conditions = activity.findViewById(R.id.ll_house_condition_view);
        assertFalse(conditions.getRbDistrict().isEnabled());
        // The bar's own back button is INVISIBLE rather than GONE, so it keeps its space while the
        // transparent one over the header does the closing.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_back).getVisibility());

        activity.findViewById(R.id.iv_back_transparent).performClick();
        // A click on the transparent back button is enough to finish the activity.
        assertTrue(activity.isFinishing());
    }
}
