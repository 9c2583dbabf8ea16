/*
 * Creates and binds one HousePictureAdapter row by hand, with no RecyclerView around it. It checks
 * the texts the row derives from a house type bean, and that tapping the card hands that same bean
 * to the listener.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_picture_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.DetailMiddleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HousePictureAdapterTest {

    @Test
    public void showsTheHouseTypeAndReportsItsTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DetailMiddleBean.EntryBean.HousetypeBean houseType = new DetailMiddleBean.EntryBean.HousetypeBean();
        houseType.room_parlor_toilet_desc = "3室2厅2卫";
        houseType.area_value = "89";
        houseType.hx_price_sum = "约320万/套";
        houseType.tags_name = Arrays.asList("南北通透", "主力户型", "低总价");
        HousePictureAdapter adapter = new HousePictureAdapter(activity);
        adapter.setHouseTypes(Collections.singletonList(houseType));
        // A one-element array, because the lambda can capture only effectively final locals yet
        // has to store the tapped bean.
        final DetailMiddleBean.EntryBean.HousetypeBean[] tapped = new DetailMiddleBean.EntryBean.HousetypeBean[1];
        adapter.setOnPictureClickListener(type -> tapped[0] = type);

        // The FrameLayout serves only as the parent for inflation, and view type 0 is passed as
        // is.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);

        assertEquals("3室2厅2卫", ((TextView) holder.itemView.findViewById(R.id.item_house_picture_title)).getText().toString());
        // area_value 89 is shown as 建面89㎡, with a prefix and the unit added. The price string is
        // shown unchanged.
        assertEquals("建面89㎡", ((TextView) holder.itemView.findViewById(R.id.item_house_picture_size)).getText().toString());
        assertEquals("约320万/套", ((TextView) holder.itemView.findViewById(R.id.item_house_picture_price)).getText().toString());
        androidx.recyclerview.widget.RecyclerView tags = holder.itemView.findViewById(R.id.tag_view_recycler_view);
        // Three tags_name entries give two items in the nested tag list, so the row shows fewer
        // tags than the bean holds.
        assertEquals(2, tags.getAdapter().getItemCount());

        holder.itemView.findViewById(R.id.item_house_picture_card_all).performClick();
        // assertSame: the listener receives the bound instance itself, not an equal copy.
        assertSame(houseType, tapped[0]);
    }
}
