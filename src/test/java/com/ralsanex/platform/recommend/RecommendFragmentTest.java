/*
 * Robolectric tests of the recommend page, with its data served by the class-level ServerRule.
 * show() sets the static city and the need-select-city preference, hosts a new RecommendFragment
 * in a BaseActivity subclass, and polls until the page has either filled its adapter or settled on
 * its error view. The tests cover a full Beijing page and its click targets, and the city picker
 * flow driven through the SwitchCityObserverManager singleton. They also cover the error view's
 * reload, and the pure expandNewsGroups transformation. Because the observer manager is shared
 * process-wide, each hosting activity is destroyed after its test.
 */
package com.ralsanex.platform.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.discovery.ui.ScanToScanActivity;
import com.ralsanex.platform.recommend.bean.CityBean;
import com.ralsanex.platform.recommend.bean.RecommendInfo.RecommendItemEntry.RecommendItem;
import com.ralsanex.platform.recommend.bean.SwitchCityObserverManager;
import com.ralsanex.platform.recommend.ui.AutoScrollViewPager;
import com.ralsanex.platform.recommend.ui.SwitchCityActivity;
import com.ralsanex.platform.searchhouse.ui.SearchFilterActivity;
import com.ralsanex.platform.util.PrefUtil;
import com.ralsanex.platform.util.StringConstants;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** A plain screen of the older base class, which hosts the page as the old main screen did. */
    public static class Host extends BaseActivity {
    }

    /**
     * Polls for up to 200 rounds. Each round sleeps 25 ms in real time for replies from other
     * threads, then advances the main looper by 50 ms of virtual time.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * The host is kept between show() and closeHost(). Without that teardown, a later test's
     * notifyAllListener would also reach pages from earlier tests through the singleton manager.
     */
    private ActivityController<Host> host;

    @After
    public void closeHost() {
        // the page leaves the city observers when it is destroyed
        if (host != null) {
            host.pause().stop().destroy();
        }
    }

    private RecommendFragment show(String city, String cityName, boolean cityChosen) throws InterruptedException {
        // The static city fields are set before the host is built, so the page reads them when it
        // loads.
        LocationConfig.currentCityCode = city;
        LocationConfig.cityName = cityName;
        host = Robolectric.buildActivity(Host.class).setup();
        Host activity = host.get();
        // The preference is stored as the inverse of cityChosen, and it is written before the
        // fragment is added so the new page sees it.
        PrefUtil.putBoolean(StringConstants.PREF_NEED_SELECT_CITY, !cityChosen);
        final RecommendFragment fragment = new RecommendFragment();
        // commitNow attaches the fragment synchronously, so its view exists when the wait starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The wait ends on either of two settled states: rows are loaded, or the load layout is
        // visible and no longer loading, which is the error case.
        waitFor(() -> !fragment.loading && (fragment.homeAdapter.getCount() > 0
                || fragment.loadLayout.getVisibility() == View.VISIBLE && !fragment.loadLayout.isLoading()));
        return fragment;
    }

    private static String rowTitle(RecommendFragment fragment, int row) {
        return ((RecommendItem) fragment.homeAdapter.getItem(row)).title;
    }

    @Test
    public void showsTheCitysBannersNavAndNewsAndARowOpensItsLink() throws InterruptedException {
        RecommendFragment fragment = show("bj", "北京", true);
        View root = fragment.getView();

        // With a city already chosen, the page must not open the picker.
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());
        assertEquals("北京", ((TextView) root.findViewById(R.id.home_page_city_text)).getText().toString());
        AutoScrollViewPager banners = root.findViewById(R.id.homepage_top_banner_pager);
        assertEquals(3, banners.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) root.findViewById(R.id.homepage_top_banner_indicator)).getChildCount());
        ViewGroup nav = root.findViewById(R.id.home_page_navdirect);
        assertEquals(4, nav.getChildCount());
        assertEquals("二手房", ((TextView) nav.getChildAt(1).findViewById(R.id.view_plate_tv)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.home_page_act_entrance).getVisibility());

        // the first page: a picture row, the titled group (header, two news, footer), then three rows
        assertTrue(fragment.homeAdapter.getCount() >= 8);
        assertEquals("北京五环内新盘价格走势", rowTitle(fragment, 0));
        assertEquals("楼市热点", rowTitle(fragment, 1));
        assertEquals("央行下调首套房利率", rowTitle(fragment, 2));
        // statisticsIndex matches the news item's adapter position, 2.
        assertEquals(2, ((RecommendItem) fragment.homeAdapter.getItem(2)).statisticsIndex);
        // Row 5 is the first row after the footer: picture 0, header 1, news 2 and 3, footer 4.
        assertEquals("望京地铁沿线楼盘盘点", rowTitle(fragment, 5));

        ListView list = fragment.recommendList.getRefreshableView();
        // row 0 of the list view is the page's header
        list.performItemClick(null, 3, 3);
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The link is checked against the server's base URL, so the row opens a page from that
        // server.
        assertEquals(SERVER.server().baseUrl() + "news/rn2", next.getStringExtra("url"));

        root.findViewById(R.id.home_page_search_entrance).performClick();
        Intent search = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(SearchFilterActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("首页推荐", search.getStringExtra("search_from"));

        root.findViewById(R.id.home_page_scan_icon).performClick();
        assertEquals(ScanToScanActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAChosenCityThePickerOpensAndTheChosenCityIsLoaded() throws InterruptedException {
        RecommendFragment fragment = show("bj", "北京", false);
        // Storing true for need-select-city makes the page start SwitchCityActivity as soon as it
        // is shown.
        assertEquals(SwitchCityActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());

        CityBean shanghai = new CityBean();
        shanghai.setCity_en("sh");
        shanghai.setCity_cn("上海");
        // This delivers the chosen city the way the picker would, through the shared observer
        // manager.
        SwitchCityObserverManager.getInstance().notifyAllListener(shanghai);
        // Shanghai's page is expected to have exactly one row, so waiting for a count of 1 waits
        // for its load to finish.
        waitFor(() -> !fragment.loading && fragment.homeAdapter.getCount() == 1);

        View root = fragment.getView();
        assertEquals("sh", LocationConfig.currentCityCode);
        assertEquals("上海", ((TextView) root.findViewById(R.id.home_page_city_text)).getText().toString());
        // Because the default passed is true, this check fails unless the page explicitly stored
        // false.
        assertEquals(false, PrefUtil.getBoolean(StringConstants.PREF_NEED_SELECT_CITY, true));
        assertEquals("上海楼市周报", rowTitle(fragment, 0));
        // a single banner gets no dots, and the activity entry shows only when is_show is "1"
        assertEquals(1, ((AutoScrollViewPager) root.findViewById(R.id.homepage_top_banner_pager)).getAdapter().getCount());
        assertEquals(0, ((ViewGroup) root.findViewById(R.id.homepage_top_banner_indicator)).getChildCount());
        assertEquals(View.GONE, root.findViewById(R.id.home_page_act_entrance).getVisibility());
    }

    @Test
    public void aCityTheServerDoesNotKnowShowsTheErrorViewWhichLoadsAgain() throws InterruptedException {
        // The server does not know "xx", so the page settles on its error view.
        final RecommendFragment fragment = show("xx", "某地", true);
        assertEquals(View.VISIBLE, fragment.loadLayout.getVisibility());
        assertEquals(View.GONE, fragment.loadingContainer.getVisibility());
        assertEquals(0, fragment.homeAdapter.getCount());

        // The city is switched before the retry tap so that the reload asks for Beijing.
        LocationConfig.currentCityCode = "bj";
        fragment.loadLayout.findViewById(R.id.view_loading_error).performClick();
        waitFor(() -> !fragment.loading && fragment.homeAdapter.getCount() > 0);
        assertEquals(View.VISIBLE, fragment.loadingContainer.getVisibility());
        assertEquals(View.GONE, fragment.loadLayout.getVisibility());
        assertEquals("北京五环内新盘价格走势", rowTitle(fragment, 0));
    }

    /**
     * Builds a RecommendItem with the given type, title and child items, which is enough input for
     * expandNewsGroups.
     */
    private static RecommendItem row(String type, String title, RecommendItem... data) {
        RecommendItem item = new RecommendItem();
        item.type = type;
        item.title = title;
        item.data = Arrays.asList(data);
        return item;
    }

    @Test
    public void anUntitledGroupAfterATitledGroupComesAfterThatGroupsFooter() {
        // a page: the titled group 楼市热点 (two news), then a group without a title (one news)
        RecommendItem titled = row("newsgroup", "楼市热点", row("news", "央行下调首套房利率"), row("news", "公积金贷款额度上调"));
        RecommendItem untitled = row("newsgroup", "", row("news", "望京地铁沿线楼盘盘点"));
        // expandNewsGroups is called on a fragment that was never attached, so it runs here as a
        // plain list transformation.
        List<RecommendItem> rows = new RecommendFragment().expandNewsGroups(Arrays.asList(titled, untitled));

        // header, the two news, footer, then the untitled group's news
        assertEquals(5, rows.size());
        assertEquals("楼市热点", rows.get(0).title);
        assertEquals("央行下调首套房利率", rows.get(1).title);
        assertEquals("公积金贷款额度上调", rows.get(2).title);
        // The footer row carries the group's title again. A group with an empty title gets neither
        // a header nor a footer, which gives 1 + 2 + 1 + 1 = 5 rows.
        assertEquals("楼市热点", rows.get(3).title);
        assertEquals("望京地铁沿线楼盘盘点", rows.get(4).title);
    }
}
