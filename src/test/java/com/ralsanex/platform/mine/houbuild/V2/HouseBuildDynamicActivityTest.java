/*
 * Exercises the newer dynamics screen against the shared test server; it keeps a normal list and
 * an explore-house list in separate fragments. Each test first points EIMInit.context at the
 * application, then builds the activity with hid and city extras and polls with waitFor until the
 * adapter it needs has rows. The tests check the first page with the server-supplied type tabs and
 * the switch to the explore fragment. They also check that a refresh turns load more back on after
 * the last explore page, and that a destroyed screen's rows ignore a later follow.
 */
package com.ralsanex.platform.mine.houbuild.V2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralratra.chat.EIMInit;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.event.ChangeNotifier;
import com.ralsanex.platform.mine.houbuild.HouseBuildAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HouseBuildDynamicActivityTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    /**
     * Uses the same polling as the older screen's test: up to 400 rounds of a 25 ms real sleep,
     * then 25 ms of main-looper time, about 10 s in all. A timeout is left for the next assertion
     * to report.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    @Test
    public void listsTheDynamicsWithTheServersTypeTabsAndSwitchesToExploreHouse() throws Exception {
        // the title bar's message badge reads the chat SDK's preferences
        EIMInit.context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseBuildDynamicActivity.class)
                .putExtra(HouseBuildDynamicActivity.HID, "101").putExtra(HouseBuildDynamicActivity.CITY, "bj");
        HouseBuildDynamicActivity activity = Robolectric.buildActivity(HouseBuildDynamicActivity.class, intent).setup().get();
        // getHid must return the hid passed in the intent extra.
        assertEquals("101", activity.getHid());
        RecyclerView list = activity.findViewById(R.id.house_build_rv);
        // The adapter may not be attached yet, so it is checked for null before its rows are
        // counted.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(4, list.getAdapter().getItemCount());
        RecyclerView tabs = activity.findViewById(R.id.rv_tabs);
        // The tab list holds 3 entries, built from the types the server returns.
        assertEquals(3, tabs.getAdapter().getItemCount());

        // The tab switch is run by idling the main looper before the fragments' hidden states are
        // read.
        activity.findViewById(R.id.tab_explore_house).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragments are picked out by class from the manager's list. Both must be present,
        // because the normal one is expected to be hidden, not removed.
        Fragment normal = null, explore = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NormalDynamicFragment) normal = f;
            if (f instanceof ExploreHouseDynamicFragment) explore = f;
        }
        assertTrue(normal.isHidden());
        assertTrue(!explore.isHidden());
    }

    @Test
    public void aRefreshAfterTheLastExplorePageLoadsMoreAgain() throws Exception {
        // EIMInit.context is set before the activity starts, as in the first test.
        EIMInit.context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseBuildDynamicActivity.class)
                .putExtra(HouseBuildDynamicActivity.HID, "101").putExtra(HouseBuildDynamicActivity.CITY, "bj");
        HouseBuildDynamicActivity activity = Robolectric.buildActivity(HouseBuildDynamicActivity.class, intent).setup().get();
        // There is no explicit idle here, because waitFor advances the main looper while it polls
        // for the explore list's rows.
        activity.findViewById(R.id.tab_explore_house).performClick();
        RecyclerView items = activity.findViewById(R.id.rv_widget_explore_house);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 0);
        SmartRefreshLayout smart = activity.findViewById(R.id.explore_house_refresh_layout);
        // Loading more until the last page turns load more off on the explore refresh layout.
        smart.autoLoadMore(0);
        waitFor(() -> !smart.isEnableLoadMore());
        assertFalse(smart.isEnableLoadMore());
        // A refresh reloads from the first page, after which load more must be enabled again.
        smart.autoRefresh(0);
        waitFor(smart::isEnableLoadMore);
        assertTrue(smart.isEnableLoadMore());
    }

    @Test
    public void aClosedScreensListIgnoresALaterFollow() throws Exception {
        EIMInit.context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseBuildDynamicActivity.class)
                .putExtra(HouseBuildDynamicActivity.HID, "101").putExtra(HouseBuildDynamicActivity.CITY, "bj");
        // The controller is kept so the activity can be torn down later in the test.
        ActivityController<HouseBuildDynamicActivity> controller = Robolectric.buildActivity(HouseBuildDynamicActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.house_build_rv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        HouseBuildAdapter adapter = (HouseBuildAdapter) list.getAdapter();
        // The adapter reference outlives the destroyed activity and is inspected after the follow
        // notice.
        controller.pause().stop().destroy();

        // following the first post's author elsewhere no longer reaches the closed screen's rows
        ChangeNotifier.getInstance().notifyChanged("u1", "1");
        // The first row's is_attention value must still read "0" after user u1 is reported as
        // followed.
        assertEquals("0", adapter.getData().get(0).info.is_attention);
    }
}
