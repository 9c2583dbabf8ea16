/*
 * Opens the theme page for theme 31 and checks what it shows once the house list loads from the
 * network. Both tests poll until the adapter has items, clicking the error view to retry whenever
 * it shows. The first test checks the title, the subtitle and a laid-out row, then that tapping a
 * house opens its building page with its hid. The second takes a loaded HouseBean through a Bundle
 * written to and read from a Parcel and checks that its price display survives.
 */
package com.ralsanex.platform.car.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.car.bean.HouseBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TicketAggregationActivityTest {

    /**
     * As a class rule it is set up once and shared by both tests in this class.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheThemesHousesAndOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketAggregationActivity.class).putExtra("theme_id", "31");
        TicketAggregationActivity activity = Robolectric.buildActivity(TicketAggregationActivity.class, intent).setup().get();
        RecyclerView houses = activity.findViewById(R.id.rv_theme_house);
        // Polls for up to 800 rounds of 25 ms, about 20 seconds. The real sleep lets the
        // background request finish, idleFor runs the main-thread callbacks it posted, and a shown
        // error view is clicked so a failed load is retried.
        for (int i = 0; i < 800 && houses.getAdapter().getItemCount() == 0; i++) {
            View error = activity.findViewById(R.id.errorLayout);
            if (error != null && error.isShown()) error.performClick();
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals("地铁沿线好房", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("步行10分钟到地铁", ((TextView) activity.findViewById(R.id.tv_theme_subtitle)).getText().toString());
        assertEquals(2, houses.getAdapter().getItemCount());
        // Measuring and laying out the RecyclerView makes it create child views; without this
        // getChildAt returns null, and child 1 is the second item only because the list starts at
        // the top.
        houses.measure(0, 0);
        houses.layout(0, 0, 1080, 1920);
        assertEquals("72000元/㎡", ((TextView) houses.getChildAt(1).findViewById(R.id.tv_house_price)).getText().toString());
        assertEquals("朝阳 望京", ((TextView) houses.getChildAt(1).findViewById(R.id.tv_house_area)).getText().toString());

        // Tapping the first house row starts BuildingInformationActivity with that house's id as
        // "hid".
        houses.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuildingInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("hid"));
    }

    @Test
    public void aShownHouseWithItsPriceGoesThroughABundle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketAggregationActivity.class).putExtra("theme_id", "31");
        TicketAggregationActivity activity = Robolectric.buildActivity(TicketAggregationActivity.class, intent).setup().get();
        RecyclerView houses = activity.findViewById(R.id.rv_theme_house);
        for (int i = 0; i < 800 && houses.getAdapter().getItemCount() == 0; i++) {
            View error = activity.findViewById(R.id.errorLayout);
            if (error != null && error.isShown()) error.performClick();
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // Uses the first item from the same poll-then-load sequence as above.
        HouseBean house = ((TicketAggregationActivity.ThemeHouseAdapter) houses.getAdapter()).getItem(0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("house", house);
        Parcel parcel = Parcel.obtain();
        // Writing the bundle to a Parcel and reading it back forces real serialization, so a
        // HouseBean or price field that cannot be serialized would fail here.
        parcel.writeBundle(bundle);
        parcel.setDataPosition(0);
        // Reads with HouseBean's class loader so the serializable value can be resolved.
        Bundle read = parcel.readBundle(HouseBean.class.getClassLoader());
        parcel.recycle();
        assertEquals("65000元/㎡", ((HouseBean) read.getSerializable("house")).getPrice().getPrice_display());
    }
}
