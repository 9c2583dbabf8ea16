/*
 * Obtains the map search intent through Utils.getMapIntent's callback, checks that it targets
 * MapSearchActivity, and starts that activity with it. On the first page it waits for the agents,
 * then checks their count, the summary line, the first row's name and area line, and that a tap
 * opens AgentShopActivity with "rid". It then switches the pager to the second page and waits for
 * the house map to hold at least two markers. Each marker's "bean" extra is read as a
 * MapSearchBean.DistrictBean, and the sorted names are compared.
 */
package cn.com.dradafen.map.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.activity.AgentShopActivity;
import cn.com.dradafen.map.bean.MapSearchBean;
import cn.com.dradafen.utils.Utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapSearchActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void listsTheAgentsOfTheMapAreaAndOpensTheTappedAgentsShop() throws Exception {
        LocationConfig.cityCode = "bj";
        LocationConfig.cityName = "北京";
        EsfHelper.provider = new EsfProvider();
        // the common settings choose this map (isReliable 1) and give the city's centre it opens on
        Intent[] map = {null};
        Utils.getMapIntent(RuntimeEnvironment.getApplication(), intent -> map[0] = intent);
        // The callback arrives after the settings request completes, so the test polls for up to
        // 10 s.
        for (int i = 0; i < 400 && map[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(MapSearchActivity.class.getName(), map[0].getComponent().getClassName());
        MapSearchActivity activity = Robolectric.buildActivity(MapSearchActivity.class, map[0]).setup().get();
        RecyclerView agents = activity.findViewById(R.id.rv_agent);
        // The adapter is expected to exist right after setup(); only its item count is waited on.
        for (int i = 0; i < 400 && agents.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, agents.getAdapter().getItemCount());
        // The summary counts the 4 agents and the single store they belong to.
        assertEquals("4名靠谱的人，分布在1家门店", ((TextView) activity.findViewById(R.id.tv_address_desc)).getText().toString());
        agents.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        agents.layout(0, 0, 1080, 1920);
        View first = agents.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张经理", ((TextView) first.findViewById(R.id.tv_agent_name)).getText().toString());
        // The line joins the area with the for-sale and for-rent counts (12 and 3), separated by
        // "/ ".
        assertEquals("海淀-中关村/ 在售12套/ 出租3套", ((TextView) first.findViewById(R.id.tv_house_count)).getText().toString());

        first.performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgentShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("r1", shop.getStringExtra("rid"));

        // the second tab: the house map (MapSearchHouseFragment) marks what appnew_map/xquery finds there
        ((ViewPager) activity.findViewById(R.id.map_search_vp)).setCurrentItem(1, false);
        // The mapView id is looked up inside house_map_lay, so it resolves to the house tab's map.
        BaiduMap houses = ((MapView) ((ViewGroup) activity.findViewById(R.id.house_map_lay)).findViewById(R.id.mapView)).getMap();
        LatLngBounds world = new LatLngBounds.Builder().include(new LatLng(-90, -180)).include(new LatLng(90, 180)).build();
        // Polls for up to 10 s until at least two district markers are on the map.
        for (int i = 0; i < 400 && houses.getMarkersInBounds(world).size() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> places = new ArrayList<>();
        for (Marker marker : houses.getMarkersInBounds(world)) {
            // Every marker is expected to carry a "bean" extra; a marker without extra info would
            // throw a NullPointerException here.
            places.add(((MapSearchBean.DistrictBean) marker.getExtraInfo().getSerializable("bean")).getName());
        }
        // Sorting removes any dependence on the order in which the map returns its markers.
        Collections.sort(places);
        assertEquals("[朝阳, 海淀]", places.toString());
    }
}
