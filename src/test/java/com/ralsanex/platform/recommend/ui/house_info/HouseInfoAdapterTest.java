/*
 * Checks HouseInfoAdapter's rows for a detail bean with only salestate_name set. The adapter still
 * gives 23 rows, shows the one known value, shows 待定 for a missing one, and has a header row
 * further down.
 */
package com.ralsanex.platform.recommend.ui.house_info;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.InfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HouseInfoAdapterTest {

    /**
     * Passes getItemViewType(position) so the holder is created for the kind of row being bound. A
     * holder of another kind would lack the views looked up below.
     */
    private static RecyclerView.ViewHolder bound(HouseInfoAdapter adapter, Activity activity, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void showsEachKeyWithItsValueAndPendingForMissingOnes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InfoBean.EntryBean.DetailBean detail = new InfoBean.EntryBean.DetailBean();
        detail.salestate_name = "在售";
        HouseInfoAdapter adapter = new HouseInfoAdapter(activity);

        adapter.setDetail(detail);

        // The bean has one field set, yet the count is still 23.
        assertEquals(23, adapter.getItemCount());
        RecyclerView.ViewHolder state = bound(adapter, activity, 0);
        assertEquals("销售状态", ((TextView) state.itemView.findViewById(R.id.item_info_small_one_key)).getText().toString());
        assertEquals("在售", ((TextView) state.itemView.findViewById(R.id.item_info_small_one_vaule)).getText().toString());
        RecyclerView.ViewHolder opening = bound(adapter, activity, 1);
        // Position 1 has no value in the bean, so 待定 is shown.
        assertEquals("待定", ((TextView) opening.itemView.findViewById(R.id.item_info_small_one_vaule)).getText().toString());
        assertEquals(5, adapter.getItemViewType(5));
        // Position 6 is a section header, and its text sits in item_info_big_tv.
        RecyclerView.ViewHolder header = bound(adapter, activity, 6);
        assertEquals("价格信息", ((TextView) header.itemView.findViewById(R.id.item_info_big_tv)).getText().toString());
    }
}
