/*
 * Runs the new-house result screen with LocationConfig set up as a virtual city and checks how the
 * condition bar is laid out there. It reads the tab texts, the area options in the third tab's
 * panel and the group titles of the more menu. Setup resets the static location and condition
 * fields before each test, and teardown puts the province back to empty. The helpers wait and read
 * as in the plain-city bar test, except that rows are only counted.
 */
package com.ralsanex.platform.searchhouse.ui.v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.condition.ConditionBuilder;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.view.ConditionNormalView;
import com.ralsanex.platform.searchhouse.view.IndexPopupWindow;
import com.ralsanex.platform.searchhouse.view.TitleTabView;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.After;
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

/**
 * The new-house result list's condition bar in a virtual city (a county under a city, LocationConfig.province "1"):
 * its tabs are price, house type and area, and "more" holds the sale state and the property type.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultVirtualCityBarTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    /**
     * Street bj_xx and district 15 are set along with the province. The saved key and value and
     * the ConditionBuilder flags are cleared, so no pick carries over from another test.
     */
    @Before
    public void inAVirtualCity() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        LocationConfig.currentCityCode = "bj";
        LocationConfig.province = "1";
        LocationConfig.street = "bj_xx";
        LocationConfig.district = "15";
        ConditionNormalView.savedKey = "";
        ConditionNormalView.savedValue = "";
        ConditionBuilder.initialized = false;
        ConditionBuilder.diffCity = "";
    }

    /**
     * Only the province is reset, so a later test sees a plain city again; street and district
     * keep these values.
     */
    @After
    public void backToACity() {
        LocationConfig.province = "";
    }

    /**
     * Same bounded poll: up to 400 rounds of a 25 ms real sleep plus 25 ms of main-looper time,
     * about 10 s at most. It returns without error on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /**
     * Counts rows of any type, and gives 0 while no adapter is set.
     */
    private static int houses(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // The null check in the loop condition gives an empty list, instead of throwing, for a
        // list view that has no adapter.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((ConditionData) list.getAdapter().getItem(i)).getDisplayName());
        }
        return names;
    }

    @Test
    public void theMoreMenuHoldsTheSaleStateAndPropertyTypeTheAreaHavingItsOwnTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SearchHouseResultActivity.Companion.startDefault(app, new HashMap<>());
        Intent intent = shadowOf(app).getNextStartedActivity();
        SearchHouseResultActivity activity = Robolectric.buildActivity(SearchHouseResultActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        // Rows plus the notice text mean both answers have arrived before the tabs are read.
        waitFor(() -> houses(list) > 0 && "关注最多".equals(((android.widget.TextView) activity.findViewById(R.id.tv_notice)).getText().toString()));
        TitleTabView first = activity.findViewById(R.id.rb_district);
        TitleTabView third = activity.findViewById(R.id.rb_housetype);
        // The tabs keep their district and housetype ids, but in this city the first reads 售价 and
        // the third 面积.
        assertEquals("售价", first.getText().toString());
        assertEquals("面积", third.getText().toString());

        third.performClick();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        IndexPopupWindow menu = (IndexPopupWindow) shadowOf(app).getLatestPopupWindow();
        View areas = menu.getContentView().findViewById(R.id.condition_housetype);
        // The area options sit in the housetype panel's condition list, with 不限 first.
        assertEquals(Arrays.asList("不限", "90㎡以下", "90-140㎡", "140㎡以上"), names(areas.findViewById(R.id.socialeye_condition_list)));

        activity.findViewById(R.id.rb_more).performClick();
        // The popup opened from the third tab is reused, so the wait checks that it is showing the
        // more tab's panel.
        waitFor(() -> menu.isShowing() && menu.getSelectedIndex() == R.id.rb_more);
        ExpandableListView more = menu.getContentView().findViewById(R.id.condition_listview);
        ExpandableListAdapter groups = more.getExpandableListAdapter();
        List<String> titles = new ArrayList<>();
        // Only the group titles are read: each group is a ConditionData, and its display name is
        // the title.
        for (int i = 0; i < groups.getGroupCount(); i++) titles.add(((ConditionData) groups.getGroup(i)).getDisplayName());
        assertEquals(Arrays.asList("销售状态", "物业类型"), titles);
    }
}
