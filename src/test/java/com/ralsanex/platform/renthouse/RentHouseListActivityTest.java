/*
 * Exercises the older rent screen's list and map against the stub server. The list loads the
 * city's listings, and a tap starts the detail screen with the row's bean. A community id passed
 * in the intent narrows the list. The map button shows overlays, also when there is no location
 * fix, and the search button opens search for rentals. Before each test the Beijing city, its
 * coordinates and the list's static search state are reset, because static fields survive from one
 * test to the next in the same process.
 */
package com.ralsanex.platform.renthouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.bean.RentHouseZWSearchBean;
import com.ralsanex.platform.search.SearchActivity;
import com.ralsanex.platform.search.handler.SearchConditionsHandler;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The older rent screen: the listing list (RentHouseFragmentList) and map (RentHouseFragmentMapView). */
@RunWith(RobolectricTestRunner.class)
public class RentHouseListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 400 rounds of 25 ms (about 10 s), draining the main looper each round; on
     * timeout it returns silently and the assertions after it fail.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void beijing() {
        AppContext.cityEN = "bj";
        AppContext.cityCN = "北京";
        // The same point is set as both the city centre and the current position, as numbers and
        // as strings respectively.
        AppContext.cityX = 116.40;
        AppContext.cityY = 39.90;
        AppContext.CURRENT_X = "116.40";
        AppContext.CURRENT_Y = "39.90";
        // The static search map and keyword, and the handler's rent conditions, persist across
        // tests; clearing them keeps a filter set by an earlier test out of this test's request.
        RentHouseFragmentList.rentHouseSearchMap = null;
        RentHouseFragmentList.keyword = null;
        SearchConditionsHandler.rentMap.clear();
    }

    private static int rows(ListView list) {
        // Counts data rows only: the adapter's count also includes footer views, so those are
        // subtracted, and a list with no adapter counts as zero.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static String rowName(ListView list, int row) {
        // Builds a row straight from the adapter, with no layout pass, and reads its name label.
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(R.id.rent_house_list_item_name)).getText().toString();
    }

    @Test
    public void listsTheCitysListingsAndOpensOne() throws InterruptedException {
        RentHouseListActivity activity = Robolectric.buildActivity(RentHouseListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.rent_house_main_listview);
        waitFor(() -> rows(list) > 0);

        assertEquals("北京-租房", activity.titleView.getText().toString());
        assertEquals(3, rows(list));
        assertEquals("翠湖小区 整租两居", rowName(list, 0));
        assertEquals("共搜到3个房源", ((TextView) activity.findViewById(R.id.rent_house_main_count)).getText().toString());

        // Clicks position 2 (the third listing, id z3) with id 0; the row's bean must arrive in
        // the started intent as a Serializable extra.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentHouseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("z3", ((RentHouseZWSearchBean) next.getSerializableExtra("renthousebean")).getId());
    }

    @Test
    public void aCommunityFromSearchListsItsListingsOnly() throws InterruptedException {
        // as SearchActivity starts it for a rent suggestion
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RentHouseListActivity.class);
        // With unitid 202 the list must show only that community's single listing.
        intent.putExtra("unitid", "202");
        RentHouseListActivity activity = Robolectric.buildActivity(RentHouseListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.rent_house_main_listview);
        waitFor(() -> rows(list) > 0);

        assertEquals(1, rows(list));
        assertEquals("望京西园 整租一居", rowName(list, 0));
    }

    @Test
    public void theMapShowsTheCommunitiesWithListingsAndSearchOpensTheRentSearch() throws InterruptedException {
        RentHouseListActivity activity = Robolectric.buildActivity(RentHouseListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.rent_house_main_listview);
        waitFor(() -> rows(list) > 0);

        // btnRight2 switches to the map; overlays are added only after data arrives, so the test
        // waits for them.
        activity.btnRight2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MapView map = activity.findViewById(R.id.rent_house_mapview1);
        waitFor(() -> !map.getOverlays().isEmpty());
        assertTrue(!map.getOverlays().isEmpty());

        // btnRight1 must then open search with the "rent_house" entrance extra.
        activity.btnRight1.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("rent_house", next.getStringExtra("entrance"));
    }

    @Test
    public void theMapShowsTheCommunitiesBeforeAnyLocationFix() throws InterruptedException {
        // Empty current-position strings mean there is no location fix yet; the map must still get
        // its community overlays.
        AppContext.CURRENT_X = "";
        AppContext.CURRENT_Y = "";
        RentHouseListActivity activity = Robolectric.buildActivity(RentHouseListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.rent_house_main_listview);
        waitFor(() -> rows(list) > 0);

        activity.btnRight2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MapView map = activity.findViewById(R.id.rent_house_mapview1);
        waitFor(() -> !map.getOverlays().isEmpty());
        assertTrue(!map.getOverlays().isEmpty());
    }
}
