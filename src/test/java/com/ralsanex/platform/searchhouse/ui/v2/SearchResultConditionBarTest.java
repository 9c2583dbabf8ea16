/*
 * Opens the new-house result screen the way startDefault launches it with an empty filter map,
 * then drives its condition bar. Each test first polls until the list and the notice text are
 * filled. It then clicks a bar tab, takes the popup that opened and reads the options out of its
 * list views. Setup resets static location and condition fields, so each test starts in the same
 * city with nothing saved.
 */
package com.ralsanex.platform.searchhouse.ui.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.condition.ConditionBuilder;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.searchhouse.view.ConditionNormalView;
import com.ralsanex.platform.searchhouse.view.IndexPopupWindow;
import com.ralsanex.platform.searchhouse.view.TitleTabView;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The new-house result list's condition bar, filled from the stand-in's v70/housenew/list_filter.json. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultConditionBarTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    /**
     * Static fields outlive a test, so they are set again before each one; otherwise a key or
     * value saved by one test would carry into the next.
     */
    @Before
    public void inBeijingWithNothingPicked() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        LocationConfig.currentCityCode = "bj";
        LocationConfig.province = "";
        ConditionNormalView.savedKey = "";
        ConditionNormalView.savedValue = "";
        ConditionBuilder.initialized = false;
        ConditionBuilder.diffCity = "";
    }

    /**
     * Polls up to 400 times. Each round sleeps 25 ms of real time, which gives other threads time
     * to answer, then runs 25 ms of the paused main looper so posted callbacks are delivered. The
     * bound is about 10 s. On timeout it returns quietly and the next assertion reports the
     * failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /**
     * Returns an empty list while the RecyclerView has no adapter yet, so it can be polled from
     * the start. Rows that are not NewHouseInfo, or that have no name, are left out.
     */
    private static List<String> houses(RecyclerView list) {
        List<String> names = new ArrayList<>();
        if (list.getAdapter() == null) return names;
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (row instanceof NewHouseInfo && ((NewHouseInfo) row).name != null) names.add(((NewHouseInfo) row).name);
        }
        return names;
    }

    /**
     * Every item is cast to ConditionData, so a list holding another item type throws, and so does
     * a list with no adapter.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((ConditionData) list.getAdapter().getItem(i)).getDisplayName());
        }
        return names;
    }

    @Test
    public void theBarOffersTheCitysDistrictsAndPricesAndAPickedDistrictNarrowsTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as the home feed's new-house entry opens it: no filter handed over
        SearchHouseResultActivity.Companion.startDefault(app, new HashMap<>());
        // Robolectric records the intent that startDefault sent instead of starting anything, so
        // the activity is built from that intent with its extras.
        Intent intent = shadowOf(app).getNextStartedActivity();
        SearchHouseResultActivity activity = Robolectric.buildActivity(SearchHouseResultActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        waitFor(() -> houses(list).size() == 3);
        assertEquals(Arrays.asList("翠湖花园", "望京新城", "亦庄悦府"), houses(list));
        // the filter's quick tags come with the same answer as the bar's options
        TextView notice = activity.findViewById(R.id.tv_notice);
        waitFor(() -> "关注最多".equals(notice.getText().toString()));
        assertEquals("关注最多", notice.getText().toString());
        assertEquals(View.VISIBLE, notice.getVisibility());

        TitleTabView district = activity.findViewById(R.id.rb_district);
        district.performClick();
        // The district tab opens a popup window; the latest one Robolectric saw is taken once it
        // is showing.
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        IndexPopupWindow menu = (IndexPopupWindow) shadowOf(app).getLatestPopupWindow();
        View districts = menu.getContentView().findViewById(R.id.condition_district);
        assertEquals(Arrays.asList("区域", "地铁", "附近"), names(districts.findViewById(R.id.socialeye_condition_list)));
        ListView places = districts.findViewById(R.id.socialeye_area_list);
        assertEquals(Arrays.asList("不限", "海淀", "朝阳", "大兴"), names(places));

        // 朝阳, confirmed: the tab shows it and the list asks the server for district 13 alone
        places.performItemClick(places.getAdapter().getView(2, null, places), 2, 2);
        districts.findViewById(R.id.popuwindow_confrim).performClick();
        // Waiting for a single row shows that the narrowed answer has replaced the three-row one.
        waitFor(() -> houses(list).size() == 1);
        assertEquals(Arrays.asList("望京新城"), houses(list));
        assertEquals("朝阳", district.getText().toString());
        assertTrue(district.isHighlighted());

        activity.findViewById(R.id.rb_price).performClick();
        // The same popup instance is reused for the price tab, so the wait checks both that it is
        // showing and that its selected index is the price tab's id.
        waitFor(() -> menu.isShowing() && menu.getSelectedIndex() == R.id.rb_price);
        View prices = menu.getContentView().findViewById(R.id.condition_price);
        assertEquals(Arrays.asList("单价", "总价"), names(prices.findViewById(R.id.socialeye_condition_list)));
        assertEquals(Arrays.asList("不限", "3万以下", "3-6万", "6万以上"), names(prices.findViewById(R.id.socialeye_area_list)));
    }

    @Test
    public void unpickingTheOnlyPickedHouseTypeGoesBackToNoLimit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SearchHouseResultActivity.Companion.startDefault(app, new HashMap<>());
        Intent intent = shadowOf(app).getNextStartedActivity();
        SearchHouseResultActivity activity = Robolectric.buildActivity(SearchHouseResultActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        // Waits for both the rows and the notice, so the answer the bar reads has arrived before
        // the menu opens.
        waitFor(() -> houses(list).size() == 3 && "关注最多".equals(((TextView) activity.findViewById(R.id.tv_notice)).getText().toString()));

        activity.findViewById(R.id.rb_housetype).performClick();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        IndexPopupWindow menu = (IndexPopupWindow) shadowOf(app).getLatestPopupWindow();
        ListView types = menu.getContentView().findViewById(R.id.condition_housetype).findViewById(R.id.socialeye_condition_list);
        // a house type picked and unpicked again
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        assertTrue(types.isItemChecked(1));
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        assertTrue(types.isItemChecked(0));
    }
}
