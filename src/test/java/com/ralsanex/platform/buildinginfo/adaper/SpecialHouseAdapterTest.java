/*
 * Covers two parts of SpecialHouseAdapter. Toggling the footer must notify observers with matching
 * insert and remove counts, so the count a RecyclerView tracks stays equal to getItemCount. A
 * recycled horizontal row must hide the discount when the next coupon has no coupon_price. All
 * beans are built from JSON with Gson.
 */
package com.ralsanex.platform.buildinginfo.adaper;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralsanex.platform.buildinginfo.beans.CouponListBean;
import com.ralsanex.platform.buildinginfo.beans.SkuTransferField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpecialHouseAdapterTest {

    @Test
    public void theFootersChangesReportTheRowsItAddsOrTakes() {
        Gson gson = new Gson();
        SpecialHouseAdapter adapter = new SpecialHouseAdapter(gson.fromJson("{}", SkuTransferField.class), 0);
        for (int i = 0; i < 4; i++) adapter.getMHouses().add(gson.fromJson("{}", CouponListBean.class));
        // The tally starts at 4 rows. The observer adds each inserted count and subtracts each
        // removed count, as a RecyclerView does when it tracks the size.
        int[] reported = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) { reported[0] += count; }

            @Override
            public void onItemRangeRemoved(int start, int count) { reported[0] -= count; }
        });

        // shown, shown again, then hidden: the list's count follows each change
        adapter.setShowFooter(true);
        // The second true must not insert again. Four rows plus one footer give 5 both from
        // getItemCount and from the tally, while a repeated insert would make the tally 6.
        adapter.setShowFooter(true);
        assertEquals(5, adapter.getItemCount());
        assertEquals(5, reported[0]);
        adapter.setShowFooter(false);
        // Hiding the footer removes exactly one row, taking the tally back to 4.
        assertEquals(4, reported[0]);
    }

    @Test
    public void aRecycledRowWhoseCouponHasNoCouponPriceShowsNoDiscount() {
        Gson gson = new Gson();
        SpecialHouseAdapter adapter = new SpecialHouseAdapter(gson.fromJson("{}", SkuTransferField.class), SpecialHouseAdapter.TYPE_HORIZON);
        adapter.getMHouses().add(gson.fromJson("{\"shop_title\":\"翠湖花园限时特价\",\"sku_data\":[{\"sku_id\":\"k1\",\"coupon_price\":\"减5万\",\"current_price\":\"280万\"}]}", CouponListBean.class));
        // The first coupon's sku carries coupon_price "减5万"; this second one has only
        // current_price.
        adapter.getMHouses().add(gson.fromJson("{\"shop_title\":\"翠湖花园尾房\",\"sku_data\":[{\"sku_id\":\"k3\",\"current_price\":\"165万\"}]}", CouponListBean.class));
        BaseSimpleViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), SpecialHouseAdapter.TYPE_HORIZON);

        adapter.onBindViewHolder(holder, 0);
        // The discount label shows the coupon price text as given.
        assertEquals("减5万", holder.getDiscount().getText().toString());
        // the same row, recycled for the second house, which has no coupon price
        adapter.onBindViewHolder(holder, 1);

        assertEquals("翠湖花园尾房", holder.getHeader().getText().toString());
        // The discount view is hidden rather than left holding the first house's "减5万".
        assertEquals(View.GONE, holder.getDiscount().getVisibility());
    }
}
