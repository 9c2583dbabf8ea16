/*
 * Opens CommunityInfoMapActivity with a CommunityBean extra that has two buildings, one building
 * or none. The first test waits for the Baidu map to hold a marker per building and for the bottom
 * card. It checks building one's name, stats line and floor-plan link, which opens
 * NewCommunityAllHxActivity with sinaid and the raw building name. The second test reads the
 * visible tabs of the menu bar through shownTexts. The third taps the community's own marker by
 * reaching the map's private click listener, and checks that the card stays hidden.
 */
package cn.com.dradafen.map.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.bean.CommunityBean;
import cn.com.dradafen.community.activity.NewCommunityAllHxActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunityInfoMapActivityTest {

    /**
     * BuildingBean is an inner class and needs an enclosing CommunityBean, hence community.new.
     * Floors, rooms and elevator are fixed, and only the plan count varies.
     */
    private static CommunityBean.BuildingBean building(CommunityBean community, String id, String name, int plans) {
        CommunityBean.BuildingBean building = community.new BuildingBean();
        building.setId(id);
        building.setBuilding_name(name);
        building.setFloor_count("18");
        building.setRoom_count("72");
        building.setIs_elevator("1");
        building.setFx_count(plans);
        return building;
    }

    @Test
    public void marksTheBuildingsAndShowsTheFirstOnesFloorPlans() throws Exception {
        CommunityBean community = new CommunityBean();
        community.setSinaid("2001");
        community.setCommunityname("翠湖小区");
        // b1 has 3 floor plans and b2 has none; the card and link below come from b1.
        community.setBuilding(Arrays.asList(building(community, "b1", "1", 3), building(community, "b2", "2", 0)));
        // as the community page's map button opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityInfoMapActivity.class).putExtra("community", community);
        CommunityInfoMapActivity activity = Robolectric.buildActivity(CommunityInfoMapActivity.class, intent).setup().get();
        View info = activity.findViewById(R.id.map_bottom_info_layout);
        // each building's marker is drawn by a task of its own; the first is chosen once its own is done
        LatLngBounds world = new LatLngBounds.Builder().include(new LatLng(-90, -180)).include(new LatLng(90, 180)).build();
        // Polls for up to 10 s until the bottom card is visible and both building markers exist.
        for (int i = 0; i < 400 && (info.getVisibility() != View.VISIBLE
                || ((MapView) activity.findViewById(R.id.community_map)).getMap().getMarkersInBounds(world).size() < 2); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // one marker a building; the first is chosen by itself
        assertEquals(2, ((MapView) activity.findViewById(R.id.community_map)).getMap().getMarkersInBounds(world).size());
        // The building name "1" is shown with a suffix added.
        assertEquals("1号楼", ((TextView) activity.findViewById(R.id.map_bottom_name_tv)).getText().toString());
        // Floor count 18, room count 72 and is_elevator "1" produce the three segments of this
        // line.
        assertEquals("共18层 | 共72户 | 有电梯", ((TextView) activity.findViewById(R.id.map_bottom_address_tv)).getText().toString());
        TextView plans = activity.findViewById(R.id.map_bottom_distance_tv);
        // fx_count 3 appears in the link text.
        assertEquals("查看3个户型 >", plans.getText().toString());

        plans.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCommunityAllHxActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("sinaid"));
        // The extra carries the raw building name "1", not the displayed text.
        assertEquals("1", next.getStringExtra("buildingName"));
    }

    /**
     * Collects the text of TextViews that are visible and have non-zero width and height,
     * recursing into groups. A hidden or unmeasured group is skipped with everything inside it, so
     * a tab that exists but is not shown is not counted.
     */
    private static void shownTexts(View view, java.util.List<String> texts) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                shownTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void theLoadedMapShowsTheBuildingAndNearbyTabs() throws Exception {
        CommunityBean community = new CommunityBean();
        community.setSinaid("2001");
        community.setCommunityname("翠湖小区");
        community.setBuilding(Arrays.asList(building(community, "b1", "1", 3)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityInfoMapActivity.class).putExtra("community", community);
        CommunityInfoMapActivity activity = Robolectric.buildActivity(CommunityInfoMapActivity.class, intent).setup().get();
        // the map reports itself loaded once laid out, and the screen builds its tabs then
        java.util.List<String> tabs = new java.util.ArrayList<>();
        // The tab list is rebuilt on each pass, so the final list reflects the current layout and
        // not earlier passes.
        for (int i = 0; i < 400 && !tabs.contains("周边配套"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            tabs.clear();
            shownTexts(activity.findViewById(R.id.community_menu_bar), tabs);
        }
        // Exactly two tabs are shown, in this order, for a community with one building.
        assertEquals(Arrays.asList("查看楼栋分布", "周边配套"), tabs);
    }

    @Test
    public void tappingTheCommunityPointOfACommunityWithoutBuildingsKeepsTheMap() throws Exception {
        CommunityBean community = new CommunityBean();
        community.setSinaid("2001");
        community.setCommunityname("翠湖小区");
        // No buildings are set on this community.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityInfoMapActivity.class).putExtra("community", community);
        CommunityInfoMapActivity activity = Robolectric.buildActivity(CommunityInfoMapActivity.class, intent).setup().get();
        BaiduMap map = ((MapView) activity.findViewById(R.id.community_map)).getMap();
        LatLngBounds world = new LatLngBounds.Builder().include(new LatLng(-90, -180)).include(new LatLng(90, 180)).build();
        // with no buildings the nearby tab's transport search runs, and the community's own point is drawn
        Marker point = null;
        // Polls for up to 10 s, taking any marker whose getExtraInfo is null as the community's
        // own point.
        for (int i = 0; i < 400 && point == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            for (Marker marker : map.getMarkersInBounds(world)) {
                if (marker.getExtraInfo() == null) point = marker;
            }
        }
        // If no such marker appeared within the wait, point is null and the test fails here.
        assertEquals(true, point != null);
        // The listener is kept in the private field markerClickListener. Reflection reads it so
        // the tap can be delivered straight to the activity's handler, and setAccessible is needed
        // to read a private field.
        java.lang.reflect.Field click = BaiduMap.class.getDeclaredField("markerClickListener");
        click.setAccessible(true);
        ((BaiduMap.OnMarkerClickListener) click.get(map)).onMarkerClick(point);
        // Runs any tasks the click posted before the card's visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // the point has no place of its own to show: the bottom card stays hidden
        assertEquals(View.GONE, activity.findViewById(R.id.map_bottom_info_layout).getVisibility());
    }
}
