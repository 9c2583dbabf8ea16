/*
 * Opens the search screen from a list page's entrance and exercises its two lookups: the filter
 * list, filled asynchronously for that entrance, and the keyword suggestions that follow each
 * change of the search box. A suggestion tap or the search button then starts the next screen, and
 * the tests read that intent's component and extras. Because results arrive off the main thread,
 * waitFor polls until the adapters report rows. SearchActivity.keyWord and the three
 * SearchConditionsHandler maps are static, so @Before resets them along with the AppContext city
 * fields, keeping one test's choices from reaching the next.
 */
package com.ralsanex.platform.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.bean.SearchConditionBean;
import com.ralsanex.platform.newhouse.NewHouseActivity;
import com.ralsanex.platform.newhouse.NewHouseBuildingInfoActivity;
import com.ralsanex.platform.renthouse.RentHouseListActivity;
import com.ralsanex.platform.search.handler.SearchConditionsHandler;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** The older search screen: its filters and keyword suggestions come from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls at most 400 times with 25 ms sleeps, about ten seconds, idling the main looper after
     * each sleep so that posted results reach the views. On timeout it returns quietly and leaves
     * the following assertions to fail.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void beijing() {
        // The city name prefixes the title, and the city code comes back as the city extra checked
        // in the tests.
        AppContext.cityEN = "bj";
        AppContext.cityCN = "北京";
        AppContext.isSupportSecondHouse = true;
        SearchActivity.keyWord = null;
        SearchConditionsHandler.newhousMap.clear();
        SearchConditionsHandler.secondhousMap.clear();
        SearchConditionsHandler.rentMap.clear();
    }

    private static SearchActivity start(String entrance) {
        // as the list screens' search buttons start it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        // The entrance extra chooses which house type is searched, which sets both the title and
        // the filter set.
        intent.putExtra("entrance", entrance);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    @Test
    public void aTypedKeywordListsTheMatchingBuildingsAndOpensOne() throws InterruptedException {
        SearchActivity activity = start("new_house");
        ListView filters = activity.findViewById(R.id.listFilter);
        waitFor(() -> filters.getAdapter().getCount() > 0);
        assertEquals("北京-新房搜索", activity.titleView.getText().toString());
        // the new-house filters: district, price, type, opening, fitment, subway
        assertEquals(6, filters.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.search_edit)).setText("翠湖");
        WordsListView words = activity.findViewById(R.id.search_keyword);
        // Setting the text triggers the suggestion request; the wait ends as soon as any
        // suggestion row exists.
        waitFor(() -> words.getAdapter().getCount() > 0);

        assertEquals(1, words.getAdapter().getCount());
        assertEquals("翠湖花园", ((TextView) words.getAdapter().getView(0, null, words)).getText().toString());
        // With text in the box the cancel button is visible; with an empty box it is gone, as the
        // last test checks.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnCancel).getVisibility());

        // performItemClick goes through the list's item click listener, which starts the building
        // screen with that suggestion's id and the current city code.
        words.performItemClick(words.getAdapter().getView(0, null, words), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewHouseBuildingInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("hid"));
        assertEquals("bj", next.getStringExtra("city"));
    }

    @Test
    public void theRentTabSuggestsCommunitiesAndOpensTheirRentList() throws InterruptedException {
        SearchActivity activity = start("rent_house");
        ListView filters = activity.findViewById(R.id.listFilter);
        waitFor(() -> filters.getAdapter().getCount() > 0);
        assertEquals("北京-租房搜索", activity.titleView.getText().toString());

        ((EditText) activity.findViewById(R.id.search_edit)).setText("望京");
        WordsListView words = activity.findViewById(R.id.search_keyword);
        waitFor(() -> words.getAdapter().getCount() > 0);
        // On the rent entrance the suggestions are communities, and a tap opens the rent list by
        // the community's unitid.
        assertEquals("望京西园", ((TextView) words.getAdapter().getView(0, null, words)).getText().toString());

        words.performItemClick(words.getAdapter().getView(0, null, words), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentHouseListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("202", next.getStringExtra("unitid"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void searchingWithoutAKeywordSendsTheChosenFiltersAlone() throws InterruptedException {
        SearchActivity activity = start("new_house");
        ListView filters = activity.findViewById(R.id.listFilter);
        waitFor(() -> filters.getAdapter().getCount() > 0);

        // an empty box asks for no suggestions
        ((EditText) activity.findViewById(R.id.search_edit)).setText("");
        WordsListView words = activity.findViewById(R.id.search_keyword);
        // A single idle is enough here, because no request is outstanding and a wait would only
        // time out.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, words.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.btnCancel).getVisibility());

        activity.findViewById(R.id.search_btnSearch).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewHouseActivity.class.getName(), next.getComponent().getClassName());
        // With no keyword, the intent carries no keyword extra, only the serialized filter map.
        assertNull(next.getStringExtra("keyword"));
        HashMap<String, SearchConditionBean> map = (HashMap<String, SearchConditionBean>) next.getSerializableExtra("map");
        assertTrue(map.containsKey("district"));
        // An untouched district filter is sent with index 0, its first entry.
        assertEquals(0, map.get("district").index);
    }
}
