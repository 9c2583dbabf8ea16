/*
 * Gives PreferentialHouseWidget two EtcBean houses and checks that its list adapter holds both. It
 * also checks that the first house's name, district, price and discount title are bound into the
 * row's text views. The row is created and bound by calling the adapter directly, so no layout
 * pass is needed.
 */
package com.ralsanex.platform.ui.home.widget.feed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.platform.R;
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferentialHouseWidgetTest {

    @Test
    public void listsTheDiscountedHousesItIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferentialHouseWidget widget = new PreferentialHouseWidget(activity);

        BuildingInfoSide.EtcBean first = new BuildingInfoSide.EtcBean();
        first.setName("Riverside Garden");
        first.setDistrict_name("Chaoyang");
        first.setPrice_display("52000 yuan/m2");
        // getEtc returns a nested object that is changed in place, and the first house's discount
        // title comes from it.
        first.getEtc().setTitle("Save 30000 on a 3-room flat");
        BuildingInfoSide.EtcBean second = new BuildingInfoSide.EtcBean();
        // The second house sets only its name. It counts toward the two items but is never bound.
        second.setName("Lakeview Court");
        widget.setData(Arrays.asList(first, second));

        RecyclerView list = widget.getBinding().listView;
        PreferentialHouseAdapter adapter = (PreferentialHouseAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());

        // A new FrameLayout serves as the parent for inflation. The view type is taken from
        // position 0 so the holder matches the row bound next.
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertEquals("Riverside Garden", ((TextView) row.getView(R.id.itemTextTitle)).getText().toString());
        assertEquals("Chaoyang", ((TextView) row.getView(R.id.itemTextAddress)).getText().toString());
        assertEquals("52000 yuan/m2", ((TextView) row.getView(R.id.itemTextPrice)).getText().toString());
        assertEquals("Save 30000 on a 3-room flat", ((TextView) row.getView(R.id.itemTextDesc)).getText().toString());
    }
}
