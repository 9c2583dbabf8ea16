package cn.com.dradafen.house.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.map.bean.MapSearchBean;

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
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.ShadowAndroidPlatform;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidPlatform.class)
public class HouseOnMapActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static final LatLngBounds WORLD = new LatLngBounds.Builder().include(new LatLng(-90, -180)).include(new LatLng(90, 180)).build();

    /** The names on the map's district or block markers. */
    private static List<String> places(BaiduMap map) {
        List<String> names = new ArrayList<>();
        for (Marker marker : map.getMarkersInBounds(WORLD)) {
            Object bean = marker.getExtraInfo() == null ? null : marker.getExtraInfo().getSerializable("bean");
            if (bean instanceof MapSearchBean.DistrictBlockBean) {
                names.add(((MapSearchBean.DistrictBlockBean) bean).getName() + " " + ((MapSearchBean.DistrictBlockBean) bean).getSearch_count());
            }
        }
        java.util.Collections.sort(names);
        return names;
    }

    private static void waitFor(BaiduMap map, int count) throws InterruptedException {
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
        Marker haidian = null;
        for (Marker marker : map.getMarkersInBounds(WORLD)) {
            Object bean = marker.getExtraInfo() == null ? null : marker.getExtraInfo().getSerializable("bean");
            if (bean instanceof MapSearchBean.DistrictBean && "海淀".equals(((MapSearchBean.DistrictBean) bean).getName())) haidian = marker;
        }
        Field click = BaiduMap.class.getDeclaredField("markerClickListener");
        click.setAccessible(true);
        ((BaiduMap.OnMarkerClickListener) click.get(map)).onMarkerClick(haidian);
        waitFor(map, 1);
        assertEquals("[中关村 412]", places(map).toString());
        assertEquals(14f, map.getMapStatus().zoom, 0.01f);
        assertEquals(39.96, map.getMapStatus().target.latitude, 0.0001);
    }
}
