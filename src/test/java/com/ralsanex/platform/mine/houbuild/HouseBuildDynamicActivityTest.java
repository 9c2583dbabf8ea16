/*
 * Drives the building dynamics screen against the server that ServerRule starts for the class.
 * Each test opens the activity through controller with city and hid extras, then polls with
 * waitFor until the server's reply has reached the RecyclerView before asserting. The tests cover
 * the first page and a tab reload, the empty view for a city with no data, and the last page
 * during load more. They also check that a destroyed screen no longer reacts to sign-in or follow
 * changes.
 */
package com.ralsanex.platform.mine.houbuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.event.ChangeNotifier;
import com.ralsanex.platform.widget.LoadLayout;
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

    /**
     * As a class rule, one server instance is shared by every test in this class.
     */
    @ClassRule
    public static ServerRule server = new ServerRule();

    /**
     * Polls up to 400 times. Each round sleeps 25 ms of real time so the reply can arrive, then
     * advances the main looper clock by 25 ms to run posted and delayed work. That bounds the wait
     * at about 10 s; if the condition is still false, waitFor returns quietly and the next
     * assertion fails.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    private static HouseBuildDynamicActivity start(String city, String hid) {
        return controller(city, hid).get();
    }

    private static ActivityController<HouseBuildDynamicActivity> controller(String city, String hid) {
        // as the house detail's dynamics block (HouseDynamicView) starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseBuildDynamicActivity.class)
                .putExtra("city", city).putExtra("hid", hid);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // first request is already under way when the controller is returned.
        return Robolectric.buildActivity(HouseBuildDynamicActivity.class, intent).setup();
    }

    @Test
    public void listsTheBuildingsDynamicsAndReloadsForATab() throws Exception {
        HouseBuildDynamicActivity activity = start("bj", "101");
        RecyclerView list = activity.findViewById(R.id.house_build_rv);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.house_build_all).isSelected());

        // The list is measured and laid out by hand at 1080 × 4000 pixels. Without a layout pass,
        // RecyclerView binds no view holders and findViewHolderForAdapterPosition would return
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View picture = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("置业顾问小王", ((TextView) picture.findViewById(R.id.homeower_name)).getText().toString());
        // a "laike" poster with a 400 number gets the call button
        assertEquals(View.VISIBLE, picture.findViewById(R.id.item_call_btn).getVisibility());
        // Row 2 is checked through its item_view_title view rather than the poster name used for
        // row 0.
        View link = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("翠湖花园取得预售证", ((TextView) link.findViewById(R.id.item_view_title)).getText().toString());

        // Selecting the picture tab needs an idle main looper before its selected state shows, and
        // it starts a new request that fills the list again.
        activity.findViewById(R.id.house_build_pic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.house_build_pic).isSelected());
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aCityWithoutDynamicsShowsTheEmptyView() throws Exception {
        // City "xx" gets no rows from the server, so once loading stops, LoadLayout shows its
        // emptyLayout child and the adapter stays at 0 rows.
        HouseBuildDynamicActivity activity = start("xx", "1");
        LoadLayout load = activity.findViewById(R.id.load_layout);
        waitFor(() -> !load.isLoading());
        assertEquals(View.VISIBLE, load.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.house_build_rv)).getAdapter().getItemCount());
    }

    @Test
    public void reachingTheLastPageKeepsPullToRefresh() throws Exception {
        HouseBuildDynamicActivity activity = start("bj", "101");
        RecyclerView list = activity.findViewById(R.id.house_build_rv);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        SmartRefreshLayout smart = activity.findViewById(R.id.house_build_smart);
        // autoLoadMore(0) asks for the next page at once, and the wait ends when the screen turns
        // load more off on the last page.
        smart.autoLoadMore(0);
        waitFor(() -> !smart.isEnableLoadMore());
        assertEquals(4, list.getAdapter().getItemCount());
        // Load more is off but pull to refresh stays on, and the list still holds the first page's
        // 4 rows.
        assertTrue(smart.isEnableRefresh());
    }

    @Test
    public void aClosedScreenIgnoresALaterSignIn() throws Exception {
        ActivityController<HouseBuildDynamicActivity> controller = controller("bj", "101");
        RecyclerView list = controller.get().findViewById(R.id.house_build_rv);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The screen is torn down while the test keeps a reference to its list.
        controller.pause().stop().destroy();

        // a sign-in elsewhere after the screen was closed leaves its list alone and asks nothing for it
        UserManager.getInstance().setLoginChanged(true);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aClosedScreensListIgnoresALaterFollow() throws Exception {
        ActivityController<HouseBuildDynamicActivity> controller = controller("bj", "101");
        RecyclerView list = controller.get().findViewById(R.id.house_build_rv);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The adapter is kept past destroy so its first row can be read after the follow notice.
        HouseBuildAdapter adapter = (HouseBuildAdapter) list.getAdapter();
        controller.pause().stop().destroy();

        // following the first post's author elsewhere no longer reaches the closed screen's rows
        ChangeNotifier.getInstance().notifyChanged("u1", "1");
        // The first row's is_attention value must still read "0" after user u1 is reported as
        // followed.
        assertEquals("0", adapter.getData().get(0).info.is_attention);
    }
}
