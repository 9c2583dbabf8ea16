/*
 * Checks how the POI fragment turns a nearby-search result into its list, under Robolectric with
 * the stub server rule. Each test adds the fragment to a running host activity and drains the main
 * looper. It then calls the fragment's search callback directly with a hand-built result instead
 * of waiting on the map SDK. The list is measured and laid out at a fixed size so RecyclerView
 * creates child rows that can be read or clicked. One test checks the three-row cap and the
 * distance text; the other checks that a listener set before adding still gets taps.
 */
package com.ralsanex.platform.recommend.ui.house_info.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.ui.message.ChatInfoActivity;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PoiFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Every item sits at the same coordinate with an empty snippet; only the id, the title and the
     * distance (passed to setDistance and shown later with a metre suffix) differ between calls.
     */
    private static PoiItem poi(String id, String title, int distance) {
        PoiItem item = new PoiItem(id, new LatLonPoint(39.99, 116.30), title, "");
        item.setDistance(distance);
        return item;
    }

    @Test
    public void listsTheFirstThreeResultsOfTheNearbySearchWithTheirDistance() {
        // App-wide singletons are set up before any activity is built, because the host activity
        // relies on them.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // any BaseActivity hosts the fragment
        ChatInfoActivity host = Robolectric.buildActivity(ChatInfoActivity.class).setup().get();
        PoiFragment fragment = PoiFragment.newInstance(poi("p0", "地铁站", 0), 2);
        // commitNow attaches the fragment synchronously, so its view exists at once; the idle that
        // follows runs whatever the attach posted to the main thread.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // the map SDK answers the fragment's search (keyword = the item's title, first page of 20)
        PoiSearch.Query query = new PoiSearch.Query("地铁站", "", "");
        // createPagedResult below is told 20 per page and 1 page in all, so the result reads as a
        // single complete page matching this query.
        query.setPageSize(20);
        query.setPageNum(0);
        ArrayList<PoiItem> found = new ArrayList<>();
        found.add(poi("p1", "西北旺站", 350));
        found.add(poi("p2", "马连洼站", 900));
        found.add(poi("p3", "农大南路站", 1500));
        found.add(poi("p4", "西二旗站", 2600));
        List<String> none = new ArrayList<>();
        // Four places are handed in so that the three rows expected afterwards show the fragment
        // keeps only the first three; the third, at 1500, is the one whose distance text is read
        // back.
        fragment.onPoiSearched(PoiResult.createPagedResult(query, null, none, null, 20, 1, found), 1000);

        RecyclerView list = fragment.requireView().findViewById(R.id.fragemnt_house_picture_list_recycler_view);
        // Worked case: four found, three rows, with the 2600 m place dropped.
        assertEquals(3, list.getAdapter().getItemCount());
        // Without an explicit measure and layout pass, a RecyclerView in a Robolectric test has no
        // attached children and getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("西北旺站", ((TextView) list.getChildAt(0).findViewById(R.id.item_house_poi_name_tv)).getText().toString());
        // Row index 2 is the third place, so its distance of 1500 must appear as "1500米".
        assertEquals("1500米", ((TextView) list.getChildAt(2).findViewById(R.id.item_house_poi_address)).getText().toString());
    }

    @Test
    public void aTapOnAPlaceReachesTheListenerSetBeforeTheFragmentWasShown() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        ChatInfoActivity host = Robolectric.buildActivity(ChatInfoActivity.class).setup().get();
        // as PoiView does: the fragment is made and given the listener before it is added
        PoiFragment fragment = PoiFragment.newInstance(poi("p0", "医院", 0), 2);
        List<String> taps = new ArrayList<>();
        // The listener takes no arguments, so the test can only count taps, which it does by
        // adding to a list.
        fragment.setOnItemClickListener(() -> taps.add("tap"));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        PoiSearch.Query query = new PoiSearch.Query("医院", "", "");
        query.setPageSize(20);
        query.setPageNum(0);
        ArrayList<PoiItem> found = new ArrayList<>();
        found.add(poi("p1", "海淀医院", 800));
        fragment.onPoiSearched(PoiResult.createPagedResult(query, null, new ArrayList<String>(), null, 20, 1, found), 1000);

        RecyclerView list = fragment.requireView().findViewById(R.id.fragemnt_house_picture_list_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // One place gives one row; a click on its item view must add exactly one entry, proving
        // the listener set before commitNow survived the attach.
        list.getChildAt(0).performClick();
        assertEquals(1, taps.size());
    }
}
