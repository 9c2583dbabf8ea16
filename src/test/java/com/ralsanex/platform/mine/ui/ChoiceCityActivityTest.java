/*
 * Checks the city picker screen against the class-wide test server. Once its city list has filled,
 * a search for a name the list lacks leaves the filter list empty, and a tap on a row finishes the
 * screen with that city handed back as the result.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.recommend.bean.CityBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ChoiceCityActivityTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    @Before
    public void noCityListYet() {
        // The field is static and outlives a single test, so nulling it first keeps each test from
        // starting with a city list that an earlier run left behind.
        LejuApplication.cityData = null;
    }

    /**
     * Polls up to 600 times, sleeping 25 ms and then running the main looper's due tasks, so that
     * results posted back by background loading get delivered. It gives up silently after about 15
     * s (600 × 25 ms) and leaves the next assertion to report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aPickedCityIsHandedBackAndAnUnknownNameFindsNothing() throws Exception {
        ChoiceCityActivity activity = Robolectric.buildActivity(ChoiceCityActivity.class).setup().get();
        ListView cities = activity.findViewById(R.id.lv_city);
        waitFor(() -> cities.getAdapter().getCount() > 0);
        assertEquals(5, cities.getAdapter().getCount());

        EditText search = activity.findViewById(R.id.et_search_city);
        // The filter list is read straight after setText with no wait, so the screen must filter
        // synchronously on the text change.
        search.setText("xiamen");
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_filter_city)).getAdapter().getCount());

        // Clicks position 2, the third row, with a null view and an id equal to the position. The
        // expected code "cd" holds only for the row order the server returns.
        cities.performItemClick(null, 2, 2);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // "result_data" is the extra key under which the picked CityBean comes back.
        CityBean picked = (CityBean) shadowOf(activity).getResultIntent().getSerializableExtra("result_data");
        assertEquals("cd", picked.getCity_en());
    }
}
