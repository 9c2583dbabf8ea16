/*
 * Builds SearchResultAct under Robolectric and checks its result tabs. The tab layout should hold
 * three tabs whose custom views are text views. Selecting the third tab should move the pager to
 * page 2 and draw that tab's text larger than the first tab's.
 */
package com.ralsanex.platform.searchhouse.ui.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActTest {

    /**
     * A class rule is applied once around the whole class, so one ServerRule instance wraps every
     * test here.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheThreeResultTabsAndTheTappedOneTurnsThePageWithLargerText() {
        SearchResultAct activity = Robolectric.buildActivity(SearchResultAct.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.mSlideLayout);
        ViewPager2 pager = activity.findViewById(R.id.mTabPageView);
        assertEquals(3, tabs.getTabCount());
        TextView first = (TextView) tabs.getTabAt(0).getCustomView();
        assertEquals("新房", first.getText().toString());

        tabs.getTabAt(2).select();
        TextView rent = (TextView) tabs.getTabAt(2).getCustomView();
        assertEquals("租房", rent.getText().toString());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(rent.getTextSize() > first.getTextSize());
    }
}
