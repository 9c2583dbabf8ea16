/*
 * Drives LookForHouseMapActivity under Robolectric into its second-hand map mode and checks what
 * SecondHandHouseMapFragment does with the answers from the class-wide ServerRule. Before every
 * test, inBeijing resets static city, location and condition state that tests would otherwise
 * share. secondHandMap then builds the activity and switches it to the map. Requests answer off
 * the main thread, so waitFor alternates real sleeps with advancing the paused main looper until a
 * condition holds. The map draws nothing under test, so districtMarkers uses the reflective field
 * helper to read the markers that the fragment's map manager keeps.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.ServiceSettings;
import com.ralsanex.platform.AppConfig;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.condition.ConditionBuilder;
import com.ralsanex.platform.searchhouse.bean.SecondHouseDistrictData;
import com.ralsanex.platform.searchhouse.view.ConditionNormalView;
import com.ralsanex.platform.searchhouse.view.HouseConditionView;
import com.ralsanex.platform.util.map.AMapSecondHouseManager;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The find-house map's second-hand map page (SecondHandHouseMapFragment), from the stand-in's esf/get_esf_map_lists.json. */
@RunWith(RobolectricTestRunner.class)
public class SecondHandHouseMapFragmentTest {

    /**
     * A class rule, so one server is set up before the first test of the class and serves all of
     * them.
     */
    @ClassRule
    public static ServerRule server = new ServerRule();

    @Before
    public void inBeijing() {
        // These are static fields that outlive a single test in the same JVM, so each is set again
        // before every test. A test that changes one, as the unsupported-city test does, cannot
        // carry that change into the next.
        LocationConfig.cityCode = "bj";
        LocationConfig.cityName = "北京";
        LocationConfig.currentCityCode = "bj";
        LocationConfig.province = "";
        // Cleared so that a condition saved during an earlier test is not carried into this one.
        ConditionNormalView.savedKey = "";
        ConditionNormalView.savedValue = "";
        ConditionBuilder.initialized = false;
        // Device position and city centre are set separately. Latitude and longitude go here,
        // while cityX takes the longitude-sized value 116.40 and cityY the latitude-sized 39.90.
        LocationConfig.latitude = 39.98;
        LocationConfig.longitude = 116.31;
        AppContext.cityX = 116.40;
        AppContext.cityY = 39.90;
        // Both flags start true; the second test turns isSupportSecondHouse off after this method
        // has run.
        AppContext.isSupportSecondHouse = true;
        AppConfig.showSecondHouse = true;
        // Records the privacy prompt as shown and agreed for the application context, which the
        // AMap services SDK checks before it runs a search.
        ServiceSettings.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
    }

    /** up to 15 s */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 600 rounds of 25 ms and returns early once done holds. It never fails by
        // itself, so each caller asserts afterwards. In each round the test thread sleeps so
        // background requests can progress, then the paused main looper is advanced by the same 25
        // ms so that posted and delayed callbacks run.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /**
     * Returns the first fragment that is added and not hidden, which is the page the activity
     * currently shows. It returns null when there is none, and the instanceof assertion then
     * fails.
     */
    private static Fragment shown(LookForHouseMapActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /**
     * getDeclaredField does not search superclasses, so type must be the class that declares the
     * field. A wrong name throws NoSuchFieldException.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** started as the home page's find-house button does, switched to the second-hand map */
    private static LookForHouseMapActivity secondHandMap() {
        // Uses the single-top flag that the launching intent carries. setup runs create, start and
        // resume, and the looper is drained afterwards.
        LookForHouseMapActivity activity = Robolectric.buildActivity(LookForHouseMapActivity.class,
                new Intent().setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the second-hand tab, then unchecks the map/list switch so the map shows; the list
        // tests check the switch instead.
        activity.findViewById(R.id.rb_second_house).performClick();
        ((CheckBox) activity.findViewById(R.id.cb_switch_map_or_list)).setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** the names on the map's district markers (the manager keeps them; the map draws nothing here) */
    @SuppressWarnings("unchecked")
    private static List<String> districtMarkers(Fragment map) throws Exception {
        // mapManager and neighborhoodMarkers are private, so both are read by reflection. Markers
        // whose object is not SecondHouseDistrictData are skipped, so only district markers are
        // named.
        Object manager = field(map, SecondHandHouseMapFragment.class, "mapManager");
        List<Marker> markers = (List<Marker>) field(manager, AMapSecondHouseManager.class, "neighborhoodMarkers");
        List<String> names = new ArrayList<>();
        for (Marker marker : markers) {
            if (marker.getObject() instanceof SecondHouseDistrictData) names.add(((SecondHouseDistrictData) marker.getObject()).getName());
        }
        return names;
    }

    @Test
    public void aPickedPriceLoadsTheCitysDistrictsOntoTheMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LookForHouseMapActivity activity = secondHandMap();
        Fragment map = shown(activity);
        // The map must be the visible fragment and the second-hand bar must be shown before
        // anything is picked.
        assertTrue(map instanceof SecondHandHouseMapFragment);
        HouseConditionView bar = activity.findViewById(R.id.ll_second_house_condition_view);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // the bar binds its menu when tapped, so tap once its conditions are in (a tap before they come opens it empty)
        waitFor(() -> {
            try {
                // priceList stays null until the bar's conditions arrive. A reflection failure is
                // rethrown as an AssertionError because a BooleanSupplier cannot throw checked
                // exceptions.
                return field(bar, HouseConditionView.class, "priceList") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // 300万以下 from the bar's price menu: the map asks for what the view shows, at the city's zoom the districts
        bar.findViewById(R.id.rb_price).performClick();
        // The price menu opens as a popup window, and the shadow application tracks the latest one
        // shown.
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        View prices = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.condition_price);
        ListView list = prices.findViewById(R.id.socialeye_condition_list);
        // Waits until the adapter holds at least two items and item 1, the price named above, is
        // loaded.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1 && list.getAdapter().getItem(1) != null);
        assertTrue("the bar's price list has not loaded", list.getAdapter().getCount() > 1 && list.getAdapter().getItem(1) != null);
        // performItemClick needs a row view, so the adapter builds one for position 1; the
        // position and the id are both 1.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        prices.findViewById(R.id.popuwindow_confrim).performClick();
        waitFor(() -> {
            try {
                // Waits for exactly two district markers. The assertion that follows also checks
                // their names and order.
                return districtMarkers(map).size() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(Arrays.asList("海淀", "朝阳"), districtMarkers(map));
        // district mode: no facilities bar, the switch offers the houses
        assertEquals(View.INVISIBLE, map.getView().findViewById(R.id.cb_supporting_facilities).getVisibility());
        // The switch button's tag holds the mipmap id of the image it shows, so the tag tells
        // which way the switch points.
        assertEquals(R.mipmap.ic_switch_district_to_house, map.getView().findViewById(R.id.iv_switch_area_or_house).getTag());
    }

    @Test
    public void aCityWithoutSecondHandHousesSaysSoAndHidesTheMapsButtons() throws Exception {
        // Set after inBeijing has run, so only this test sees a city without second-hand support.
        AppContext.isSupportSecondHouse = false;
        LookForHouseMapActivity activity = secondHandMap();
        Fragment map = shown(activity);
        TextView tip = map.getView().findViewById(R.id.tv_map_tip);
        waitFor(() -> tip.getVisibility() == View.VISIBLE);
        // The tip carries the city name that inBeijing set.
        assertEquals("北京暂不支持二手房地图找房", tip.getText().toString());
        for (int i = 0; i < 40; i++) { // a second more: the map's own first load would have answered by now
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // Both buttons are GONE here, not the INVISIBLE that a supported city shows in district
        // mode.
        assertEquals(View.GONE, map.getView().findViewById(R.id.iv_switch_area_or_house).getVisibility());
        assertEquals(View.GONE, map.getView().findViewById(R.id.cb_supporting_facilities).getVisibility());
        // No district markers: with support off, no districts reach the map manager.
        assertTrue(districtMarkers(map).isEmpty());
    }
}
