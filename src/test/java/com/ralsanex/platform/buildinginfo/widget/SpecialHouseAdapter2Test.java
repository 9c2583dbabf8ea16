/*
 * Checks, under Robolectric, that SpecialHouseAdapter2 binds one special-offer house into a view
 * holder and that tapping the holder's detail view starts WebViewActivity with the house's link.
 * The adapter gets a one-item list, a holder is created against a throwaway FrameLayout parent and
 * bound at position 0, and its views are then read back.
 */
package com.ralsanex.platform.buildinginfo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.buildinginfo.beans.BuildingInfoMiddle;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialHouseAdapter2Test {

    @Test
    public void showsASpecialHouseWithItsStruckOutPriceAndOpensItsLink() {
        // A set-up activity gives the views a real context; the detail click starts an activity
        // from it, and the activity's shadow records that intent.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialHouseAdapter2 adapter = new SpecialHouseAdapter2();
        adapter.setHouses(Arrays.asList(
                new BuildingInfoMiddle.SpecialHouse("3-1-1201", "三室两厅", "", "520万", "468万",
                        "https://example.com/special/1201")));

        SpecialHouseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);

        assertEquals("3-1-1201", holder.getHouseNumber().getText().toString());
        assertEquals("468万", holder.getPrice().getText().toString());
        assertEquals("520万", holder.getOriginalPrice().getText().toString());
        // Only the strike-through bit of the paint flags is tested, so other flags the adapter
        // sets on the original price do not affect the result.
        assertTrue((holder.getOriginalPrice().getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // no building area: the layout/area bar is hidden
        assertEquals(View.GONE, holder.getInfoBar().getVisibility());

        holder.getDetailView().performClick();
        // getNextStartedActivity returns the intent the click recorded, or null if nothing was
        // started, in which case the next line throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.com/special/1201", started.getStringExtra("url"));
    }
}
