/*
 * Checks that a row of the second-hand search adapter shows a community's name and its for-sale
 * count.
 */
package com.ralsanex.platform.searchhouse.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.SecondHouseSearchData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SecondHouseSearchAdapterTest {

    @Test
    public void aRowShowsTheCommunityAndItsHousesOnSale() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SecondHouseSearchData community = new SecondHouseSearchData();
        community.name = "望京新城";
        community.salecount = "12";
        // A single-item list is enough, since only the first row is built.
        SecondHouseSearchAdapter adapter = new SecondHouseSearchAdapter(activity, Collections.singletonList(community));

        View row = adapter.getView(0, null, new FrameLayout(activity));

        assertEquals("望京新城", ((TextView) row.findViewById(R.id.tv_house_name)).getText().toString());
        // The count is wrapped in a fixed prefix and suffix, so salecount "12" shows as "在售12套".
        assertEquals("在售12套", ((TextView) row.findViewById(R.id.tv_sale_house_num)).getText().toString());
    }
}
