/*
 * Checks that CouponLayerAdapter maps a layer of a type it has no row for to its EmptyViewHolder.
 * The layer used is type 4 with null contents, and binding it must not throw.
 */
package com.ralsanex.platform.buildinginfo.adaper;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.buildinginfo.beans.BuildingInfoBasic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CouponLayerAdapterTest {

    @Test
    public void aLayerOfAnotherTypeGetsAnEmptyRow() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<BuildingInfoBasic.LayerCoupon> layers = new ArrayList<>();
        // The three null fields also check that binding this layer does not touch its contents.
        layers.add(new BuildingInfoBasic.LayerCoupon(4, null, null, null));
        CouponLayerAdapter adapter = new CouponLayerAdapter(app, layers, "bj", "100");

        // The view type comes from the adapter itself, so the holder is the one a RecyclerView
        // would create for this position.
        int type = adapter.getItemViewType(0);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), type);
        adapter.onBindViewHolder(holder, 0);

        // the sheet shows the layers it knows and no row for this one
        assertTrue(holder instanceof CouponLayerAdapter.EmptyViewHolder);
    }
}
