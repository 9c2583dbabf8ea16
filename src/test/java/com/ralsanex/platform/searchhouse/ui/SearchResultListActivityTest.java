/*
 * Runs the new house list that SearchResultListActivity hosts in its listFragment, and checks
 * paging, a city switch and search mode. With no extras the list shows the city's houses from the
 * home-house source: a first page of 10 out of 12, and a pull up fetches the last two. A pull down
 * starts again from page 1. With a keyword the list runs as a search, and promoted houses are left
 * out of it. The tests call the fragment's pull and city-switch callbacks directly and use
 * FindFragmentTest.waitFor to wait for the asynchronous pages.
 */
package com.ralsanex.platform.searchhouse.ui;

import static com.ralsanex.platform.searchhouse.ui.FindFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.recommend.bean.CityBean;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchResultListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * The city code is set for every test; the city-switch test replaces it through the listener
     * instead.
     */
    @Before
    public void inBeijing() {
        LocationConfig.currentCityCode = "bj";
        LocationConfig.cityName = "北京";
    }

    /**
     * The fragment is ready once setup() returns, because the activity's whole start-up has
     * already run.
     */
    private static NewHouseListFragment open(Intent intent) {
        SearchResultListActivity activity = Robolectric.buildActivity(SearchResultListActivity.class, intent).setup().get();
        return activity.listFragment;
    }

    /**
     * Builds the row straight from the adapter, using the refreshable ListView as parent, so the
     * row can be checked without any layout pass.
     */
    private static View row(NewHouseListFragment list, int position) {
        ListView rows = list.listView.getRefreshableView();
        return list.adapter.getView(position, null, rows);
    }

    @Test
    public void listsTheCitysHousesAPageAtATime() throws InterruptedException {
        final NewHouseListFragment list = open(new Intent());
        // With no extras, the list counts as the home-house source.
        assertEquals(NewHouseDetailInfoActivity.HouseSource.HOME_HOUSE.label, list.jumpSource);
        // The first page holds 10 rows, while the total shown above it counts all 12.
        waitFor(() -> list.adapter.getCount() == 10);
        assertEquals("共12个楼盘", ((TextView) list.rootView.findViewById(R.id.size_text)).getText().toString());
        assertEquals(View.GONE, list.rootView.findViewById(R.id.empty_data_layout).getVisibility());

        // the promoted house: its own row, with its car and tour tags, phone and car buttons
        View top = row(list, 0);
        assertEquals("翠湖花园", ((TextView) top.findViewById(R.id.tv_house_name)).getText().toString());
        assertEquals("地铁旁精装现房", ((TextView) top.findViewById(R.id.tv_house_desc)).getText().toString());
        assertEquals(View.VISIBLE, top.findViewById(R.id.iv_house_tag1).getVisibility());
        assertEquals(View.VISIBLE, top.findViewById(R.id.iv_house_tag2).getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.iv_house_tag3).getVisibility());
        assertEquals(View.VISIBLE, top.findViewById(R.id.iv_house_car).getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.iv_house_im).getVisibility());
        assertEquals("2%", ((TextView) top.findViewById(R.id.tv_house_trend)).getText().toString());
        // a plain house: the plain row
        View plain = row(list, 2);
        assertEquals("阳光里", ((TextView) plain.findViewById(R.id.tv_house_name)).getText().toString());
        assertEquals("朝阳", ((TextView) plain.findViewById(R.id.tv_house_district)).getText().toString());
        assertEquals(View.GONE, plain.findViewById(R.id.tv_house_trend).getVisibility());

        // a house tapped: its detail, from the home house source
        ListView rows = list.listView.getRefreshableView();
        // The ListView's positions include its header views, so the header count is added; the row
        // at adapter position 2 has hid 9003.
        rows.performItemClick(null, rows.getHeaderViewsCount() + 2, 0);
        Intent detail = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(NewHouseDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9003", detail.getStringExtra("hid"));
        assertEquals("首页热盘", detail.getStringExtra("jump_source"));

        // pulled up: the next page, the last two houses
        list.onPullUpToRefresh(list.listView);
        waitFor(() -> list.adapter.getCount() == 12);
        assertEquals("远洋天著", ((NewHouseInfo) list.adapter.getItem(11)).name);
        // all twelve in: a further pull asks for nothing more
        list.onPullUpToRefresh(list.listView);
        // No waitFor here, since the count is expected to stay the same; a fixed sleep and an idle
        // give any stray request time to land before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, list.adapter.getCount());

        // pulled down: the first page again
        list.onPullDownToRefresh(list.listView);
        waitFor(() -> list.adapter.getCount() == 10);
        assertEquals(1, list.page);
    }

    @Test
    public void aCitySwitchListsTheChosenCitysHouses() throws InterruptedException {
        final NewHouseListFragment list = open(new Intent());
        waitFor(() -> list.adapter.getCount() == 10);
        CityBean shanghai = new CityBean();
        shanghai.city_en = "sh";
        shanghai.city_cn = "上海";

        // The city-switch listener is called directly, as a city chosen on another screen would
        // call it.
        list.switchCityListener.switchCity(shanghai);
        waitFor(() -> list.adapter.getCount() == 1);
        assertEquals("浦江华庭", ((NewHouseInfo) list.adapter.getItem(0)).name);
        assertEquals("共1个楼盘", ((TextView) list.rootView.findViewById(R.id.size_text)).getText().toString());
    }

    @Test
    public void aSearchLeavesOutPromotedHousesAndAKeywordWithoutHousesShowsTheEmptyView() throws InterruptedException {
        // The "into_flag" search extra puts the keyword in the filter box and hides the map
        // button.
        final NewHouseListFragment list = open(new Intent().putExtra("into_flag", "search").putExtra("keyword", "花园"));
        // from a search: the keyword stands in the filter box and the map button is gone
        assertEquals("花园", ((TextView) list.rootView.findViewById(R.id.filter)).getText().toString());
        assertEquals(View.GONE, list.rootView.findViewById(R.id.change_button).getVisibility());
        // The page number is awaited, not a row count, because this search ends with no rows at
        // all.
        waitFor(() -> list.page == 1);
        // 翠湖花园 is promoted: left out of the search's list, which then has nothing
        assertEquals(0, list.adapter.getCount());
        // The total still counts the promoted house, even though it is left out of the rows.
        assertEquals("共1个楼盘", ((TextView) list.rootView.findViewById(R.id.size_text)).getText().toString());
        assertEquals(View.VISIBLE, list.rootView.findViewById(R.id.empty_data_layout).getVisibility());

        // Only a keyword this time, with no "into_flag"; the empty view shows and the list itself
        // is hidden.
        final NewHouseListFragment none = open(new Intent().putExtra("keyword", "没有这个楼盘"));
        waitFor(() -> none.page == 1);
        assertEquals(0, none.adapter.getCount());
        assertEquals("共0个楼盘", ((TextView) none.rootView.findViewById(R.id.size_text)).getText().toString());
        assertEquals(View.VISIBLE, none.rootView.findViewById(R.id.empty_data_layout).getVisibility());
        assertEquals(View.GONE, none.listView.getVisibility());
    }
}
