/*
 * Checks that the titled tab pager adapter, bound to a ViewPager in a Robolectric
 * FragmentActivity, swaps in a page after its fragment is replaced in the item list and refresh()
 * is called. The test edits the same list it gave the adapter and then refreshes. The old fragment
 * must leave the fragment manager, and the new one must sit under the tag for position 0.
 */
package com.ralsanex.platform.widget.titletabindicator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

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
public class TitleTabPagerAdapterTest {

    @Test
    public void refreshShowsAPageReplacedInTheItems() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // The pager needs an id because the fragment tag checked at the end is built from it.
        pager.setId(R.id.view_pager);
        activity.setContentView(pager);
        Fragment first = new Fragment();
        List<TitleTabItem> items = new ArrayList<>();
        items.add(new TitleTabItem("楼盘优惠", first));
        items.add(new TitleTabItem("优惠活动", new Fragment()));
        TitleTabPagerAdapter adapter = new TitleTabPagerAdapter(activity, items, activity.getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Runs the queued main-looper work so the adapter's fragment transactions finish before
        // isAdded() is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isAdded());

        Fragment replacement = new Fragment();
        items.set(0, new TitleTabItem("楼盘优惠", replacement));
        adapter.refresh();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(replacement.isAdded());
        assertFalse(first.isAdded());
        assertSame(replacement, activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":0"));
    }
}
