/*
 * Checks that a recycled view holder follows the countdown of its new item. The holder is bound to
 * an item with countdown 3, then rebound to one with countdown 100. After five seconds of looper
 * time, its countdown layout must still be visible.
 */
package com.ralsanex.platform.buildinginfo.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic.SortCouponData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HotBuildingAdpaterTest {

    /**
     * Builds a coupon in which only the id and the countdown string vary, so the two items differ
     * only there.
     */
    private static SortCouponData item(String id, String countdown) {
        return new SortCouponData(id, "b201", "bj", "", "", "", "", "1", countdown, "", "", "", "",
                "10", "0", "0", null);
    }

    @Test
    public void aRecycledHolderKeepsTheCountdownOfItsNewItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotBuildingAdpater adapter = new HotBuildingAdpater();
        adapter.setCouponList(Arrays.asList(item("s1", "3"), item("s2", "100")));
        HotBuildingAdpater.BuildingViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // scrolled: the holder now shows the second item, whose countdown runs 100 s
        adapter.onBindViewHolder(holder, 1);
        // Five seconds passes the first item's 3 but not the second's 100. The layout may stay
        // visible only if the holder's countdown now follows item s2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, holder.getCountdownLayout().getVisibility());
    }
}
