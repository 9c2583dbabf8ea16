/*
 * Checks `ActivitiesActivity`, the city's activity list: for `bj` the list holds a car trip and
 * another activity, each with its own row view type, and the loading layout goes away; for a city
 * without activities the empty view shows. The shared `open` helper waits for the list to fill,
 * while the empty-city test waits for the empty view instead. `LocationConfig.currentCityCode` is
 * static, so a test that changes it puts `bj` back when done.
 */
package com.ralsanex.platform.discount;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.discount.bean.DiscountPromotionListBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** The screen as the home's 看房团 shortcut opens it, once the city's activities are in. */
    private static ActivitiesActivity open() throws InterruptedException {
        ActivitiesActivity activity = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        // Polls up to 400 times at about 25 ms, roughly 10 s, stopping as soon as the adapter has
        // any row.
        for (int i = 0; i < 400 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void listsTheCitysCarTripAndOtherActivityEachWithItsOwnRowKind() throws Exception {
        ActivitiesActivity activity = open();
        assertEquals("楼盘活动", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // v70/coupon/activity.json: bj's activities, a car trip (is_kft 1) and an opening
        ListView list = activity.findViewById(R.id.listView);
        // The car trip is view type 0, the other activity type 1.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(0, list.getAdapter().getItemViewType(0));
        assertEquals(1, list.getAdapter().getItemViewType(1));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Measuring and laying out the list makes it create its row views; without this
        // `getChildAt(0)` would return null.
        list.layout(0, 0, 1080, 1920);
        View trip = list.getChildAt(0);
        assertEquals("周末海淀看房团", ((TextView) trip.findViewById(R.id.tv_title)).getText().toString());
        // The second row is read from the adapter's item rather than a laid-out view, so it does
        // not depend on how many rows fit.
        assertEquals("亦庄悦府开盘品鉴会",
                ((DiscountPromotionListBean.EntryBean) list.getAdapter().getItem(1)).getActivity_title());
        // Once rows are in, the loading layout is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.load_layout).getVisibility());
    }

    @Test
    public void aCityWithoutActivitiesShowsTheEmptyView() throws Exception {
        // The city code is static; `finally` restores `bj` so later tests, which expect `bj`'s
        // data, are not affected.
        LocationConfig.currentCityCode = "gz";
        try {
            ActivitiesActivity activity = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
            View empty = activity.findViewById(R.id.emptyLayout);
            // Waits for the empty view instead of rows, since none will come for this city.
            for (int i = 0; i < 400 && empty.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
            // Here the loading layout stays visible, unlike the filled case where it goes GONE.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.load_layout).getVisibility());
            assertEquals(View.VISIBLE, empty.getVisibility());
        } finally {
            LocationConfig.currentCityCode = "bj";
        }
    }
}
