/*
 * Checks that AroundAdapter restyles a recycled row. A sold-out house (salestate "4") is bound
 * first, then an on-sale house (salestate "1") is bound to the same holder. The second bind must
 * restore the on-sale text color and leave no background. The on-sale color is read from a freshly
 * created holder, so the test does not fix its value.
 */
package com.ralsanex.platform.buildinginfo.adaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AroundAdapterTest {

    @Test
    public void aRowThatShowedASoldOutHouseShowsTheNextOnSaleTagInItsOwnStyle() {
        Gson gson = new Gson();
        // Empty strings and false fill the constructor, since only the sale tag is exercised.
        AroundAdapter adapter = new AroundAdapter("", false, "", "", "", "", "");
        adapter.setItems(Arrays.asList(
                gson.fromJson("{\"name\":\"翠湖花园\",\"sale_state\":\"售罄\",\"salestate\":\"4\"}", BuildingInfoSide.Around.class),
                gson.fromJson("{\"name\":\"静安花园\",\"sale_state\":\"在售\",\"salestate\":\"1\"}", BuildingInfoSide.Around.class)));
        AroundViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // The color of an unbound holder is taken as the on-sale style to compare against later.
        int onSaleColor = holder.getSaleStateText().getCurrentTextColor();

        adapter.onBindViewHolder(holder, 0);
        // The sold-out tag is drawn in gray #7D8084.
        assertEquals(Color.parseColor("#7D8084"), holder.getSaleStateText().getCurrentTextColor());
        // the same row, recycled for the house on sale
        adapter.onBindViewHolder(holder, 1);

        assertEquals("在售", holder.getSaleStateText().getText().toString());
        assertEquals(onSaleColor, holder.getSaleStateText().getCurrentTextColor());
        assertNull(holder.getSaleStateText().getBackground());
    }
}
