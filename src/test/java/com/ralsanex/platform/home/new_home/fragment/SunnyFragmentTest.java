/*
 * Robolectric test of the house grid fragment that SunnyFragment.Factory builds from one entry
 * group. A ChatInfoActivity serves as the host the fragment is committed to. The test puts five
 * houses in the group and checks that the grid shows four of them. It also checks their names and
 * prices, and that the coupon badge appears only on the house marked 1.
 */
package com.ralsanex.platform.home.new_home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.bean2.EntryList;
import com.ralsanex.platform.ui.message.ChatInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SunnyFragmentTest {

    @Test
    public void showsAtMostFourHousesOfTheGroupWithTheirCouponBadge() {
        EntryList.EntryGroup group = new EntryList.EntryGroup();
        group.type_name = "近期开盘";
        group.house = new ArrayList<>();
        // Five houses, one more than the grid shows. House i gets hid 10i and price 60000+i, so
        // house 2 shows 60002元/㎡. Only house 1 has is_coupon 1.
        for (int i = 1; i <= 5; i++) {
            EntryList.EntryGroup.EntryHouse house = new EntryList.EntryGroup.EntryHouse();
            house.hid = "10" + i;
            house.city = "bj";
            house.name = "楼盘" + i;
            house.district_name = "海淀";
            house.price_display = (60000 + i) + "元/㎡";
            house.is_coupon = i == 1 ? "1" : "0";
            group.house.add(house);
        }
        ChatInfoActivity activity = Robolectric.buildActivity(ChatInfoActivity.class).setup().get();
        SunnyFragment fragment = SunnyFragment.Factory.create(group);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the callbacks the fragment posted while starting, before its grid is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = fragment.requireView().findViewById(R.id.reused_common_recyclerview);
        // Measured and laid out at 1080 by 1920 px so the grid attaches child views for the row
        // assertions.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Four items from five houses: the fifth house is not shown.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("楼盘1", ((TextView) grid.getChildAt(0).findViewById(R.id.item_house_xiaoqu)).getText().toString());
        assertEquals("60002元/㎡", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_item_price)).getText().toString());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.imgYh).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.imgYh).getVisibility());
    }
}
