/*
 * Checks the second-hand condition bar of LookForHouseMapActivity in list mode. It covers which
 * districts and prices the bar's menus offer, how a confirmed district narrows the results in
 * SecondHandHouseListFragment, and how the bar behaves when the city's filters come back as an
 * error. The bar's filters and the house list are two separate requests, so a test waits on both
 * before tapping. The @Before method clears static city, condition and search-result state so that
 * picks never carry over between tests. titles and names read adapter contents, and waitFor
 * advances the main looper between real sleeps.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.amap.api.services.core.ServiceSettings;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.AppConfig;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.condition.ConditionBuilder;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.bean.SecondHandHouseListData;
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity;
import com.ralsanex.platform.searchhouse.view.ConditionNormalView;
import com.ralsanex.platform.searchhouse.view.HouseConditionView;
import com.ralsanex.platform.searchhouse.view.IndexPopupWindow;
import com.ralsanex.platform.searchhouse.view.TitleTabView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The map search's second-hand condition bar, filled from the stand-in's v70/esf/get_esf_filters.json. */
@RunWith(RobolectricTestRunner.class)
public class SecondHouseConditionBarTest {

    /**
     * One server for every test of the class.
     */
    @ClassRule
    public static ServerRule server = new ServerRule();

    @Before
    public void inBeijingWithNothingPicked() {
        LocationConfig.cityCode = "bj";
        LocationConfig.currentCityCode = "bj";
        LocationConfig.cityName = "北京";
        LocationConfig.province = "";
        AppConfig.showSecondHouse = true;
        ConditionNormalView.savedKey = "";
        ConditionNormalView.savedValue = "";
        ConditionBuilder.initialized = false;
        // SearchHouseResultActivity keeps these maps in its companion, where they outlive any
        // single activity. They are emptied so that a condition from an earlier test is gone
        // before the list first loads.
        SearchHouseResultActivity.Companion.getParams().clear();
        SearchHouseResultActivity.Companion.getConditionMap().clear();
        // the served search SDK (9.x) refuses a PoiSearch until privacy is agreed (no app file does it)
        ServiceSettings.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 400 rounds of 25 ms, about 10 s, and ends early once done holds. It never
        // fails by itself, so a timeout shows up in the assertion that follows.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    private static List<String> titles(Fragment page) {
        // The list is a pull-to-refresh wrapper; getRefreshableView returns the inner ListView,
        // whose adapter holds the rows.
        PullToRefreshListView list = page.getView().findViewById(R.id.lv_new_house_list);
        Adapter adapter = ((ListView) list.getRefreshableView()).getAdapter();
        List<String> found = new ArrayList<>();
        // A null adapter gives an empty result instead of failing, so this can be polled before
        // the first load. Items of any other type are skipped, so only second-hand houses are
        // counted.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof SecondHandHouseListData) {
                found.add(((SecondHandHouseListData) adapter.getItem(i)).housetitle);
            }
        }
        return found;
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Every item is cast to ConditionData, so this works only on condition menus. A null
        // adapter gives an empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((ConditionData) list.getAdapter().getItem(i)).getDisplayName());
        }
        return names;
    }

    /** started as the home page's find-house button does; switched to the second-hand list */
    private static LookForHouseMapActivity secondHandList() {
        LookForHouseMapActivity activity = Robolectric.buildActivity(LookForHouseMapActivity.class,
                new Intent().setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.rb_second_house).performClick();
        ((CheckBox) activity.findViewById(R.id.cb_switch_map_or_list)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment secondHandPage(LookForHouseMapActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Finds the list fragment whether or not it is shown. If the activity has none, the
            // test fails at once.
            if (f instanceof SecondHandHouseListFragment) return f;
        }
        throw new AssertionError("no second-hand list");
    }

    @Test
    public void theSecondHandBarOffersTheCitysDistrictsAndPricesAndAPickedDistrictNarrowsTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LookForHouseMapActivity activity = secondHandList();
        Fragment page = secondHandPage(activity);
        // the bar binds its menu when tapped: its conditions (a second request) must be in by then
        waitFor(() -> titles(page).size() == 4
                && ReflectionHelpers.getField(activity.findViewById(R.id.ll_second_house_condition_view), "districtList") != null);
        // The wait needed both four houses and the bar's districtList. Any other house count could
        // only end the wait by timeout, and this assertion then fails.
        assertEquals(4, titles(page).size());
        HouseConditionView bar = activity.findViewById(R.id.ll_second_house_condition_view);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The second-hand bar shows, and the new-house bar is GONE in this mode.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_new_house_condition_view).getVisibility());

        TitleTabView district = bar.findViewById(R.id.rb_district);
        district.performClick();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        // The popup is an IndexPopupWindow that holds each condition menu under its own content
        // id. The price tap later reuses this same window.
        IndexPopupWindow menu = (IndexPopupWindow) shadowOf(app).getLatestPopupWindow();
        View districts = menu.getContentView().findViewById(R.id.condition_district);
        ListView places = districts.findViewById(R.id.socialeye_condition_list);
        // 不限 comes first, then the city's districts in the order served.
        assertEquals(Arrays.asList("不限", "海淀", "朝阳", "大兴"), names(places));

        // 朝阳, confirmed: the tab shows it and the list asks for district 13 alone
        places.performItemClick(places.getAdapter().getView(2, null, places), 2, 2);
        // Confirming applies the pick. Idling runs the posted work before the wait polls for two
        // houses.
        districts.findViewById(R.id.popuwindow_confrim).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> titles(page).size() == 2);
        assertEquals(Arrays.asList("大四居", "整租一居"), titles(page));
        assertEquals("朝阳", district.getText().toString());
        assertTrue(district.isHighlighted());
        // The activity holds the picked condition under the key district, with transfer value 13
        // for 朝阳.
        assertEquals("13", activity.getSecondHouseConditionValues().get("district").getTransferValue());

        bar.findViewById(R.id.rb_price).performClick();
        // The same window stays open and switches to the price menu, so the wait checks
        // getSelectedIndex instead of looking for a new popup.
        waitFor(() -> menu.isShowing() && menu.getSelectedIndex() == R.id.rb_price);
        View prices = menu.getContentView().findViewById(R.id.condition_price);
        // The price bands in the order served, again led by 不限.
        assertEquals(Arrays.asList("不限", "300万以下", "300-600万", "600-1000万", "1000万以上"),
                names(prices.findViewById(R.id.socialeye_condition_list)));
    }

    @Test
    public void aCityWithoutSecondHandFiltersLeavesTheBarsMenuEmptyAndTheListAsItIs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocationConfig.currentCityCode = "gz"; // the stand-in has no filters for it: an error answer
        LookForHouseMapActivity activity = secondHandList();
        Fragment page = secondHandPage(activity);
        // Waits on the houses only; with an error answer for the filters there is no district list
        // to wait for.
        waitFor(() -> titles(page).size() == 4);
        HouseConditionView bar = activity.findViewById(R.id.ll_second_house_condition_view);
        TitleTabView district = bar.findViewById(R.id.rb_district);
        district.performClick();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        View districts = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.condition_district);
        // The menu still opens, but it lists nothing.
        assertEquals(0, names(districts.findViewById(R.id.socialeye_condition_list)).size());
        // The tab keeps its default label 区域 and stays unhighlighted because nothing was picked.
        assertEquals("区域", district.getText().toString());
        assertFalse(district.isHighlighted());
        // The four houses remain; the failed filter load leaves the list as it was.
        assertEquals(4, titles(page).size());
    }
}
