/*
 * Robolectric tests for the house news screen, which open() starts with a house id, a city and a
 * house name. Its list is the inner ListView of a PullToRefreshListView, so data positions are
 * offset by the header views it adds. waitUntil advances the main looper's clock as it polls,
 * which the list's delayed refresh needs. One test reads two days of news in order; the other
 * opens a house with none and expects the empty page.
 */
package com.ralsanex.platform.searchhouse.details;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.searchhouse.details.bean.HousesStateBean;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class HousesStateActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static HousesStateActivity open(String hid, String city) {
        return Robolectric.buildActivity(HousesStateActivity.class, new Intent()
                .putExtra("hid", hid).putExtra("city", city).putExtra("houseName", "翠湖花园")).setup().get();
    }

    /**
     * Runs up to 200 rounds. idleFor moves the paused looper's clock forward 50 ms each time, so
     * tasks posted with a delay become due; a plain idle() would leave them waiting.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // the pull-to-refresh list starts its refresh after its header has scrolled in
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    @Test
    public void showsTheHousesNewsDayByDayNumberedInOrder() throws InterruptedException {
        HousesStateActivity activity = open("101", "bj");
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.ll_housesstate_list)).getRefreshableView();
        // The null check comes first because the adapter can be read before any data has arrived,
        // and && keeps isEmpty from being called on null.
        waitUntil(() -> list.getAdapter() != null && !list.getAdapter().isEmpty());

        assertEquals("楼盘动态", ((TextView) activity.findViewById(R.id._title)).getText().toString());
        ListAdapter adapter = list.getAdapter();
        // house 101's two days (the footer row follows them)
        assertEquals("2023-11-15", ((HousesStateBean) adapter.getItem(list.getHeaderViewsCount())).getDate());
        View row = adapter.getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("2023-11-10", ((TextView) row.findViewById(R.id.tv_houses_state_date)).getText().toString());
        // the items run on in one sequence across the days
        LinearLayout items = row.findViewById(R.id.ll_houses_state_items);
        // Numbering continues across days, so the second day's first item being 3 means the first
        // day held items 1 and 2.
        assertEquals("3. 置业顾问直播答疑", ((TextView) items.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.load_layout).getVisibility());
    }

    @Test
    public void aHouseWithoutNewsShowsTheEmptyPage() throws InterruptedException {
        HousesStateActivity activity = open("999", "bj");
        final View empty = activity.findViewById(R.id.view_empty_layout);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, empty.getVisibility());
        // Unlike the filled case, the load layout stays visible here while the list is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.load_layout).getVisibility());
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.ll_housesstate_list)).getRefreshableView();
        assertEquals(View.GONE, list.getVisibility());
    }
}
