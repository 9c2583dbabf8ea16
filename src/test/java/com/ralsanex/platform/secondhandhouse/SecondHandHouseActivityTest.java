/*
 * Checks the older second-hand screen: the community list, a district filter, the map view and the
 * search button. Every test starts from the same Beijing statics and a cleared search state set in
 * the @Before method. The first test lists three communities, narrows to one by choosing a
 * district, and opens that community. The second switches to the map and waits for its tip text,
 * then starts the search. The last turns off second-hand support and expects the screen to finish.
 */
package com.ralsanex.platform.secondhandhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.ralsanex.common.view.WheelView;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.search.SearchActivity;
import com.ralsanex.platform.search.handler.SearchConditionsHandler;
import com.ralsanex.platform.secondhandhouse.bean.Community;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The older second-hand screen: the community list (CommunityFragment) and map (MapFragment). */
@RunWith(RobolectricTestRunner.class)
public class SecondHandHouseActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Unlike the waitUntil helpers in the other tests, this polls up to 400 rounds, about ten
     * seconds, and only runs tasks already due on the looper without moving its clock. There is
     * also no final drain after the loop.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * These statics outlive a single test, so they are reset before each one: city, coordinates,
     * support flag, search entry flag, price and the second-hand condition map. That way no test
     * inherits another's choices.
     */
    @Before
    public void beijing() {
        AppContext.cityEN = "bj";
        AppContext.cityCN = "北京";
        AppContext.cityX = 116.40;
        AppContext.cityY = 39.90;
        AppContext.CURRENT_X = "116.40";
        AppContext.CURRENT_Y = "39.90";
        AppContext.CURRENT_LOCATION_CITY_EN = "bj";
        AppContext.isSupportSecondHouse = true;
        SecondHandHouseActivity.isFormSearch = false;
        SecondHandHouseActivity.price = null;
        SearchConditionsHandler.secondhousMap.clear();
    }

    /**
     * Builds a fresh row view for the position and returns its title text.
     */
    private static String rowTitle(ListView list, int row) {
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(R.id.secondhouse_list_item_title)).getText().toString();
    }

    @Test
    public void listsTheCommunitiesAndADistrictNarrowsTheNextRequest() throws InterruptedException {
        SecondHandHouseActivity activity = Robolectric.buildActivity(SecondHandHouseActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listfragment_secondhandhouse_listview);
        // Waits until the adapter exists and holds at least three rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);

        assertEquals("北京-二手房", activity.titleView.getText().toString());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("翠湖小区", rowTitle(list, 0));

        // 朝阳 from the district menu
        activity.findViewById(R.id.listfragment_secondhandhouse_list_distract).performClick();
        // The district menu is the list fragment's popup content. Its first wheel is set to item 2
        // and confirm applies the choice, after which the list should reload with a single row.
        View menu = activity.listFragment.selectView.getContentView();
        ((WheelView) menu.findViewById(R.id.level_1)).setCurrentItem(2);
        menu.findViewById(R.id.confim).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);

        assertEquals(1, list.getAdapter().getCount());
        assertEquals("望京西园", rowTitle(list, 0));
        // After the choice, the district button's text begins with the chosen district's name.
        assertTrue(((Button) activity.findViewById(R.id.listfragment_secondhandhouse_list_distract)).getText().toString().startsWith("朝阳"));

        // a row opens the community
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityDetail.class.getName(), next.getComponent().getClassName());
        // The only row left should open the community with id 202.
        assertEquals(202, ((Community) next.getSerializableExtra("community")).id);
    }

    @Test
    public void theMapShowsTheCommunitiesAndSearchOpensTheSecondHandSearch() throws InterruptedException {
        SecondHandHouseActivity activity = Robolectric.buildActivity(SecondHandHouseActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listfragment_secondhandhouse_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);

        // The second right button switches to the map; the idle runs that switch before its views
        // are looked up.
        activity.btnRight2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MapView map = activity.findViewById(R.id.mapfragment_secondhandhouse_mapview);
        TextView tip = activity.findViewById(R.id.mapfragment_secondhandhouse_textview);
        // Waits for the tip text, which is only set once the map's data has arrived.
        waitFor(() -> tip.getText().length() > 0);
        assertTrue(tip.getText().toString().startsWith("共找到"));
        // At least one overlay must have been added to the map.
        assertTrue(!map.getOverlays().isEmpty());

        // The first right button should start the search screen with the second-hand entrance
        // extra.
        activity.btnRight1.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("second_hand_house", next.getStringExtra("entrance"));
    }

    @Test
    public void aCityWithoutSecondHandHousesClosesTheScreen() throws InterruptedException {
        // With second-hand support turned off, the screen should finish during setup.
        AppContext.isSupportSecondHouse = false;
        SecondHandHouseActivity activity = Robolectric.buildActivity(SecondHandHouseActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
