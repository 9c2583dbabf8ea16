/*
 * Drives the city switch screen against the server that the ServerRule class rule provides. The
 * @Before step sets the static location fields in AppContext and clears MainActivity.CITY_LIST, so
 * each test starts with no list loaded. waitFor then pumps the main looper until the list view has
 * an adapter. One test picks a city and reads the result handed back. The other marks the located
 * city as not open and expects a refusal toast.
 */
package com.ralsanex.platform.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.bean.CityBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** 城市切换, the older city switch: the cities of the stand-in, the located one first. */
@RunWith(RobolectricTestRunner.class)
public class SwitchCityActTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 400 times. Each round sleeps 25 ms of real time for work off the main thread and
     * advances the paused main looper by 25 ms. It gives up after about 10 seconds without
     * failing, so the caller's next assertion reports the problem.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /** Located in Beijing (so no location request is made), no city list loaded yet. */
    @Before
    public void locatedInBeijing() {
        // The first test leaves the loaded list in this static field, which lives on between tests
        // in the same process, so it is cleared here.
        MainActivity.CITY_LIST = null;
        AppContext.cityEN = "bj";
        AppContext.CURRENT_LOCATION_CITY_CN = "北京";
        AppContext.CURRENT_LOCATION_CITY_EN = "bj";
        // "1" marks the located city as open; the refusal test overrides it with "0" before
        // starting the screen.
        AppContext.IS_IN_SITE = "1";
    }

    private static int rowOf(ListAdapter rows, String city) {
        // The loop starts at 1 because row 0 is the located city. Rows flagged as hot are skipped,
        // so a city that also appears among the hot rows is matched at its plain entry.
        for (int i = 1; i < rows.getCount(); i++) {
            if (city.equals(((CityBean) rows.getItem(i)).getCity_cn()) && !((CityBean) rows.getItem(i)).isHotCity()) {
                return i;
            }
        }
        throw new AssertionError("no row " + city);
    }

    @Test
    public void listsTheCitiesAndHandsBackThePickedOne() throws Exception {
        SwitchCityAct activity = Robolectric.buildActivity(SwitchCityAct.class, new Intent()).setup().get();
        ListView list = activity.findViewById(R.id.switch_city_listview);
        waitFor(() -> list.getAdapter() != null);

        ListAdapter rows = list.getAdapter();
        CityBean located = (CityBean) rows.getItem(0);
        assertTrue(located.isCurrentCity());
        assertEquals("北京", located.getCity_cn());
        assertTrue(((CityBean) rows.getItem(1)).isHotCity());
        // kept for the next start of the screen
        assertEquals(rows.getCount(), MainActivity.CITY_LIST.size());

        int shanghai = rowOf(rows, "上海");
        // performItemClick needs a row view. getView with no convert view builds one, and both the
        // position and the id passed are the row index.
        list.performItemClick(rows.getView(shanghai, null, list), shanghai, shanghai);

        assertTrue(activity.isFinishing());
        // The picked CityBean travels back as a Serializable extra under
        // MainActivity.CITY_LIST_KEY, alongside result code 100.
        assertEquals(100, shadowOf(activity).getResultCode());
        CityBean picked = (CityBean) shadowOf(activity).getResultIntent().getSerializableExtra(MainActivity.CITY_LIST_KEY);
        assertEquals("sh", picked.getCity_en());
        assertEquals("上海", picked.getCity_cn());
    }

    @Test
    public void aLocatedCityThatIsNotOpenIsRefused() throws Exception {
        AppContext.IS_IN_SITE = "0";
        SwitchCityAct activity = Robolectric.buildActivity(SwitchCityAct.class, new Intent()).setup().get();
        ListView list = activity.findViewById(R.id.switch_city_listview);
        waitFor(() -> list.getAdapter() != null);

        // Row 0 is the located city, which is not open here. The tap must leave the screen open
        // and only show the no_open_city_tip toast.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.no_open_city_tip), ShadowToast.getTextOfLatestToast());
    }
}
