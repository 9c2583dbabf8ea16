package com.ralsanex.platform.searchhouse.ui;

import static com.ralsanex.platform.searchhouse.ui.FindFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.Marker;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.recommend.bean.CityBean;
import com.ralsanex.platform.recommend.bean.SwitchCityObserverManager;
import com.ralsanex.platform.searchhouse.observer.HouseStateManager;
import com.ralsanex.platform.util.LocationHelper;
import com.ralsanex.platform.util.StringConstants;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SearchHouseFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private AppCompatActivity host;

    @Before
    public void inBeijingSignedOut() {
        LocationConfig.currentCityCode = "bj";
        LocationConfig.cityName = "北京";
        LocationConfig.locationCity = "北京";
        LocationConfig.latitude = 39.92;
        LocationConfig.longitude = 116.40;
        logIn("", "");
        StringConstants.popupShowing = false;
    }

    /** the user kept as the app keeps it (its table is read back on every getInstance) */
    private static void logIn(String uid, String token) {
        UserBean user = UserBean.getInstance();
        user.setUid(uid);
        user.setToken(token);
        UserBean.saveOrUpdata(user);
    }

    /** the map search as the find tab adds it, once its houses and market are in */
    private SearchHouseFragment open() throws InterruptedException {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final SearchHouseFragment map = new SearchHouseFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, map).commitNow();
        waitFor(() -> map.houseList.size() == 12 && map.loadLayout.getVisibility() == View.GONE);
        return map;
    }

    /** As waitFor, but runs the main looper's due messages one at a time and stops after the first that makes done hold. */
    private static void waitForEach(java.util.function.BooleanSupplier done) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            while (!done.getAsBoolean() && !main.isIdle()) {
                main.runOneTask();
            }
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aTappedHouseShowsItsPopupWithItsServices() throws InterruptedException {
        final SearchHouseFragment map = open();
        assertEquals(12, map.mapHelper.getMarkers().size());
        assertEquals("最新开盘3个", text(map.rootView, R.id.tv_map_open_count));
        assertEquals("均价58000元/平", text(map.rootView, R.id.tv_map_avg_price));
        assertEquals(View.VISIBLE, map.rootView.findViewById(R.id.tv_map_trend).getVisibility());

        Marker first = map.mapHelper.getMarkers().get(0);
        assertEquals("翠湖花园", first.getTitle());
        assertTrue(map.mapHelper.onHouseClick(first));
        waitFor(() -> map.popupWindow != null);
        View popup = map.popupWindow.getContentView();
        assertTrue(map.popupWindow.isShowing());
        assertTrue(StringConstants.popupShowing);
        assertEquals("翠湖花园", text(popup, R.id.tv_name));
        assertEquals("50000元/㎡", text(popup, R.id.tv_price));
        assertEquals("2%", text(popup, R.id.tv_rate));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.iv_vr).getVisibility());
        // a look-house tour and a car: the look button shows, and both services are listed
        assertEquals(View.VISIBLE, popup.findViewById(R.id.btn_see).getVisibility());
        assertEquals(2, ((android.widget.ListView) popup.findViewById(R.id.listview_doctor_contract)).getAdapter().getCount());
        // no chat for a house without a chat id
        assertEquals(View.GONE, popup.findViewById(R.id.ll_im).getVisibility());

        // the look button opens the look-house screen for both services (3) with the tour
        popup.findViewById(R.id.btn_see).performClick();
        Intent look = shadowOf(host).getNextStartedActivity();
        assertEquals(LookHouseActivity.class.getName(), look.getComponent().getClassName());
        assertEquals(3, look.getIntExtra("insert_look_house", 0));
        assertEquals("周末看房团", look.getStringExtra("kftName"));
        assertEquals("9001", look.getStringExtra("hid"));

        // signed out, collecting asks to sign in first
        popup.findViewById(R.id.ll_collect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("tag_concise_login"));

        // closing: the popup goes and no house stays selected
        popup.findViewById(R.id.ll_close).performClick();
        assertTrue(!map.popupWindow.isShowing());
        assertTrue(!StringConstants.popupShowing);
        for (com.ralsanex.platform.searchhouse.bean.NewHouseInfo house : map.houseList) {
            assertTrue(!house.isSelect);
        }
    }

    @Test
    public void locatingShowsTheHousesAroundOrSaysItFailed() throws InterruptedException {
        final SearchHouseFragment map = open();
        // located in the app's city: the map asks for the houses around the place
        map.rootView.findViewById(R.id.iv_search_locate_position).performClick();
        assertTrue(map.pendingLocate);
        AMapLocation place = new AMapLocation("test");
        place.setLatitude(39.95);
        place.setLongitude(116.35);
        LocationHelper.getInstance(host).onLocationChanged(place);
        // the tip hides 2 s later on the looper's clock, which each frame moves on: the houses are awaited one
        // message at a time, so the tip is looked at right after the answer that shows it, however many frames follow
        waitForEach(() -> map.houseList.size() == 3);
        assertTrue(!map.pendingLocate);
        assertEquals(3, map.mapHelper.getMarkers().size());
        assertEquals("拖拽地图可查看本区域全部楼盘", text(map.rootView, R.id.tv_tip));
        assertEquals(View.VISIBLE, map.rootView.findViewById(R.id.tv_tip).getVisibility());

        // the device not located yet: the locate button says locating failed
        LocationConfig.locationCity = "";
        map.rootView.findViewById(R.id.iv_search_locate_position).performClick();
        assertTrue(map.locateDialog.isShowing());
        assertEquals("定位失败，请再给一次机会", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_dialog_help_message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_help_sure).performClick();
        assertTrue(!map.locateDialog.isShowing());

        // located in another city: it offers to switch the city instead
        LocationConfig.locationCity = "上海";
        map.rootView.findViewById(R.id.iv_search_locate_position).performClick();
        assertTrue(map.cityDialog.isShowing());
        assertEquals("您当前选择的城市“北京”，是否去推荐页切换城市到上海", ((TextView) map.cityDialog
                .findViewById(R.id.tv_dialog_help_message)).getText().toString());
    }

    @Test
    public void aCityWithoutOpeningsOrTrendHidesThem() throws InterruptedException {
        LocationConfig.currentCityCode = "sh";
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final SearchHouseFragment map = new SearchHouseFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, map).commitNow();
        waitFor(() -> map.houseList.size() == 1 && map.loadLayout.getVisibility() == View.GONE);
        // one house on sale, none opened, the price flat
        assertEquals(View.VISIBLE, map.rootView.findViewById(R.id.ll_market_tip).getVisibility());
        assertEquals("在售楼盘1个", text(map.rootView, R.id.tv_map_market_count));
        assertEquals(View.GONE, map.rootView.findViewById(R.id.tv_map_open_count).getVisibility());
        assertEquals(View.GONE, map.rootView.findViewById(R.id.tv_map_trend).getVisibility());
        assertEquals(View.VISIBLE, map.rootView.findViewById(R.id.ll_price).getVisibility());
    }

    @Test
    public void aSignedInUserCollectsAndUncollectsThePopupsHouse() throws InterruptedException {
        logIn("findfrag-user", "findfrag-token");
        final SearchHouseFragment map = open();
        Marker second = map.mapHelper.getMarkers().get(1);
        assertTrue(map.mapHelper.onHouseClick(second));
        assertTrue(map.houseList.get(1).isSelect);
        waitFor(() -> map.popupWindow != null);
        View popup = map.popupWindow.getContentView();
        assertEquals("望京新城", text(popup, R.id.tv_name));
        // no services: no look button, and the services list takes no room
        assertEquals(View.GONE, popup.findViewById(R.id.btn_see).getVisibility());
        assertEquals(0, popup.findViewById(R.id.listview_doctor_contract).getLayoutParams().height);
        assertEquals("收藏", text(popup, R.id.tv_collect));

        popup.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "已收藏".equals(text(popup, R.id.tv_collect)));
        assertEquals("已收藏", text(popup, R.id.tv_collect));
        popup.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "收藏".equals(text(popup, R.id.tv_collect)));
        assertEquals("收藏", text(popup, R.id.tv_collect));
    }

    @Test
    public void aClosedMapSearchIsNoLongerToldOfCollectsOrCitySwitches() throws InterruptedException {
        final SearchHouseFragment map = open();
        assertTrue(map.mapHelper.onHouseClick(map.mapHelper.getMarkers().get(0)));
        waitFor(() -> map.popupWindow != null);
        View popup = map.popupWindow.getContentView();
        assertEquals("收藏", text(popup, R.id.tv_collect));

        host.getSupportFragmentManager().beginTransaction().remove(map).commitNow();
        // the house collected and the city switched from another screen after the map search is gone
        HouseStateManager.getInstance().notifyObservers("9001", true);
        CityBean shanghai = new CityBean();
        shanghai.city_en = "sh";
        SwitchCityObserverManager.getInstance().notifyAllListener(shanghai);
        assertEquals("收藏", text(popup, R.id.tv_collect));
        assertTrue(!map.resumeRefresh);
    }
}
