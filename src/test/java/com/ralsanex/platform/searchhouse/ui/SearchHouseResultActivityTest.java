/*
 * Runs the keyword search result screen, started the way the filter screen starts it: one test
 * lists the matching houses and opens the first one, the other checks the empty page for a keyword
 * with no matches. Before each test the screen's static filter map is emptied through reflection,
 * so filters set by another screen or test cannot narrow this request. search opens the screen and
 * waits for its load to finish.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.recommend.ui.house_detail.HouseDetailActivity;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.widget.LoadLayout;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SearchHouseResultActivityTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    /**
     * Sets the city for every test and empties the filters a caller hands over.
     */
    @Before
    public void inBeijingWithoutFilters() throws ReflectiveOperationException {
        LocationConfig.cityCode = "bj";
        LocationConfig.currentCityCode = "bj";
        AppConfig2.city = "bj";
        // the filters a caller hands over (start) are static
        Field filters = SearchHouseResultActivity.class.getDeclaredField("conditionParams");
        filters.setAccessible(true);
        ((Map<?, ?>) filters.get(null)).clear();
    }

    /**
     * Waits at most 400 × 25 ms, about 10 s, running the main looper between sleeps; on timeout it
     * returns and leaves failure to the assertions.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** started as the filter screen's Enter key starts it: the typed keyword */
    private static SearchHouseResultActivity search(String keyword) throws InterruptedException {
        SearchHouseResultActivity activity = Robolectric.buildActivity(SearchHouseResultActivity.class,
                new Intent().putExtra("keyword", keyword)).setup().get();
        LoadLayout load = activity.findViewById(R.id.load_layout);
        // The load ends either way; each test then checks which page is showing.
        waitFor(() -> !load.isLoading());
        return activity;
    }

    @Test
    public void listsTheStandInsHousesForTheKeywordAndOpensOne() throws InterruptedException {
        SearchHouseResultActivity activity = search("望京");
        ListView list = activity.findViewById(R.id.listview);
        // One matching house, then the header and the two recommended houses, makes four rows.
        assertEquals(4, list.getAdapter().getCount()); // then the answer's recommend_data: 相似楼盘推荐 and two houses
        NewHouseInfo house = (NewHouseInfo) list.getAdapter().getItem(0);
        assertEquals("望京新城", house.name);
        assertEquals(View.GONE, activity.findViewById(R.id.load_layout).getVisibility());

        // Tapping row 0 opens that house's detail, keyed by its hid.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("hid"));
    }

    @Test
    public void aKeywordThatMatchesNothingShowsTheEmptyPage() throws InterruptedException {
        SearchHouseResultActivity activity = search("没有这个楼盘");
        LoadLayout load = activity.findViewById(R.id.load_layout);
        assertEquals(0, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, load.findViewById(R.id.emptyLayout).getVisibility());
        // The empty page's button carries the help_find text.
        assertEquals(activity.getString(R.string.help_find), ((android.widget.TextView) load.findViewById(R.id.emptyBtn)).getText().toString());
    }
}
