/*
 * Runs the search filter screen under Robolectric and checks three paths: the hot houses it loads
 * and the history kept after one is opened, a house type picked in the filter that narrows the
 * result screen's request, and Enter on an empty box searching the advertised house. Every test
 * starts in Beijing with an empty history table. Each test opens the screen through open, which
 * blocks until the hot list has loaded. Started screens are read back as intents and not run,
 * except where the result screen is built from the intent the filter started.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.recommend.ui.house_detail.HouseDetailActivity;
import com.ralsanex.platform.searchhouse.bean.HotHouseBean;
import com.ralsanex.platform.searchhouse.view.TagListView;
import com.ralsanex.platform.widget.LoadLayout;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import io.realm.Realm;
import io.realm.RealmConfiguration;

@RunWith(RobolectricTestRunner.class)
public class SearchFilterActivityTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    /**
     * Runs before every test so each one reads the same city codes and starts with no saved
     * history.
     */
    @Before
    public void inBeijingWithoutHistory() {
        LocationConfig.cityCode = "bj";
        LocationConfig.currentCityCode = "bj";
        AppConfig2.city = "bj";
        // Realm.init must come before getInstance, or Realm has no context to open the file with.
        Realm.init(RuntimeEnvironment.getApplication());
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name("searchHistory.realm").build());
        // Without this delete, a house opened in an earlier test would stay in the history, and
        // the single-tag count checked after a pick would be wrong.
        realm.executeTransaction(r -> r.where(HotHouseBean.class).findAll().deleteAllFromRealm());
    }

    /**
     * Polls up to 400 times with 25 ms sleeps, about 10 s in all, and runs the main looper after
     * each sleep so callbacks posted by background loads get delivered. On timeout it returns
     * quietly, and the assertion that follows reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** started as the map search screen's search button starts it: no extras */
    private static SearchFilterActivity open(Intent intent) throws InterruptedException {
        // setup() takes the activity through create, start and resume, so its loads are already
        // under way when the grid is looked up.
        SearchFilterActivity activity = Robolectric.buildActivity(SearchFilterActivity.class, intent).setup().get();
        GridView hot = activity.findViewById(R.id.gv_hot_list);
        // Assumes the adapter is set during setup, since getCount is called on it without a null
        // check.
        waitFor(() -> hot.getAdapter().getCount() > 0);
        return activity;
    }

    private static void pick(GridView grid, int position) {
        // Builds the row with the adapter's getView and passes the position as both position and
        // id; performItemClick calls the item listener directly, so the grid needs no layout pass.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void showsTheStandInsHotHousesAndKeepsTheOneOpenedInTheHistory() throws InterruptedException {
        SearchFilterActivity activity = open(new Intent());
        GridView hot = activity.findViewById(R.id.gv_hot_list);
        assertEquals(2, hot.getAdapter().getCount());
        assertEquals("翠湖花园", ((HotHouseBean) hot.getAdapter().getItem(0)).getName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hot_search).getVisibility());
        // the stand-in's house types and room counts are offered; its tags_id fill the opening-time choices
        assertEquals(2, ((GridView) activity.findViewById(R.id.gv_house_type_conditon)).getAdapter().getCount());
        assertEquals(2, ((GridView) activity.findViewById(R.id.gv_open_time_conditon)).getAdapter().getCount());

        // Opening the first hot house should both start its detail screen and record the house as
        // the one history tag.
        pick(hot, 0);
        // getNextStartedActivity takes the most recent started intent off the shadow's queue, so
        // each test reads the intent its own click produced.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("hid"));
        TagListView history = activity.findViewById(R.id.tl_history_list);
        assertEquals(1, history.getTags().size());
        assertEquals("翠湖花园", history.getTags().get(0).getTitle());
    }

    @Test
    public void aHouseTypePickedInTheFilterReachesTheResultRequest() throws InterruptedException {
        SearchFilterActivity activity = open(new Intent());
        GridView houseTypes = activity.findViewById(R.id.gv_house_type_conditon);
        pick(houseTypes, 1); // 别墅: none of the stand-in's houses
        // The complete button hands the chosen filters to the result screen it starts.
        activity.findViewById(R.id.mComplete_text).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchHouseResultActivity.class.getName(), started.getComponent().getClassName());

        // Building the result screen from the very intent the filter started checks that the
        // picked type actually reaches that screen's request.
        ActivityController<SearchHouseResultActivity> controller = Robolectric.buildActivity(SearchHouseResultActivity.class, started).setup();
        SearchHouseResultActivity result = controller.get();
        LoadLayout load = result.findViewById(R.id.load_layout);
        // Waits for the load to end, successful or not; the error layout check below tells the two
        // apart.
        waitFor(() -> !load.isLoading());
        // the stand-in lists only the houses of that type: none
        assertEquals(0, ((ListView) result.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, load.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(View.GONE, load.findViewById(R.id.errorLayout).getVisibility());
        controller.destroy(); // the result screen's filters are static: it empties them when it goes
    }

    @Test
    public void enterOnAnEmptyBoxSearchesTheAdvertisedHouse() throws InterruptedException {
        // The "ad_house" extra becomes the box's hint, as the next assertion checks.
        SearchFilterActivity activity = open(new Intent().putExtra("ad_house", "望京新城"));
        EditText box = activity.findViewById(R.id.et_search_house);
        assertEquals("望京新城", box.getHint().toString());
        // Only the key-up event is sent; with the box left empty, the hint is what gets searched.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SearchHouseResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("望京新城", started.getStringExtra("keyword"));
        // The keyword searched is also written into the box.
        assertTrue(box.getText().toString().equals("望京新城"));
    }
}
