/*
 * Drives the building page in Robolectric against the server that ServerRule runs for the whole
 * class. Each test opens the page through open(), which sets the city, passes the building id,
 * name and city as extras, and waits until the building's name view appears. The first test also
 * reads the history table the page wrote and opens the history list on it. The second test checks
 * the map's size and the route the map starts. The third test checks an id the server has no data
 * for.
 */
package com.ralsanex.platform.newhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.daobean.NewHouseHistoryDao;
import com.ralsanex.platform.newhouse.bean.NewHouseHistoryInfo;
import com.ralsanex.platform.renthouse.RentHouseLookRoutAct;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older building page (xf/detail.json, module baseinfo) and the history list that shows what it saved. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseBuildingInfoActivityTest {

    /**
     * One server for all tests in the class, started before the first test and stopped after the
     * last.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 200 times, sleeping 25 ms and moving the main looper's clock 25 ms each round,
     * so it gives up after about five seconds of real time. The last idle() runs whatever the
     * final round posted, even when the check passed at once.
     */
    static void waitUntil(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The page reads AppContext.cityEN as a global, so it is set before the activity is built.
     */
    private static NewHouseBuildingInfoActivity open(String hid) throws InterruptedException {
        AppContext.cityEN = "bj";
        // as the history list and the search open it: the building, its name and city
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHouseBuildingInfoActivity.class);
        intent.putExtra("hid", hid);
        intent.putExtra("name", "翠湖花园");
        intent.putExtra("city", "bj");
        NewHouseBuildingInfoActivity activity = Robolectric.buildActivity(NewHouseBuildingInfoActivity.class, intent).setup().get();
        // The name view exists only once the building has loaded, so this is the signal that the
        // request has finished. For an id the server does not know, the view never appears and
        // this wait runs its full five seconds.
        waitUntil(() -> activity.findViewById(R.id.newhouse_name) != null);
        return activity;
    }

    @Test
    public void showsTheBuildingAndTheHistoryListShowsItAfterwards() throws InterruptedException {
        // The page title, the name view and the price all come from the server's record for hid
        // 201.
        NewHouseBuildingInfoActivity activity = open("201");
        assertEquals("翠湖花园", activity.titleView.getText().toString());
        assertEquals("翠湖花园", ((TextView) activity.findViewById(R.id.newhouse_name)).getText().toString());
        assertEquals("65000元/㎡", ((TextView) activity.findViewById(R.id.price)).getText().toString());
        assertEquals("售楼电话：4000000201 转 8", ((TextView) activity.findViewById(R.id.btn_phone_text)).getText().toString());

        // Reads what the page stored while loading. The test expects the building just opened to
        // be first in the list.
        List<NewHouseHistoryInfo> saved = new NewHouseHistoryDao(activity).findAllByDesc();
        assertEquals("201", saved.get(0).getHid());

        NewHouseBuildingHistory history = Robolectric.buildActivity(NewHouseBuildingHistory.class,
                new Intent(RuntimeEnvironment.getApplication(), NewHouseBuildingHistory.class)).setup().get();
        ListView list = history.findViewById(R.id.listView_history);
        waitUntil(() -> list.getAdapter() != null);
        // The header count must match the number of saved rows, so it stays right even if rows
        // from other tests are still in the table.
        assertEquals("共" + saved.size() + "个楼盘", ((TextView) history.findViewById(R.id.history_num)).getText().toString());
        assertTrue(list.getAdapter().getCount() >= 1);
    }

    @Test
    public void aDeluxeBuildingShowsItsMapAndTheMapOpensTheRoute() throws InterruptedException {
        // The map follows from these globals: 480 / 1.5 gives 320 as the width, and two thirds of
        // 320 is 213.33, kept as 213. Both numbers appear in the expected URL below.
        AppContext.screenWidth = 480;
        AppContext.density = 1.5f;
        NewHouseBuildingInfoActivity activity = open("202");
        assertEquals("西山美墅", ((TextView) activity.findViewById(R.id.newhouse_name)).getText().toString());
        // the map image around the building's coordinates, two thirds of the screen width high
        WebView map = activity.findViewById(R.id.webview);
        // The map is loaded as an HTML string with a base URL, not as a URL, so the test checks
        // the page text.
        String page = shadowOf(map).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("width=320&height=213&center=116.2801,40.0432"));

        // Tapping the map image starts the route page with the building's longitude as "x" and its
        // latitude as "y".
        activity.findViewById(R.id.address_map_image).performClick();
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentHouseLookRoutAct.class.getName(), route.getComponent().getClassName());
        assertEquals(116.2801, route.getDoubleExtra("x", 0), 1e-9);
        assertEquals(40.0432, route.getDoubleExtra("y", 0), 1e-9);
    }

    @Test
    public void aBuildingTheServerDoesNotKnowLeavesThePageEmpty() throws InterruptedException {
        NewHouseBuildingInfoActivity activity = open("999");
        // With no data, the title stays the page's generic title and the building's views are
        // never inflated.
        assertEquals("楼盘详情", ((TextView) activity.findViewById(R.id.title_textview)).getText().toString());
        assertEquals(null, activity.findViewById(R.id.newhouse_name));
    }
}
