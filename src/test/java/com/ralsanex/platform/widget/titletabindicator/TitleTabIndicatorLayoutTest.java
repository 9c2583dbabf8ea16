/*
 * Builds a TitleTabIndicatorLayout from attributes for the selected and normal text colours, and
 * pairs it with a ViewPager backed by a TitleTabPagerAdapter of two titled fragments. One
 * RadioButton tab per page must appear, carrying the page titles. The checked tab uses the select
 * colour and the other tab the normal colour, and the select listener receives each selected
 * position. A tab click must turn the pager, and turning the pager must check the matching tab. An
 * adapter with no items must produce no tabs.
 */
package com.ralsanex.platform.widget.titletabindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralsanex.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TitleTabIndicatorLayoutTest {

    @Test
    public void tabsFollowThePagerTitlesAndMoveThePagerBothWays() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        // Pure red and green let getCurrentTextColor be compared with Color.RED and Color.GREEN.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ttil_selectTextColor, "#ff0000")
                .addAttribute(R.attr.ttil_normalTextColor, "#00ff00")
                .build();
        TitleTabIndicatorLayout tabs = new TitleTabIndicatorLayout(activity, attrs);
        ViewPager pager = new ViewPager(activity);
        // The pager gets an id and is attached through setContentView before its adapter adds page
        // fragments into it; first.isAdded() below depends on that.
        pager.setId(R.id.view_pager);
        root.addView(tabs);
        root.addView(pager);
        activity.setContentView(root);

        Fragment first = new Fragment();
        Fragment second = new Fragment();
        List<TitleTabItem> items = new ArrayList<>();
        items.add(new TitleTabItem("楼盘优惠", first));
        items.add(new TitleTabItem("优惠活动", second));
        TitleTabPagerAdapter adapter = new TitleTabPagerAdapter(activity, items, activity.getSupportFragmentManager());
        pager.setAdapter(adapter);
        adapter.refresh();
        List<Integer> selected = new ArrayList<>();
        // Each position the layout reports is appended, so selected.get(0) is the first report and
        // the last element is the latest.
        tabs.setSelectListener(selected::add);
        tabs.setupWithViewPager(pager);
        // Idling commits pending fragment transactions and runs posted work before the first
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, tabs.getChildCount());
        RadioButton tab0 = (RadioButton) tabs.getChildAt(0);
        RadioButton tab1 = (RadioButton) tabs.getChildAt(1);
        assertEquals("楼盘优惠", tab0.getText().toString());
        assertEquals("优惠活动", tab1.getText().toString());
        assertTrue(tab0.isChecked());
        assertEquals(Color.RED, tab0.getCurrentTextColor());
        assertEquals(Color.GREEN, tab1.getCurrentTextColor());
        // Setting up the pager must report position 0 as selected.
        assertEquals(0, (int) selected.get(0));
        assertTrue(first.isAdded());

        // Tapping the second tab turns the pager and restyles both tabs.
        tab1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tab1.isChecked());
        assertEquals(Color.RED, tab1.getCurrentTextColor());
        assertEquals(Color.GREEN, tab0.getCurrentTextColor());
        assertEquals(1, (int) selected.get(selected.size() - 1));

        // Turning the pager checks the matching tab.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab0.isChecked());
        assertFalse(tab1.isChecked());
    }

    @Test
    public void aPagerWithoutPagesGetsNoTabs() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // No colour attributes are given, because this case only counts tabs.
        TitleTabIndicatorLayout tabs = new TitleTabIndicatorLayout(activity, Robolectric.buildAttributeSet().build());
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new TitleTabPagerAdapter(activity, new ArrayList<>(), activity.getSupportFragmentManager()));
        tabs.setupWithViewPager(pager);
        // No idle is needed, because an empty adapter must add no tabs during setupWithViewPager
        // itself.
        assertEquals(0, tabs.getChildCount());
    }
}
