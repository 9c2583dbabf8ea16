/*
 * Each test sets LocationConfig's city, builds a MainActivity through a kept controller, adds a
 * HomeFragment with commitNow, and polls until a section appears. waitFor advances the looper 50
 * ms per 25 ms of real sleep. The first test seeds one search-history row in ContentDB, then
 * checks each section's texts and the intents that clicks start. The second starts from the
 * unknown city zz and hands the main screen the located city sh. After each test the activity is
 * torn down and the city reset to bj.
 */
package com.ralsanex.platform.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.home.view.looperbanner.LoopViewPager;
import com.ralsanex.platform.lib.db.ContentDB;
import com.ralsanex.platform.news.bean.ParameterBean;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.bean.KeyWordBean;
import com.ralsanex.platform.searchhouse.details.HousesDetailActivity;
import com.ralsanex.platform.searchhouse.ui.SearchFilterActivity;
import com.ralsanex.platform.searchhouse.ui.SearchHouseResultActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The older home page (home.ui.HomeFragment) on the main screen, which tells it the located city:
 * its sections from the stand-in's v4/show/index.json, the hot new and second-hand houses, the
 * search history; an unknown city shows the error panel until a located city loads.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Up to 400 rounds, each a 25 ms real sleep followed by 50 ms of looper time; it gives up
     * silently after about 10 s of wall time.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private ActivityController<MainActivity> controller;

    /** The page leaves its city listener and message receiver with the main screen's end. */
    @After
    public void closeTheMainScreen() {
        // Resets the static city to bj and 北京 so the next test does not inherit zz or sh.
        controller.pause().stop().destroy();
        LocationConfig.currentCityCode = "bj";
        LocationConfig.cityName = "北京";
    }

    /**
     * Sets the city before the main screen is built, so both the main screen and the fragment
     * start from that city. Returns the fragment, whose view exists once commitNow returns.
     */
    private HomeFragment show(String city, String cityName) {
        LocationConfig.currentCityCode = city;
        LocationConfig.cityName = cityName;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        HomeFragment fragment = new HomeFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSectionsOfTheCityAndItsSearchHistory() throws Exception {
        // Clears saved keywords so the history's first row is the one saved next.
        ContentDB.getInstance().deleteByWhere(KeyWordBean.class, null);
        KeyWordBean searched = new KeyWordBean();
        searched.hid = "101";
        searched.city = "bj";
        searched.name = "翠湖花园";
        ContentDB.getInstance().save(searched);

        HomeFragment fragment = show("bj", "北京");
        View root = fragment.getView();
        HomeHouseLayout houses = root.findViewById(R.id.home_house_layout);
        // The house layout becoming visible ends the wait, before any section is checked.
        waitFor(() -> houses.getVisibility() == View.VISIBLE);

        assertEquals("北京", text(root, R.id.curr_city_text));
        assertEquals(View.VISIBLE, root.findViewById(R.id.home_top_layout).getVisibility());
        RecyclerView nav = root.findViewById(R.id.home_top_nav_layout).findViewById(R.id.recycler_view);
        assertEquals(4, nav.getAdapter().getItemCount());
        // No measure or layout call precedes these reads: the fragment sits in the activity's view
        // tree, so its lists already have children.
        assertEquals("计算器", text(nav.getChildAt(2), R.id.nav_name));
        LoopViewPager banners = root.findViewById(R.id.home_banner_layout).findViewById(R.id.viewpager);
        assertEquals(2, banners.getAdapter().getCount());

        RecyclerView news = root.findViewById(R.id.home_head_line_layout).findViewById(R.id.recycler_view);
        assertEquals(2, news.getAdapter().getItemCount());
        assertEquals("北京公积金贷款额度上调", text(news.getChildAt(0), R.id.recomment_item_title));

        View price = root.findViewById(R.id.home_house_price_layout);
        assertEquals("新房行情", text(price, R.id.item_title));
        assertEquals("65000", text(price, R.id.home_price_avg));
        assertEquals("1.2%", text(price, R.id.home_price_trend_value));
        RecyclerView districts = price.findViewById(R.id.recycler_view);
        assertEquals("朝阳", text(districts.getChildAt(1), R.id.district_name));

        View recommend = root.findViewById(R.id.home_recommedn_layout);
        assertEquals("精品推荐", text(recommend, R.id.item_title));
        RecyclerView topics = recommend.findViewById(R.id.recycler_view);
        assertEquals("学区好房", text(topics.getChildAt(0), R.id.item_title_text));
        ViewGroup downTags = recommend.findViewById(R.id.down_tags_layout);
        // The second child group of down_tags_layout holds the tag text as its second child.
        assertEquals("现房", ((TextView) ((ViewGroup) downTags.getChildAt(1)).getChildAt(1)).getText().toString());

        ViewGroup cnxh = root.findViewById(R.id.home_cnxh_layout);
        // Exactly one group view is added to this section.
        assertEquals(1, cnxh.getChildCount());
        assertEquals("改善之选", text(cnxh.getChildAt(0), R.id.item_title_text));
        RecyclerView enjoy = cnxh.getChildAt(0).findViewById(R.id.recycler_view);
        // the two houses and the closing "more" row
        assertEquals(3, enjoy.getAdapter().getItemCount());
        assertEquals("西山林语", text(enjoy.getChildAt(1), R.id.house_name));

        View live = root.findViewById(R.id.home_live_layout);
        assertEquals("1280人在看", text(live, R.id.tv_view_total));
        assertEquals(View.VISIBLE, root.findViewById(R.id.help_search_house_btn).getVisibility());

        // hot new houses of the city, and its second-hand communities on the second tab
        ListView hot = houses.findViewById(android.R.id.list);
        assertTrue(hot.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, houses.findViewById(R.id.radio_btn02).getVisibility());
        RecyclerView esf = houses.findViewById(R.id.recycler_view2);
        assertEquals(2, esf.getAdapter().getItemCount());

        RecyclerView history = root.findViewById(R.id.search_history_recycler_view);
        assertEquals(View.VISIBLE, root.findViewById(R.id.search_key_layout).getVisibility());
        assertEquals("翠湖花园", text(history.getChildAt(0), R.id.history_text));
        // Clicking the history row opens the house detail, with the saved hid 101 as its extra.
        history.getChildAt(0).performClick();
        Intent detail = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(HousesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("hid_intent_housesdetailactivity_tag"));

        // a district opens the search result filtered by it; the search bar opens the filter screen
        districts.getChildAt(1).performClick();
        Intent result = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(SearchHouseResultActivity.class.getName(), result.getComponent().getClassName());
        // The district condition carries transfer value 12 and display name 朝阳 from the clicked
        // row.
        ConditionData district = (ConditionData) result.getSerializableExtra("condition_district");
        assertEquals("12", district.getTransferValue());
        assertEquals("朝阳", district.getDisplayName());
        root.findViewById(R.id.home_search_layout).performClick();
        Intent filter = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(SearchFilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals("首页推荐", filter.getStringExtra("search_from"));

        // a headline without a link opens the news detail of its id
        news.getChildAt(0).performClick();
        // The looper is idled first so any posted activity start has run before the intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent article = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("com.ralsanex.platform.news.NewsDetailActivity", article.getComponent().getClassName());
        assertEquals("n1", ((ParameterBean) article.getSerializableExtra("parameter_key")).getNews_id());
    }

    @Test
    public void anUnknownCityShowsTheErrorPanelUntilTheLocatedCityLoads() throws Exception {
        HomeFragment fragment = show("zz", "未知");
        View root = fragment.getView();
        View error = root.findViewById(R.id.view_loading_error);
        // isShown also requires every ancestor to be visible, so this waits until the load layout
        // is actually on screen.
        waitFor(() -> error.getVisibility() == View.VISIBLE && root.findViewById(R.id.load_layout).isShown());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.pullRefreshScrollview).getVisibility());

        // the main screen locates Shanghai: the page takes it and loads it
        CityBean.LocationCity located = new CityBean.LocationCity();
        // The located city wraps a City in data; passing it to MainActivity.showCity makes the
        // page switch to sh.
        located.data = new CityBean.City();
        located.data.city_en = "sh";
        located.data.city_cn = "上海";
        ((MainActivity) fragment.getActivity()).showCity(located);
        View top = root.findViewById(R.id.home_top_layout);
        waitFor(() -> top.getVisibility() == View.VISIBLE);

        assertEquals("上海", text(root, R.id.curr_city_text));
        assertEquals(View.GONE, root.findViewById(R.id.load_layout).getVisibility());
        RecyclerView nav = root.findViewById(R.id.home_top_nav_layout).findViewById(R.id.recycler_view);
        // sh has one nav entry, against four for bj.
        assertEquals(1, nav.getAdapter().getItemCount());
        assertEquals("上海新房", text(nav.getChildAt(0), R.id.nav_name));
        // Shanghai has no price or live section
        assertEquals(View.GONE, root.findViewById(R.id.home_house_price_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.home_live_layout).getVisibility());
    }
}
