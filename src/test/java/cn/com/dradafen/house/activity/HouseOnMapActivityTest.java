/*
 * Drives HouseOnMapActivity under Robolectric and checks the map's markers and camera as the user
 * goes from districts to blocks to a community. It also checks the city-switch prompt after a
 * location fix in another city. Markers are read through places, which turns each district or
 * block marker's bean into a sorted "name count" string. Markers are tapped through tap, which
 * calls the map's registered marker listener directly. Waits sleep 25 ms and idle the main looper,
 * for up to 400 rounds.
 */
package cn.com.dradafen.house.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.home.fragment.NewEsfHomeFragmentTest.ShadowGeocoderService;
import cn.com.dradafen.map.bean.MapSearchBean;
import cn.com.dradafen.utils.LocationServer;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HouseOnMapActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Bounds from (-90, -180) to (90, 180) cover the whole globe, so getMarkersInBounds(WORLD)
     * gives every marker on the map.
     */
    private static final LatLngBounds WORLD = new LatLngBounds.Builder().include(new LatLng(-90, -180)).include(new LatLng(90, 180)).build();

    /** The names on the map's district or block markers. */
    private static List<String> places(BaiduMap map) {
        List<String> names = new ArrayList<>();
        for (Marker marker : map.getMarkersInBounds(WORLD)) {
            // Markers without an extra bundle are skipped, as are community markers, whose bean is
            // a SinaidBean.
            Object bean = marker.getExtraInfo() == null ? null : marker.getExtraInfo().getSerializable("bean");
            if (bean instanceof MapSearchBean.DistrictBlockBean) {
                names.add(((MapSearchBean.DistrictBlockBean) bean).getName() + " " + ((MapSearchBean.DistrictBlockBean) bean).getSearch_count());
            }
        }
        // Sorting makes the list independent of the order in which markers were added, so it can
        // be compared to a fixed string.
        java.util.Collections.sort(names);
        return names;
    }

    private static void waitFor(BaiduMap map, int count) throws InterruptedException {
        // Up to 400 rounds, about 10 seconds; a timeout only ends the wait, and the assertion
        // after it fails.
        for (int i = 0; i < 400 && places(map).size() != count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void marksTheCitysDistrictsAndATappedDistrictOpensOnItsBlocks() throws Exception {
        LocationConfig.cityCode = "bj";
        LocationConfig.cityName = "北京";
        EsfHelper.provider = new EsfProvider();
        HouseOnMapActivity activity = Robolectric.buildActivity(HouseOnMapActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaiduMap map = ((MapView) activity.findViewById(R.id.mapView)).getMap();
        // the city's districts with their house counts, as the server gives them
        waitFor(map, 2);
        List<String> districts = places(map);
        assertEquals("[朝阳 1988, 海淀 2356]", districts.toString());

        // a tap on a district marker: the map goes to it (zoom 14) and shows its blocks
        tap(map, "海淀");
        // After the tap only the district's blocks are marked, one for 海淀.
        waitFor(map, 1);
        assertEquals("[中关村 412]", places(map).toString());
        // Zoom and latitude are compared with tolerances of 0.01 and 0.0001, since map status is
        // floating point.
        assertEquals(14f, map.getMapStatus().zoom, 0.01f);
        assertEquals(39.96, map.getMapStatus().target.latitude, 0.0001);

        // a block marker opens its communities (zoom 16); a community marker opens the list of its houses
        tap(map, "中关村");
        // tap returns false until the community marker appears, so it serves as the poll condition
        // and taps the marker on the first round that finds it.
        for (int i = 0; i < 400 && !tap(map, "翠湖小区"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The community marker's list of houses is in a dialog, taken as the newest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView houses = dialog.findViewById(R.id.listview);
        for (int i = 0; i < 400 && (houses.getAdapter() == null || houses.getAdapter().getCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("翠湖小区", ((TextView) dialog.findViewById(R.id.community_name)).getText().toString());
        assertEquals(2, houses.getAdapter().getCount());
        // getView(1, null, houses) inflates the second row straight from the adapter, with no
        // layout pass.
        View row = houses.getAdapter().getView(1, null, houses);
        assertEquals("精装两居", ((TextView) row.findViewById(R.id.house_title)).getText().toString());
    }

    @Test
    @Config(shadows = ShadowGeocoderService.class)
    public void locatedInAnotherCityTheUserConfirmsTheSwitchAndTheMapZoomsIn() throws Exception {
        LocationConfig.cityCode = "bj";
        LocationConfig.cityName = "北京";
        EsfHelper.provider = new EsfProvider();
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the activity starts so it may read the last known GPS
        // fix, set here at 31.23, 121.47.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Address address = new Address(Locale.CHINA);
        address.setLocality("上海市");
        address.setAddressLine(0, "上海市黄浦区南京东路1号");
        // The shadowed geocoder answers with this address, whose locality 上海市 differs from the
        // configured city 北京.
        ShadowGeocoderService.answer = Collections.singletonList(address);
        try {
            HouseOnMapActivity activity = Robolectric.buildActivity(HouseOnMapActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            BaiduMap map = ((MapView) activity.findViewById(R.id.mapView)).getMap();
            // the location button: the fix is in 上海, not the chosen 北京, so the user is asked to switch
            activity.findViewById(R.id.iv_map_location).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals("是否切换到当前城市？", ((TextView) ask.findViewById(R.id.dialog_msg)).getText().toString());
            // The right button confirms the switch.
            ask.findViewById(R.id.dialog_right_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ask.isShowing());
            // the switch goes on: the map zooms in (16) on the user's place
            assertEquals(16f, map.getMapStatus().zoom, 0.01f);
        } finally {
            // Puts back the static state this test changed: the shadow's answer list, and
            // LocationServer's static myLocation, which is cleared through reflection.
            ShadowGeocoderService.answer = Collections.emptyList();
            Field fix = LocationServer.class.getDeclaredField("myLocation");
            fix.setAccessible(true);
            fix.set(null, null);
        }
    }

    /** Taps the district, block or community marker of that name as the map would; false if none is on the map. */
    private static boolean tap(BaiduMap map, String name) throws Exception {
        for (Marker marker : map.getMarkersInBounds(WORLD)) {
            Object bean = marker.getExtraInfo() == null ? null : marker.getExtraInfo().getSerializable("bean");
            // Reads as (district or block with that name) or (community with that community name),
            // since && binds tighter than ||.
            if (bean instanceof MapSearchBean.DistrictBlockBean && name.equals(((MapSearchBean.DistrictBlockBean) bean).getName())
                    || bean instanceof MapSearchBean.SinaidBean && name.equals(((MapSearchBean.SinaidBean) bean).getCommunityname())) {
                // The listener is read from BaiduMap's markerClickListener field by reflection and
                // called with the marker; the activity must have set one, or the call throws
                // NullPointerException.
                Field click = BaiduMap.class.getDeclaredField("markerClickListener");
                click.setAccessible(true);
                ((BaiduMap.OnMarkerClickListener) click.get(map)).onMarkerClick(marker);
                // Stops at the first marker that matches.
                return true;
            }
        }
        return false;
    }
}
