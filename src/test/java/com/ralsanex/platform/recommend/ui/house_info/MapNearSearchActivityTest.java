/*
 * Drives the nearby-search map screen. Each test passes the building's coordinates, its address
 * and a searchFlag, and reads the map's markers through ShadowAMap. The first test checks the
 * title, the location line and the tab the screen opens on, and that back finishes it. The second
 * switches to the subway tab and checks the marker order and the camera. It then feeds a device
 * location through LocationHelper to get the route's distance and taxi cost, and follows the route
 * button into RouteDetailActivity to check its steps. The third checks the schools listed on tab
 * 4.
 */
package com.ralsanex.platform.recommend.ui.house_info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.maps.ShadowAMap;
import com.amap.api.maps.model.Marker;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.renthouse.RouteDetailActivity;
import com.ralsanex.platform.util.AppInitializer;
import com.ralsanex.platform.util.LocationHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapNearSearchActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void opensOnTheRequestedCategoryAroundTheBuilding() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapNearSearchActivity.class)
                .putExtra("latitude", 39.99).putExtra("longitude", 116.30)
                .putExtra("address", "海淀区翠湖路1号").putExtra("name", "翠湖花园")
                .putExtra("city", "bj").putExtra("index", 2)
                // searchFlag n opens category n - 1: 2 is the subway
                .putExtra("searchFlag", 2);
        MapNearSearchActivity activity = Robolectric.buildActivity(MapNearSearchActivity.class, intent).setup().get();
        // Runs what setup() posted, so the tab and sheet state are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("楼盘位置及周边", ((TextView) activity.findViewById(R.id.tv_general_title)).getText().toString());
        // The location line joins 我的位置 and the address extra with an arrow.
        assertEquals("我的位置->海淀区翠湖路1号", ((TextView) activity.findViewById(R.id.text_current_location)).getText().toString());
        // The opened tab's text colour differs from the others', so comparing tab_view_1 with
        // tab_view_0 shows which one is selected.
        assertEquals(Color.parseColor("#819ddf"), ((TextView) activity.findViewById(R.id.tab_view_1)).getCurrentTextColor());
        assertEquals(Color.parseColor("#BBBBBB"), ((TextView) activity.findViewById(R.id.tab_view_0)).getCurrentTextColor());
        // the shop sheet gives way to the category's places on the map
        assertEquals(View.GONE, activity.findViewById(R.id.scroll_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_bottom_info).getVisibility());

        // Back finishes the activity; isFinishing() shows this without running the later lifecycle
        // steps.
        activity.findViewById(R.id.iv_back).performClick();
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void aTabShowsItsPlacesAroundTheBuildingAndTheLocatedRouteItsDistanceAndTaxiCost() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // searchFlag 1 opens category 0, so the tap below is a real switch to tab 1. The name
        // extra is given the address text, and the route's end step later shows that text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapNearSearchActivity.class)
                .putExtra("latitude", 39.99).putExtra("longitude", 116.30)
                .putExtra("address", "海淀区翠湖路1号").putExtra("name", "海淀区翠湖路1号").putExtra("searchFlag", 1);
        MapNearSearchActivity activity = Robolectric.buildActivity(MapNearSearchActivity.class, intent).setup().get();
        activity.findViewById(R.id.tab_view_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the subway tab: the stations within its search radius of the building, nearest first (the bus stops gone), and
        // the centre marker, moved on top of them rather than added twice
        ShadowAMap map = Shadow.extract(((MapView) activity.findViewById(R.id.map)).getMap());
        List<Object> shown = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            // Result markers are recorded by title and the others by their object tag. The list
            // then holds both the places found and the center marker, in the map's marker order.
            shown.add("result_marker".equals(marker.getObject()) ? marker.getTitle() : marker.getObject());
        }
        // The center marker comes last, after the two stations: it is moved above the results, not
        // added a second time.
        assertEquals(Arrays.asList("北京大学东门站", "中关村站", "center_marker"), shown);
        // The camera stays on the building's latitude, to within 1e-5.
        assertEquals(39.99, ((MapView) activity.findViewById(R.id.map)).getMap().getCameraPosition().target.latitude, 1e-5);

        // 我的位置 with the device near 望京: the bus route's distance and taxi cost at the bottom
        activity.findViewById(R.id.iv_location).performClick();
        // The location is fed straight to the LocationHelper singleton, standing in for the
        // device's report after the button asked for one.
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(40.00);
        location.setLongitude(116.47);
        LocationHelper.getInstance(activity).onLocationChanged(location);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_bottom_info).getVisibility());
        // Distance and taxi cost share one text, separated by a slash.
        assertEquals("14.52公里/打车约39.5元", ((TextView) activity.findViewById(R.id.text_taxi_price)).getText().toString());

        // 路线: the route screen lists the steps from 我的位置 to the building
        activity.findViewById(R.id.btn_search_route).performClick();
        // getNextStartedActivity takes the route intent from the shadow's record, and the test
        // starts RouteDetailActivity from it.
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteDetailActivity.class.getName(), route.getComponent().getClassName());
        RouteDetailActivity detail = Robolectric.buildActivity(RouteDetailActivity.class, route).setup().get();
        // The route screen repeats the distance shown on the map screen.
        assertEquals("14.52公里", ((TextView) detail.findViewById(R.id.route_distance)).getText().toString());
        ListView steps = detail.findViewById(R.id.routeDetailLv);
        // Four steps: the start, two in between, and the end. The end label reads 海淀区翠湖路1号,
        // because the name and address extras carry the same text here.
        assertEquals(4, steps.getAdapter().getCount());
        assertEquals("起点（我的位置）", steps.getAdapter().getItem(0));
        assertEquals("终点（海淀区翠湖路1号）", steps.getAdapter().getItem(3));
    }

    @Test
    public void theSchoolTabShowsTheSchoolsAroundTheBuilding() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapNearSearchActivity.class)
                .putExtra("latitude", 39.99).putExtra("longitude", 116.30).putExtra("address", "海淀区翠湖路1号").putExtra("searchFlag", 1);
        MapNearSearchActivity activity = Robolectric.buildActivity(MapNearSearchActivity.class, intent).setup().get();
        // tab_view_4 is the school tab.
        activity.findViewById(R.id.tab_view_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        for (Marker marker : ((ShadowAMap) Shadow.extract(((MapView) activity.findViewById(R.id.map)).getMap())).getMarkers()) {
            // Only result markers are kept, which drops the center marker.
            if ("result_marker".equals(marker.getObject())) shown.add(marker.getTitle());
        }
        assertEquals(Arrays.asList("翠湖小学", "海淀实验中学"), shown);
    }
}
