/*
 * Robolectric tests of the map-search screen, opened through its view link for Beijing with a
 * local server behind it. `screen` initialises the app, sets the static location and builds the
 * activity; `open` returns it already set up. `idle` and the inline polling loops advance the main
 * looper's clock until served results land. The tests cover several paths: the filter menu popup
 * opening and closing from its tabs; the district markers and camera on the loaded map; a district
 * tap leading to house markers and a house tap leading to its card; a recreation keeping two
 * fragments; and the POI search that exists only after the guide's privacy consent. `names`,
 * `positions` and `text` read markers and views, and `field` reads private state by reflection.
 */
package com.ralsanex.platform.mapsearch.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.ShadowAMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiSearch;
import com.ralsanex.platform.GuideActivity;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.mapsearch.bean.MapSearchHouseItemEntity;
import com.ralsanex.platform.searchhouse.bean.MapAreaBean;
import com.ralsanex.platform.mapsearch.ui.fragment.MapSearchNewHouseFragment;
import com.ralsanex.platform.mapsearch.ui.widget.MapSearchHousePopupWindow;
import com.ralsanex.platform.searchhouse.ui.v2.SearchFilterActivityK;
import com.ralsanex.platform.searchhouse.view.IndexPopupWindow;
import com.ralsanex.platform.util.AppInitializer;
import com.ralsanex.platform.util.map.BaseMapHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapSearchActivityTest {

    /**
     * JUnit applies a class rule once around all the tests in this class, so they share one
     * server.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Eight rounds, each sleeping 25 ms of real time and advancing the main looper's clock by 50
     * ms. That gives 400 ms of simulated time and about 200 ms of real time for background threads
     * to post their results.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** in Beijing, as UrlRouter opens lejuplatform://mapsearch/entry, the privacy terms accepted (every start after the first) */
    private static MapSearchActivity open(Application app) {
        return screen(app).get();
    }

    private static ActivityController<MapSearchActivity> screen(Application app) {
        // The app init and the static location come first because `setup()` creates, starts and
        // resumes the activity at once, and it must see Beijing when it does.
        AppInitializer.init(app);
        LocationConfig.currentCityCode = "bj";
        LocationConfig.longitude = 116.396713;
        LocationConfig.latitude = 39.921849;
        // `setClass` keeps the view action and the link data but targets the activity directly, so
        // nothing is resolved through intent filters.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("lejuplatform://mapsearch/entry")).setClass(app, MapSearchActivity.class);
        return Robolectric.buildActivity(MapSearchActivity.class, intent).setup();
    }

    @Test
    public void theFilterMenuOpensAndClosesFromItsTabAndConfirmingItShowsTheCitysDistricts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MapSearchActivity activity = open(app);
        View loader = activity.findViewById(R.id.map_search_new_house_load_layout);

        activity.findViewById(R.id.rb_district).performClick();
        idle();
        // The cast throws ClassCastException if the latest popup is not the index menu.
        IndexPopupWindow menu = (IndexPopupWindow) shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        assertEquals(R.id.rb_district, menu.getSelectedIndex());
        // a second tap on the open tab closes the menu
        activity.findViewById(R.id.rb_district).performClick();
        idle();
        assertFalse(menu.isShowing());
        // After the second tap the menu reports no selected tab, which it signals as -1.
        assertEquals(-1, menu.getSelectedIndex());

        // confirming "more" with nothing chosen: the map loads the city's districts (v70/housenew/map_dist.json)
        activity.findViewById(R.id.rb_more).performClick();
        idle();
        // The test keeps the popup from the district tap, so it expects the "more" tab to show
        // that same window.
        menu.getContentView().findViewById(R.id.condition_confirm_btn).performClick();
        // Polls up to 400 times (25 ms sleep and 25 ms of looper time each) until the switch
        // icon's tag holds the city drawable's id. The id is boxed and compared with `equals`
        // because `getTag` returns an Object, and a null tag just keeps the loop going.
        for (int i = 0; i < 400 && !Integer.valueOf(R.drawable.map_switch_citys)
                .equals(activity.findViewById(R.id.iv_map_search_switch_area_or_house).getTag()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertFalse(menu.isShowing());
        assertEquals(View.GONE, loader.getVisibility());
        assertEquals(R.drawable.map_switch_citys, activity.findViewById(R.id.iv_map_search_switch_area_or_house).getTag());

        activity.findViewById(R.id.tv_map_search_house).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchFilterActivityK.class.getName(), search.getComponent().getClassName());
        // The extra's default here is true, so the assertion only passes if the started intent
        // explicitly carries false.
        assertFalse(search.getBooleanExtra("show_tab", true));
    }

    /**
     * Markers without an attached object are skipped. A MapAreaBean gives its district name and
     * any other object is cast to a house entity, so an object of a third type throws
     * ClassCastException.
     */
    private static List<String> names(List<Marker> markers) {
        List<String> names = new ArrayList<>();
        for (Marker marker : markers) {
            Object item = marker.getObject();
            if (item != null) {
                names.add(item instanceof MapAreaBean ? ((MapAreaBean) item).getDistrict_name() : ((MapSearchHouseItemEntity) item).getName());
            }
        }
        return names;
    }

    /**
     * Unlike `names`, this keeps markers that have no object, so the two lists can differ in
     * length and order when such markers exist.
     */
    private static List<LatLng> positions(List<Marker> markers) {
        List<LatLng> positions = new ArrayList<>();
        for (Marker marker : markers) {
            positions.add(marker.getPosition());
        }
        return positions;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theLoadedMapShowsTheCitysDistrictsATappedDistrictItsHousesAndATappedHouseItsCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MapSearchActivity activity = open(app);
        // The shadow of the map exposes its marker list and lets the test click a marker the way a
        // tap would.
        ShadowAMap map = Shadow.extract(((TextureMapView) activity.findViewById(R.id.mp_search_houses)).getMap());
        // once laid out the map reports itself loaded: the city's districts (v70/housenew/map_dist.json) come as area markers
        for (int i = 0; i < 400 && !names(map.getMarkers()).contains("朝阳"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.map_search_new_house_load_layout).getVisibility());
        List<Marker> markers = map.getMarkers();
        assertEquals(Arrays.asList("海淀", "朝阳", "大兴"), names(markers));
        // each stands at its district (its buildings' place), and the camera takes the three in, over the city
        assertEquals(Arrays.asList(new LatLng(39.99, 116.30), new LatLng(40.00, 116.48), new LatLng(39.79, 116.50)), positions(markers));
        CameraPosition camera = ((TextureMapView) activity.findViewById(R.id.mp_search_houses)).getMap().getCameraPosition();
        // The expected target is the centre of the three markers' bounds: latitudes 39.79 to 40.00
        // give (39.79 + 40.00) / 2 = 39.895, and longitudes 116.30 to 116.50 give 116.40. Both are
        // checked to within 0.001.
        assertEquals(39.895, camera.target.latitude, 0.001);
        assertEquals(116.40, camera.target.longitude, 0.001);
        assertTrue("zoom " + camera.zoom, camera.zoom > 10 && camera.zoom < 12);

        // a tap on a district's marker loads that district's houses (v70/housenew/map_lists.json)
        map.click(markers.get(1));
        // Comparing the whole list means the district markers must be gone and only the single
        // house marker left.
        for (int i = 0; i < 400 && !names(map.getMarkers()).equals(Arrays.asList("望京新城")); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals(Arrays.asList("望京新城"), names(map.getMarkers()));

        // a tap on the house's marker opens its card
        map.click(map.getMarkers().get(0));
        idle();
        PopupWindow card = shadowOf(app).getLatestPopupWindow();
        // The latest popup must be the house card itself, not the index menu opened earlier.
        assertTrue(card instanceof MapSearchHousePopupWindow);
        assertTrue(card.isShowing());
        View view = card.getContentView();
        assertEquals("望京新城", text(view, R.id.map_search_tv_house_name));
        // The price's format is not checked; it only has to be filled in.
        assertFalse(text(view, R.id.map_search_tv_house_price).isEmpty());
        card.dismiss();
        idle();
    }

    @Test
    public void aRecreatedScreenHoldsOneHouseAndOneMapFragment() throws Exception {
        // The controller is kept, not just its activity, so that the test can recreate the
        // activity.
        ActivityController<MapSearchActivity> screen = screen(RuntimeEnvironment.getApplication());
        idle();
        screen.recreate();
        idle();

        // After recreation the fragment manager restores the fragments it held. If creation also
        // added fresh ones, the count would exceed the expected two.
        assertEquals(2, screen.get().getSupportFragmentManager().getFragments().size());
    }

    /**
     * `getDeclaredField` looks only at the given class and not at its superclasses, which is why
     * each call names the class that declares the field, such as BaseMapHelper for `poiSearch`.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void onceTheGuidesPrivacyTermsAreAcceptedTheMapHasItsPoiSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // before any consent the served search SDK refuses a POI search
        ServiceSettings.updatePrivacyAgree(app, false);
        try {
            new PoiSearch(app, null);
            fail("a POI search without consent");
        } catch (AMapException expected) {
        }
        // the first launch: the user accepts the guide's privacy dialog
        SpUtil.putValue("com.ralsanex.platform.USR_GUIDE", "");
        Robolectric.buildActivity(GuideActivity.class).setup();
        // Clicks the positive button of the guide's privacy dialog, which records the consent.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

        LocationConfig.currentCityCode = "bj";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("lejuplatform://mapsearch/entry")).setClass(app, MapSearchActivity.class);
        MapSearchActivity activity = Robolectric.buildActivity(MapSearchActivity.class, intent).setup().get();
        idle();
        // The map fragment is looked up by its canonical class name as the tag. If it is absent,
        // `field` is handed null and reading an instance field from null throws
        // NullPointerException.
        Fragment map = activity.getSupportFragmentManager().findFragmentByTag(MapSearchNewHouseFragment.class.getCanonicalName());
        Object helper = field(map, MapSearchNewHouseFragment.class, "mapHelper");
        assertNotNull(field(helper, BaseMapHelper.class, "poiSearch"));
    }
}
