/*
 * Hosts FindFragment in a bare AppCompatActivity and walks between its two children. The map
 * search shows first, the map's list button brings the house list, and the list's map button
 * brings the map back. Each switch increments the static LejuApplication.findTabCount, and the
 * test reads its parity to know which child is shown. inBeijing resets that count and the Beijing
 * location fields in LocationConfig before each test, because static values would otherwise carry
 * over between tests. waitFor polls the main looper while the test server's replies arrive.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.LejuApplication;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void inBeijing() {
        // The count starts at zero, an even value, so the fragment opens on the map search.
        LejuApplication.findTabCount = 0;
        LocationConfig.currentCityCode = "bj";
        LocationConfig.cityName = "北京";
        LocationConfig.locationCity = "北京";
        LocationConfig.latitude = 39.92;
        LocationConfig.longitude = 116.40;
    }

    /**
     * Polls up to 400 times, 25 ms apart with the main looper drained each round, about ten
     * seconds in all. On timeout it returns without failing, so the caller's assertions report the
     * problem.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void opensOnTheMapSearchAndSwitchesToTheHouseListAndBack() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FindFragment find = new FindFragment();
        // commitNow attaches the fragment synchronously, and the idle that follows runs any work
        // it posted before R.id.frame is looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // an even count: the map search, with the city's houses and market from the server
        final SearchHouseFragment map = (SearchHouseFragment) host.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertNotNull(map);
        // Waits both for the twelve houses and for the loading layer to leave, so the marker count
        // and the market label are read after the reply has been applied.
        waitFor(() -> map.houseList.size() == 12 && map.loadLayout.getVisibility() != android.view.View.VISIBLE);
        assertEquals(12, map.mapHelper.getMarkers().size());
        assertEquals("在售楼盘12个", ((TextView) map.rootView.findViewById(R.id.tv_map_market_count)).getText().toString());

        // its list button: the house list, a page of the city's houses
        map.rootView.findViewById(R.id.iv_housetype).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click moved the count from 0 to 1, an odd value, which the fragment answers by
        // showing the house list.
        assertEquals(1, LejuApplication.findTabCount);
        NewHouseListFragment list = null;
        // The list is found by type among all the fragments the manager holds; if there were
        // several matches, the last one would win.
        for (androidx.fragment.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewHouseListFragment) {
                list = (NewHouseListFragment) f;
            }
        }
        assertNotNull(list);
        final NewHouseListFragment shown = list;
        // The adapter holds only the first ten rows, while the size label reports all twelve of
        // the city's houses.
        waitFor(() -> shown.adapter.getCount() == 10);
        assertEquals("共12个楼盘", ((TextView) list.rootView.findViewById(R.id.size_text)).getText().toString());
        assertTrue(map.isHidden());

        // the list's map button: the map again, as it was
        list.rootView.findViewById(R.id.change_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, LejuApplication.findTabCount);
        // The map is shown again rather than rebuilt, because its house list still holds the
        // twelve houses loaded earlier.
        assertTrue(!map.isHidden());
        assertTrue(list.isHidden());
        assertEquals(12, map.houseList.size());
    }
}
