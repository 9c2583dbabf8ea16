/*
 * Opens the building dynamics screen for a building id and waits for its pull-to-refresh list to
 * finish loading from the test server. For building 101 the adapter holds date rows, each followed
 * by its news rows; a news row opens its link in a VIEW intent. For building 999 the list stays
 * empty and the empty page is shown instead of the error view. The helper rows() counts only the
 * adapter's HouseDynamicData items, so header views never affect the counts.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.news.bean.HouseDynamicData;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The Config annotation installs ShadowWeiboSsoSdk, so the Weibo SSO SDK runs through that shadow
 * while the activity is up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class HouseDynamicActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * The hid extra picks the building; the city, name and hasCar extras are the same in every
     * test.
     */
    private static HouseDynamicActivity open(String hid) {
        return Robolectric.buildActivity(HouseDynamicActivity.class, new Intent()
                .putExtra("hid", hid).putExtra("city", "bj").putExtra("houseName", "翠湖花园")
                .putExtra("hasCar", false)).setup().get();
    }

    /**
     * Polls up to 200 times, each round sleeping 25 ms and then advancing the looper's clock by 50
     * ms rather than only running tasks already due.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // the pull-to-refresh list starts its refresh after its scroll animation
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Counts only items that are HouseDynamicData. The five counted below are two date rows plus
     * three news rows, so date rows are such items too.
     */
    private static int rows(ListView list) {
        int n = 0;
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof HouseDynamicData) n++;
        }
        return n;
    }

    @Test
    public void listsTheBuildingsDynamicsByDayAndOpensANewsLink() throws InterruptedException {
        HouseDynamicActivity activity = open("101");
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_house_dynamic)).getRefreshableView();
        waitFor(() -> rows(list) > 0);

        assertEquals("楼盘动态", ((TextView) activity.findViewById(R.id._title)).getText().toString());
        // two days, each a date row over its news: 2023-11-15 (two), 2023-11-10 (one live replay)
        assertEquals(5, rows(list));
        // Adapter positions start after the header views. first is the newer day's date row, first
        // + 1 its first news row, first + 3 the older day's date row, and first + 4 the replay
        // below it.
        int first = list.getHeaderViewsCount();
        ListAdapter adapter = list.getAdapter();
        View day = adapter.getView(first, null, list);
        assertEquals("2023-11-15", ((TextView) day.findViewById(R.id.tv_date)).getText().toString());
        View news = adapter.getView(first + 1, null, list);
        assertEquals("翠湖花园二期加推两栋", ((TextView) news.findViewById(R.id.tv_desc)).getText().toString());
        // An ordinary news row hides the live status label; the replay row shows it along with its
        // text.
        assertEquals(View.GONE, news.findViewById(R.id.tv_live_status).getVisibility());
        View live = adapter.getView(first + 4, null, list);
        assertEquals(View.VISIBLE, live.findViewById(R.id.tv_live_status).getVisibility());
        assertEquals("直播回放", ((TextView) live.findViewById(R.id.tv_live_status)).getText().toString());

        // a news row opens its link
        list.performItemClick(news, first + 1, first + 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The started intent's data is exactly the clicked item's url.
        assertEquals(((HouseDynamicData) adapter.getItem(first + 1)).getUrl(), next.getDataString());
    }

    @Test
    public void aBuildingWithoutDynamicsShowsTheEmptyPage() throws InterruptedException {
        HouseDynamicActivity activity = open("999");
        final PullToRefreshListView refresh = activity.findViewById(R.id.lv_house_dynamic);
        final View empty = activity.findViewById(R.id.view_empty_layout);
        // The first refresh is already running right after setup, before any reply has been
        // handled.
        assertEquals(true, refresh.isRefreshing());
        // Both conditions are awaited, because the empty view is shown only once the empty reply
        // has been handled.
        waitFor(() -> !refresh.isRefreshing() && empty.getVisibility() == View.VISIBLE);

        // The load layout stays visible to host the empty view, while the error view stays hidden,
        // which tells an empty answer apart from a failed one.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.load_layout).getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_loading_error).getVisibility());
        assertEquals(0, rows(refresh.getRefreshableView()));
    }
}
