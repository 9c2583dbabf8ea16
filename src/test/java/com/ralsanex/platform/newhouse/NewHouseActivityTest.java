/*
 * Tests the older new-house screen, which holds a list fragment and a map fragment and switches
 * between them. Before each test, the static city fields in AppContext and the shared
 * search-condition map are reset, because both outlive a single activity. The tests start the
 * activity, poll with waitFor until the list has rows, then drive the filters, the search button,
 * the map button and recreation. Rows are counted and addressed without the list's header and
 * footer views.
 */
package com.ralsanex.platform.newhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.ralsanex.common.view.WheelView;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.assessment.view.DictLayout;
import com.ralsanex.platform.bean.SearchConditionBean;
import com.ralsanex.platform.search.SearchActivity;
import com.ralsanex.platform.search.handler.SearchConditionsHandler;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** The older new-house list (NewHouseListFragment) and map (NewHouseMapFragment) in NewHouseActivity. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 400 times, with 25 ms of real sleep and an idle() of the main looper each time,
     * for at most about ten seconds. idle() runs only tasks that are already due, so unlike
     * waitUntil in the other tests it does not advance the looper clock for delayed work. There is
     * no final idle, and a check that never holds simply returns.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void beijing() {
        // The screen takes its city from these static fields; the title "北京-新房" is built from
        // cityCN.
        AppContext.cityEN = "bj";
        AppContext.cityCN = "北京";
        AppContext.cityX = 116.40;
        AppContext.cityY = 39.90;
        AppContext.CURRENT_X = "116.40";
        AppContext.CURRENT_Y = "39.90";
        AppContext.isSupportSecondHouse = true;
        // The filters picked in one test are kept in this static map, so it is cleared for each
        // test to start unfiltered.
        SearchConditionsHandler.newhousMap.clear();
    }

    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // The adapter a ListView returns includes its header and footer views, so both counts are
        // taken off; for example, 3 buildings with 1 header and 1 footer give a count of 5 and 3
        // rows.
        return adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String rowName(ListView list, int row) {
        // Row indexes are shifted past the header views so that row 0 is the first building.
        View view = list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
        return ((TextView) view.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void listsTheCitysBuildingsAndADistrictNarrowsTheNextRequest() throws InterruptedException {
        NewHouseActivity activity = Robolectric.buildActivity(NewHouseActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView1);
        waitFor(() -> rows(list) > 0);

        assertEquals("北京-新房", activity.titleView.getText().toString());
        assertEquals(3, rows(list));
        assertEquals("翠湖花园", rowName(list, 0));
        // The tour count text is filled from the loaded data, here two routes.
        assertEquals("看房团 （共2条线路）", ((TextView) activity.findViewById(R.id.lookhouse_count)).getText().toString());

        // the district filter: its menu comes from the stand-in, then 海淀 is chosen
        View dictHeader = activity.findViewById(R.id.newhouse_flow_dict).findViewById(R.id.dict_area);
        // A click on the district header opens the sliding drawer holding the filter wheels; the
        // drawer animates, so the test waits for it to open.
        dictHeader.performClick();
        SlidingDrawer drawer = activity.findViewById(R.id.slidingdrawer);
        waitFor(drawer::isOpened);
        assertTrue(drawer.isOpened());
        ((WheelView) activity.findViewById(R.id.level_1)).setCurrentItem(1);
        activity.findViewById(R.id.confim).performClick();
        waitFor(() -> rows(list) == 1);

        assertEquals(1, rows(list));
        assertEquals("翠湖花园", rowName(list, 0));
        DictLayout area = activity.findViewById(R.id.newhouse_flow_dict).findViewById(R.id.dict_area);
        assertEquals("海淀", area.getLabel().getText().toString());

        // a row opens the building
        int first = list.getHeaderViewsCount();
        // The position passed includes the header views, so it has to be offset just like the row
        // view.
        list.performItemClick(list.getAdapter().getView(first, null, list), first, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewHouseBuildingInfoActivity.class.getName(), next.getComponent().getClassName());
        // The hid in the intent comes from the clicked row's building.
        assertEquals("101", next.getStringExtra("hid"));
    }

    @Test
    public void aSearchResultAsksForItsKeywordAndTheSearchButtonReturnsToSearch() throws InterruptedException {
        // as SearchActivity starts it: the filters and the typed keyword
        HashMap<String, SearchConditionBean> map = new HashMap<>();
        SearchConditionBean district = new SearchConditionBean();
        // A district entry with an empty key labelled 不限 stands for no district restriction.
        district.keys.add("");
        district.values.add("不限");
        map.put("district", district);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHouseActivity.class);
        // The map is put as a Serializable HashMap, as the search screen passes it.
        intent.putExtra("map", map);
        intent.putExtra("keyword", "望京");
        NewHouseActivity activity = Robolectric.buildActivity(NewHouseActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listView1);
        waitFor(() -> rows(list) > 0);

        assertEquals(1, rows(list));
        // The keyword narrows the result to one building.
        assertEquals("望京新城", rowName(list, 0));

        // On a search result the first right button returns to search, naming this screen as the
        // entrance.
        activity.btnRight1.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new_house", next.getStringExtra("entrance"));
    }

    @Test
    public void theMapButtonShowsTheBuildingsOnTheMap() throws InterruptedException {
        NewHouseActivity activity = Robolectric.buildActivity(NewHouseActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView1);
        waitFor(() -> rows(list) > 0);

        activity.btnRight2.performClick();
        // Switching to the map is a fragment change on the main looper, so it is drained before
        // the map view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        MapView map = activity.findViewById(R.id.bmapsView);
        waitFor(() -> !map.getOverlays().isEmpty());

        assertTrue(map.getOverlays().size() >= 1);
        // The first overlay holds one item per building, three here as in the list.
        assertEquals(3, ((com.baidu.mapapi.map.ItemizedOverlay<?>) map.getOverlays().get(0)).size());
    }

    @Test
    public void afterTheMapScreenIsRecreatedTheListButtonShowsTheListAgain() throws InterruptedException {
        ActivityController<NewHouseActivity> controller = Robolectric.buildActivity(NewHouseActivity.class).setup();
        ListView first = controller.get().findViewById(R.id.listView1);
        waitFor(() -> rows(first) > 0);
        controller.get().btnRight2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MapView firstMap = controller.get().findViewById(R.id.bmapsView);
        waitFor(() -> !firstMap.getOverlays().isEmpty());

        // e.g. the phone is turned while the map shows
        controller.recreate();
        NewHouseActivity activity = controller.get();
        // A single press on the recreated screen must bring the list back, just as a press on the
        // map screen did before it.
        activity.btnRight2.performClick();
        ListView list = activity.findViewById(R.id.listView1);
        waitFor(() -> rows(list) > 0);

        // The list fragment is found by its container id, and its view must be on screen while the
        // map view is not.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.newhouse_list).getView().isShown());
        assertFalse(activity.findViewById(R.id.bmapsView).isShown());
    }

    @Test
    public void theAreaFilterReopenedAfterThePriceFilterKeepsItsSubArea() throws InterruptedException {
        NewHouseActivity activity = Robolectric.buildActivity(NewHouseActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView1);
        waitFor(() -> rows(list) > 0);
        View dict = activity.findViewById(R.id.newhouse_flow_dict);
        DictLayout area = dict.findViewById(R.id.dict_area);
        SlidingDrawer drawer = activity.findViewById(R.id.slidingdrawer);

        // 海淀, then its 中关村
        area.performClick();
        waitFor(drawer::isOpened);
        ((WheelView) activity.findViewById(R.id.level_1)).setCurrentItem(1);
        ((WheelView) activity.findViewById(R.id.level_2)).setCurrentItem(1);
        activity.findViewById(R.id.confim).performClick();
        // The label is checked right after the click, before any load is awaited, so confirming
        // must update it at once.
        assertEquals("海淀/中关村", area.getLabel().getText().toString());
        waitFor(() -> rows(list) > 0 && !drawer.isOpened());

        // a look at the price filter, then the area filter again, confirmed as it shows
        dict.findViewById(R.id.dict_price).performClick();
        waitFor(drawer::isOpened);
        // Cancelling the price filter closes the drawer without confirming a price.
        activity.findViewById(R.id.cancel).performClick();
        waitFor(() -> !drawer.isOpened());
        area.performClick();
        waitFor(drawer::isOpened);
        // Reopening the area filter must restore its second wheel to the sub-area picked earlier,
        // even after the drawer was used for the price filter.
        assertEquals(1, ((WheelView) activity.findViewById(R.id.level_2)).getCurrentItem());
        activity.findViewById(R.id.confim).performClick();
        waitFor(() -> rows(list) > 0);

        assertEquals("海淀/中关村", area.getLabel().getText().toString());
    }
}
