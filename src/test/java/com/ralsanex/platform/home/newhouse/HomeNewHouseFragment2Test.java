/*
 * Robolectric tests of HomeNewHouseFragment2 hosted in a minimal BaseActivity subclass, with the
 * class-wide server rule active. show sets the city in both LocationConfig and AppConfig2, builds
 * the host and commits the fragment. waitFor then pumps the main looper until a condition holds.
 * The tests cover the bj page's sections, clicks and paging, and a switch to sh. They also check
 * the removal of the sign-in listener, a ticking discount countdown, the empty view for xa, and
 * the error view for err that retries on click.
 */
package com.ralsanex.platform.home.newhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.event.CityChangeNotifier;
import com.ralsanex.platform.home.bean.HomeHouseDiscountsItem;
import com.ralsanex.platform.home.bean.ShowIndexEntry;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.recommend.ui.house_picture.HousePictureDetailActivity;
import com.ralsanex.platform.searchhouse.ui.SearchFilterActivity;
import com.ralsanex.platform.util.AppInitializer;
import com.ralsanex.platform.util.CityCacheUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeNewHouseFragment2Test {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** A screen of the base the fragment takes its host for (the older home page's MainActivity is one). */
    public static class Host extends BaseActivity {
        /**
         * Returns 0 for no layout of its own; the fragment goes into android.R.id.content instead.
         */
        @Override
        protected int getRootLayoutId() {
            return 0;
        }

        /**
         * No presenter is created for the host.
         */
        @Override
        protected BasePresenter initPresenter() {
            return null;
        }

        @Override
        protected void init(Bundle savedInstanceState) {
        }
    }

    /**
     * The host built by the last show call; it is read for started intents and its fragment
     * manager.
     */
    private Host host;

    /**
     * Sets the city code in both configs before the host is built, then returns the fragment's
     * view, which commitNow makes available at once.
     */
    private View show(String city) {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        LocationConfig.currentCityCode = city;
        AppConfig2.currentCity = city;
        host = Robolectric.buildActivity(Host.class).setup().get();
        Fragment fragment = HomeNewHouseFragment2.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }

    /**
     * Up to 400 rounds of 25 ms real sleep plus 25 ms of looper time, about 10 s. On timeout it
     * returns silently and leaves the assertion that follows to report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Lays the list out at 1080 by 6000 px so its rows are attached and findViewByPosition can
     * find them.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    @Test
    public void showsTheCityHomeOpensItsScreensAndFollowsACitySwitch() throws InterruptedException {
        View root = show("bj");
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // the header and the three recommended rows of page 1
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());
        RecyclerView districts = root.findViewById(R.id.district_recycler_view);
        // The district list may have no adapter yet, and for xa it never gets one, hence the null
        // check inside the wait.
        waitFor(() -> districts.getAdapter() != null && districts.getAdapter().getItemCount() == 3);

        assertEquals("翠湖花园", text(root, R.id.search_house_tv));
        assertEquals("北京公积金贷款额度上调", text(root, R.id.item_title1));
        assertEquals("市场", text(root, R.id.item_lable2));
        assertEquals("home_bj_group", text(root, R.id.home_group_chat_id));
        // the recently viewed house and two districts
        assertEquals(3, districts.getAdapter().getItemCount());
        // opening soon: its first house alone, the other two in one row; then the lottery house
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.buyhouse_recycler_view)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.discounts_house_recycler_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.home_hotaction_item_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.brand_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.home_recommend_item_layout).getVisibility());

        layout(list);
        View houseType = list.getLayoutManager().findViewByPosition(1);
        assertEquals("翠湖花园 三居", text(houseType, R.id.tv_name));
        assertEquals("建面120㎡", text(houseType, R.id.tv_area));
        // Clicking a house-type row starts its picture detail, with the house id 101 and seq 12 as
        // string extras.
        houseType.performClick();
        Intent picture = shadowOf(host).getNextStartedActivity();
        assertEquals(HousePictureDetailActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("101", picture.getStringExtra("hid"));
        assertEquals("12", picture.getStringExtra("seq"));

        // the next page is empty: the list keeps its rows and offers no further page
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        // Page 1 leaves paging enabled; autoLoadMore asks for the next page, and the wait ends
        // once paging has been switched off.
        assertTrue(refresh.isEnableLoadMore());
        refresh.autoLoadMore();
        waitFor(() -> !refresh.isEnableLoadMore());
        assertFalse(refresh.isEnableLoadMore());
        assertEquals(4, list.getAdapter().getItemCount());

        root.findViewById(R.id.search_house_tv).performClick();
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchFilterActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("翠湖花园", search.getStringExtra("speech_result"));

        // another city: its page replaces this one's; it has no search keyword, news or group chat
        CityBean.City city = new CityBean.City();
        city.city_en = "sh";
        city.city_cn = "上海";
        // The city cache is updated before listeners hear of the change.
        CityCacheUtil.applyCity(city);
        CityChangeNotifier.getInstance().notifyCityChanged(city);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, root.findViewById(R.id.home_today_news_item_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.home_group_chat_item_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.home_hotaction_item_layout).getVisibility());
        TextView hint = root.findViewById(R.id.search_house_tv);
        // With no keyword, the search bar shows the default hint string.
        assertEquals(host.getString(R.string.hint_search_new_house), hint.getText().toString());
        hint.performClick();
        // without a keyword the search screen opens with none
        assertFalse(shadowOf(host).getNextStartedActivity().hasExtra("speech_result"));
    }

    @Test
    public void aClosedPageIsNoLongerToldOfSignIns() throws Exception {
        // Reads LoginManager's private listeners field by reflection. told holds that list object,
        // read once, so its size right after show is compared with its size after removal.
        java.lang.reflect.Field listeners = LoginManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        java.util.List<?> told = (java.util.List<?>) listeners.get(LoginManager.getInstance());
        show("bj");
        int shown = told.size();
        Fragment page = host.getSupportFragmentManager().getFragments().get(0);
        // Removing the page must unregister exactly one listener, leaving shown - 1.
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();

        // the page's own sign-in listener goes with it
        assertEquals(shown - 1, told.size());
    }

    @Test
    public void aDiscountWithAnEndTimeShowsACountdownThatTicks() throws InterruptedException {
        View root = show("bj");
        RecyclerView list = root.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        RecyclerView discounts = root.findViewById(R.id.discounts_house_recycler_view);
        assertEquals(2, discounts.getAdapter().getItemCount());
        // an offer whose time left is 1 day, 1 hour, 1 minute and 1 second
        ShowIndexEntry.HomeNewHouseBean.RenqiBean offer = new ShowIndexEntry.HomeNewHouseBean.RenqiBean();
        offer.title = "限时特惠";
        offer.show_type = "coupon_cash";
        offer.type = "activity";
        // 90061000 ms is 90061 s: 86400 s for the day, 3600 for the hour, 60 for the minute and 1
        // second left over, matching the 01 fields checked below.
        offer.timestamp = "90061000";
        offer.setItemType(HomeHouseDiscountsItem.HouseDiscountsItem.DISCOUNTS_TYPE5);
        // The offer is wrapped in a discounts item and passed straight to the fragment's
        // updateDiscounts.
        HomeHouseDiscountsItem item = new HomeHouseDiscountsItem();
        item.list = new ArrayList<>();
        item.list.add(offer);
        ((HomeNewHouseFragment2) host.getSupportFragmentManager().getFragments().get(0)).updateDiscounts(item);
        layout(discounts);
        // Runs posted work so the first countdown values are written into the row.
        shadowOf(Looper.getMainLooper()).idle();
        View row = discounts.getLayoutManager().findViewByPosition(0);
        assertEquals("01", text(row, R.id.item_tv_day));
        assertEquals("01", text(row, R.id.item_tv_minute));
        assertEquals("01", text(row, R.id.item_tv_second));

        // two seconds later the clock shows a minute less and 59 seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds take the clock from 1 day 01:01:01 to 1 day 01:00:59, so the minute reads 00
        // and the second 59.
        assertEquals("00", text(row, R.id.item_tv_minute));
        assertEquals("59", text(row, R.id.item_tv_second));
    }

    @Test
    public void aCityWithoutAHomePageShowsTheEmptyView() throws InterruptedException {
        View root = show("xa");
        View empty = root.findViewById(R.id.emptyLayout);
        // The wait ends when the empty view becomes visible inside the load layout.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, root.findViewById(R.id.load_layout).getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // only the header: no recommend list was asked for
        assertEquals(1, list.getAdapter().getItemCount());
        layout(list);
        assertNull(((RecyclerView) root.findViewById(R.id.district_recycler_view)).getAdapter());
    }

    @Test
    public void aFailedPageShowsTheErrorViewAndItsClickAsksAgain() throws InterruptedException {
        // err gives a failing page: the wait ends when the error view shows, and the refresh
        // layout is then hidden.
        View root = show("err");
        View error = root.findViewById(R.id.errorLayout);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.refreshLayout).getVisibility());

        // the city has a page again: a click on the error view loads it
        AppConfig2.currentCity = "bj";
        // Only AppConfig2.currentCity is changed, while LocationConfig.currentCityCode still reads
        // err, yet the retry loads the four rows.
        error.performClick();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.refreshLayout).getVisibility());
    }
}
