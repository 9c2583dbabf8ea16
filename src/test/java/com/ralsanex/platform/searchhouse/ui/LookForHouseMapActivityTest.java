/*
 * Tests LookForHouseMapActivity switching between its map page and its list pages. Before each
 * test the city is fixed to Beijing, second-hand houses are enabled and AMap search privacy
 * consent is recorded. The test flips the cb_switch_map_or_list checkbox and the second-house
 * radio button, and after each switch finds the page on screen with shown. It then polls with
 * waitFor until rows pulls enough typed items out of that page's pull-to-refresh list.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.amap.api.services.core.ServiceSettings;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.AppConfig;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.mapsearch.ui.fragment.MapSearchNewHouseFragment;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.searchhouse.bean.SecondHandHouseListData;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LookForHouseMapActivityTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    @Before
    public void inBeijing() {
        // LocationConfig and AppConfig are static, so they are set in @Before, ahead of building
        // the activity.
        LocationConfig.cityCode = "bj";
        LocationConfig.cityName = "北京";
        AppConfig.showSecondHouse = true;
        // the served search SDK (9.x) refuses a PoiSearch until privacy is agreed (no app file does it)
        ServiceSettings.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        // Privacy display is recorded before agreement, and both calls take the application
        // context.
        ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about 10 seconds of real time; each round also moves the
        // looper's clock 25 ms, so posts that are delayed become due.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // the list's pull-to-refresh starts its request after a scroll animation (posted in 16 ms steps)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    private static Fragment shown(LookForHouseMapActivity activity) {
        // Returns the first fragment that is added and not hidden, or null; if more than one
        // qualifies, the manager's order decides.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** the rows of a page's list of the given kind (the list also holds a footer) */
    private static <T> List<T> rows(Fragment page, Class<T> kind) {
        // getRefreshableView gives the inner ListView. Before the first load its adapter can be
        // null, and the loop below then returns an empty list.
        PullToRefreshListView list = page.getView().findViewById(R.id.lv_new_house_list);
        Adapter adapter = ((ListView) list.getRefreshableView()).getAdapter();
        List<T> found = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // isInstance filters out items of other types, such as the footer, so the size counts
            // only rows of the requested kind.
            if (kind.isInstance(adapter.getItem(i))) {
                found.add(kind.cast(adapter.getItem(i)));
            }
        }
        return found;
    }

    @Test
    public void opensOnTheNewHouseMapAndSwitchesToTheListPagesFromTheStandIn() throws InterruptedException {
        // started as the home page's find-house button does
        final LookForHouseMapActivity activity = Robolectric.buildActivity(LookForHouseMapActivity.class,
                new Intent().setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox mapOrList = activity.findViewById(R.id.cb_switch_map_or_list);
        // The activity opens with the checkbox checked, on the map page.
        assertTrue(mapOrList.isChecked());
        assertTrue(shown(activity) instanceof MapSearchNewHouseFragment);

        // unchecked: the new-house list, the city's houses from the stand-in
        mapOrList.setChecked(false);
        // A fragment commit is applied asynchronously, so the looper is idled before asking which
        // page is shown.
        shadowOf(Looper.getMainLooper()).idle();
        final Fragment newList = shown(activity);
        assertTrue(newList instanceof NewHousesListFragment);
        // The wait asks for at least four rows rather than any, since the houses arrive before the
        // tags row.
        waitFor(() -> rows(newList, NewHouseInfo.class).size() >= 4); // the houses, then the hot tags (a second request)
        List<NewHouseInfo> houses = rows(newList, NewHouseInfo.class);
        // the city's three houses, then the row of the stand-in's hot tags
        assertEquals(4, houses.size());
        assertEquals("翠湖花园", houses.get(0).name);
        // The fourth row is the special-tags row, flagged by isHouseSpecialTags.
        assertTrue(houses.get(3).isHouseSpecialTags);
        assertEquals(3, houses.get(3).houseSpecialTags.size());

        // second-hand houses, checked: their list
        activity.findViewById(R.id.rb_second_house).performClick();
        // The house kind is switched first, so the checkbox change that follows acts for
        // second-hand houses.
        mapOrList.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        final Fragment secondList = shown(activity);
        assertTrue(secondList instanceof SecondHandHouseListFragment);
        // The new-house list is no longer visible after the switch.
        assertFalse(newList.isVisible());
        waitFor(() -> !rows(secondList, SecondHandHouseListData.class).isEmpty());
        List<SecondHandHouseListData> second = rows(secondList, SecondHandHouseListData.class);
        assertEquals(4, second.size());
        assertEquals("南北通透三居", second.get(0).housetitle);
    }
}
