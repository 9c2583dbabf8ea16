/*
 * Checks `PurchaseActivity`, the house-offer screen: its fragment turns house coupons and car
 * viewings into one flat row list with a title row ahead of each kind, whether the answer is
 * handed to it directly or loaded for the city. The first test parses a fixed answer with Gson and
 * calls `showDiscountData`; the second waits for the screen's own load.
 */
package com.ralsanex.platform.discount;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.discount.adapter.DiscountHouseAdapterNew;
import com.ralsanex.platform.discount.bean.DiscountHouseBeanNew;
import com.ralsanex.platform.discount.bean.DiscountHouseItem;
import com.ralsanex.platform.discount.fragment.DiscountHouseFragmentNew;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsHouseCouponsAndCarViewingsEachUnderItsTitle() {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        assertEquals("楼盘优惠", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // The list fragment is found by the container it was added to.
        DiscountHouseFragmentNew fragment = (DiscountHouseFragmentNew) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fl_house_list_fragment);
        // One house coupon and one car viewing, so each section has exactly one row under its
        // title.
        DiscountHouseBeanNew answer = new Gson().fromJson("{\"data\":{"
                + "\"coupon_house\":[{\"hid\":\"101\",\"name\":\"翠湖花园\",\"title\":\"到访送礼\"}],"
                + "\"coupon_car\":[{\"hid\":\"202\",\"name\":\"亦庄悦府\",\"title\":\"专车看房\"}]}}",
                DiscountHouseBeanNew.class);
        // Feeding the parsed answer straight in exercises the row-building without waiting for a
        // load.
        fragment.showDiscountData(answer);

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<DiscountHouseItem> rows = ((DiscountHouseAdapterNew) list.getAdapter()).getData();
        // Title, house, title, car gives 4 rows.
        assertEquals(4, rows.size());
        assertEquals(DiscountHouseItem.ITEM_TITLE, rows.get(0).getItemType());
        assertEquals("人气楼盘优惠", rows.get(0).getTitle());
        assertEquals(DiscountHouseItem.COUPON_HOUSE, rows.get(1).getItemType());
        assertEquals("翠湖花园", rows.get(1).getName());
        assertEquals("免费约车看房", rows.get(2).getTitle());
        assertEquals(DiscountHouseItem.COUPON_CAR, rows.get(3).getItemType());
        assertEquals("亦庄悦府", rows.get(3).getName());
        // Showing data hides the loading layout.
        assertEquals(View.GONE, activity.findViewById(R.id.load_layout).getVisibility());
    }

    @Test
    public void listsTheCitysBuildingsTheServerAnswersAsHouseCoupons() throws Exception {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        DiscountHouseAdapterNew adapter = (DiscountHouseAdapterNew) list.getAdapter();
        // Polls up to 200 times at about 25 ms, roughly 5 s, until the adapter holds any row.
        for (int i = 0; i < 200 && adapter.getData().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<DiscountHouseItem> rows = adapter.getData();
        // The section title comes first, then the house coupons in the answer's order.
        assertEquals("人气楼盘优惠", rows.get(0).getTitle());
        assertEquals(DiscountHouseItem.COUPON_HOUSE, rows.get(1).getItemType());
        assertEquals("翠湖花园", rows.get(1).getName());
        // Position 2 is a second house, so the loaded answer has at least two house coupons before
        // anything else.
        assertEquals("望京新城", rows.get(2).getName());
        assertEquals(View.GONE, activity.findViewById(R.id.load_layout).getVisibility());
    }
}
