/*
 * Tests the list of buildings near a given one, or at the same price, as the older building page
 * opens it with hid, citybean and isFromNearby. The boolean chooses the page title and which list
 * is fetched. Each test opens the page, polls with a local waitUntil for the count text or the
 * no-data view, then checks the result; a tapped row opens the building info page for that row's
 * building.
 */
package com.ralsanex.platform.newhouse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.bean.CityBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Buildings near one, or at its price, as the older building page opens them (hid, citybean, isFromNearby). */
@RunWith(RobolectricTestRunner.class)
public class NearbyHouseListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 200 times, sleeping 25 ms of real time so background work can finish and
     * advancing the main looper's clock by 25 ms to run posted and delayed tasks. If the check
     * never holds, it returns silently after about five seconds and the following assertions fail.
     * The final idle() runs work that is still pending even when the check held on the first call.
     */
    static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NearbyHouseListActivity open(String city, boolean nearby) {
        // Only the English city name is set; "bj" has nearby buildings and "sh" has none.
        CityBean bean = new CityBean();
        bean.setCity_en(city);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearbyHouseListActivity.class);
        intent.putExtra("hid", "201");
        intent.putExtra("citybean", bean);
        intent.putExtra("isFromNearby", nearby);
        return Robolectric.buildActivity(NearbyHouseListActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheBuildingsNearbyAndOpensOne() throws InterruptedException {
        NearbyHouseListActivity activity = open("bj", true);
        TextView count = activity.findViewById(R.id.house_num);
        waitUntil(() -> count.getText().length() > 0);
        assertEquals("周边楼盘", activity.titleView.getText().toString());
        // The count text reflects the two buildings loaded.
        assertEquals("共2个楼盘", count.getText().toString());
        ListView list = activity.findViewById(R.id.nearby_house_list);
        // Measuring and laying out give the list bounds before its item click is performed.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewHouseBuildingInfoActivity.class.getName(), next.getComponent().getClassName());
        // The hid comes from the row's building, "203", not from the "201" the page was opened
        // for.
        assertEquals("203", next.getStringExtra("hid"));
    }

    @Test
    public void aCityWithoutSuchBuildingsSaysSo() throws InterruptedException {
        NearbyHouseListActivity activity = open("sh", false);
        View none = activity.findViewById(R.id.nearby_house_no_data);
        waitUntil(() -> none.getVisibility() == View.VISIBLE);
        // With isFromNearby false the page is the same-price list.
        assertEquals("同价位楼盘", activity.titleView.getText().toString());
        assertEquals(View.VISIBLE, none.getVisibility());
        // When nothing is found, the count text is hidden and the no-data view shown.
        assertEquals(View.GONE, activity.findViewById(R.id.house_num).getVisibility());
    }
}
