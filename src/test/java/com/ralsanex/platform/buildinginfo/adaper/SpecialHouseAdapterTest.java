package com.ralsanex.platform.buildinginfo.adaper;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralsanex.platform.buildinginfo.beans.CouponListBean;
import com.ralsanex.platform.buildinginfo.beans.SkuTransferField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialHouseAdapterTest {

    @Test
    public void theFootersChangesReportTheRowsItAddsOrTakes() {
        Gson gson = new Gson();
        SpecialHouseAdapter adapter = new SpecialHouseAdapter(gson.fromJson("{}", SkuTransferField.class), 0);
        for (int i = 0; i < 4; i++) adapter.getMHouses().add(gson.fromJson("{}", CouponListBean.class));
        int[] reported = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) { reported[0] += count; }

            @Override
            public void onItemRangeRemoved(int start, int count) { reported[0] -= count; }
        });

        // shown, shown again, then hidden: the list's count follows each change
        adapter.setShowFooter(true);
        adapter.setShowFooter(true);
        assertEquals(5, adapter.getItemCount());
        assertEquals(5, reported[0]);
        adapter.setShowFooter(false);
        assertEquals(4, reported[0]);
    }
}
