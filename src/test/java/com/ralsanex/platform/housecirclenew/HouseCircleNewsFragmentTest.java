/*
 * Robolectric tests that drive the circle tab of MainActivity against the server started by
 * ServerRule and check the rows that come back. Each test clicks the circle tab, then polls with
 * idle(), find() and layOut() until the wanted fragment and its RecyclerView hold data. Once data
 * is there, the test measures and lays out the list so its view holders exist, reads texts from
 * bound rows and clicks one. It then checks the Intent that the click started. AppInitializer.init
 * and ClickDebounce.open run before any click in both tests.
 */
package com.ralsanex.platform.housecirclenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralsanex.platform.ClickDebounce;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.housecirclenew.adapter.HouseCircleAdapterNew;
import com.ralsanex.platform.housecirclenew.model.HouseCircleItem;
import com.ralsanex.platform.ui.live.TRTCLiveActivity;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HouseCircleNewsFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Depth-first search over a fragment manager and the child managers of every added fragment,
     * returning the first fragment of the type whose view exists, or null. When visible is true, a
     * match must also have its user-visible hint set, so an offscreen pager column that has
     * already been created is skipped.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type, boolean visible) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && (!visible || f.getUserVisibleHint())) return type.cast(f);
            // Only added fragments are searched into, because a child manager of a detached
            // fragment is not walked.
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type, visible);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /**
     * One polling step. The real sleep gives background network threads time to deliver their
     * answers. idleFor then advances the paused main looper by 20 ms and runs whatever became due,
     * such as posted callbacks and delayed tasks.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Forces a 1080×1920 measure and layout of the whole window, so that the pager and its pages
     * have sizes and their fragments create and bind their views.
     */
    private static void layOut(MainActivity main) {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aNewsColumnOfTheCircleTabListsTheCitysNewsAndARowOpensItsPage() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClickDebounce.open();
        main.findViewById(R.id.tab_item_circle).performClick();

        HouseCircleInfoFragmentNew circle = null;
        // Up to 400 steps of at least 45 ms each, roughly 18 s, for the circle fragment to appear
        // anywhere under the activity; visibility is not required for it.
        for (int i = 0; i < 400 && circle == null; i++) {
            idle();
            circle = find(main.getSupportFragmentManager(), HouseCircleInfoFragmentNew.class, false);
        }
        assertNotNull("the circle tab shows no house circle", circle);
        ViewPager pager = circle.getView().findViewById(R.id.house_circle_viewPager);
        // Waits until the pager adapter exists and has more than one column before counting them,
        // since an early adapter may still be empty.
        for (int i = 0; i < 400 && (pager.getAdapter() == null || pager.getAdapter().getCount() < 2); i++) idle();
        assertEquals("columns of the circle tab", 10, pager.getAdapter().getCount());
        // Switches to the second column. The loop below finds the news fragment there only once
        // its visible hint is set.
        pager.setCurrentItem(1);
        layOut(main);

        RecyclerView rows = null;
        // Up to 1200 steps, because the column's fragment, its view and its first network page all
        // arrive asynchronously. The loop also continues while the list holds at most one item, so
        // a lone placeholder row is not accepted as data.
        for (int i = 0; i < 1200 && (rows == null || rows.getAdapter().getItemCount() <= 1); i++) {
            idle();
            HouseCircleNewsFragment news = find(circle.getChildFragmentManager(), HouseCircleNewsFragment.class, true);
            rows = news == null ? null : news.getView().findViewById(R.id.recyclerView);
            // Lays the window out again while no visible news fragment is found, so the newly
            // selected page gets measured and attached.
            if (rows == null) layOut(main);
        }
        assertNotNull("no news column of the circle tab is shown", rows);
        // bj's news in news.json: n1, n2, n3 (n4 is sh's), on the first page of ten.
        List<HouseCircleItem> items = ((HouseCircleAdapterNew) rows.getAdapter()).getData();
        assertEquals(3, items.size());
        assertEquals("n1", items.get(0).getId());
        assertEquals("n3", items.get(2).getId());

        // An AT_MOST height lets the RecyclerView bind as many rows as fit in 1920 px. Without
        // this pass, findViewHolderForAdapterPosition returns null for every position.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("海淀新盘翠湖花园开盘", ((TextView) first.findViewById(R.id.text_title)).getText().toString());
        assertEquals("编辑部", ((TextView) first.findViewById(R.id.tv_from)).getText().toString());

        first.performClick();
        // The click must start WebViewActivity with a url extra built from the server's base URL
        // and the row's id, here news/n1.html.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(SERVER.server().baseUrl() + "news/n1.html", detail.getStringExtra("url"));
    }

    @Test
    public void theHotColumnShownFirstListsTheCitysRowsOfEachKindAndALiveRowOpensItsRoom() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClickDebounce.open();
        main.findViewById(R.id.tab_item_circle).performClick();

        // The hot column is expected to be shown by default, so this test never changes the pager
        // page. It searches the whole activity for a visible HouseCircleHotFragment, laying out on
        // every step until its adapter data is non-empty.
        RecyclerView rows = null;
        for (int i = 0; i < 1200 && (rows == null || ((HouseCircleAdapterNew) rows.getAdapter()).getData().isEmpty()); i++) {
            idle();
            HouseCircleHotFragment hot = find(main.getSupportFragmentManager(), HouseCircleHotFragment.class, true);
            rows = hot == null ? null : hot.getView().findViewById(R.id.recyclerView);
            layOut(main);
        }
        assertNotNull("the circle tab does not open on its hot column", rows);
        // v70/circle/flow.json answers bj's rows: the news of content_circle_news.json (n1, n2, n3; n4 is sh's), then
        // one of each other kind (content_circle_rows.json): live, morning brief, topic, banner, VR, offers
        HouseCircleAdapterNew adapter = (HouseCircleAdapterNew) rows.getAdapter();
        List<HouseCircleItem> items = adapter.getData();
        // Expected item type of each row, in adapter data order. Its nine entries fix the row
        // count at three news rows followed by the six other kinds.
        int[] kinds = {9, 10, 8, 3, 6, 7, 11, 12, 13};
        assertEquals(kinds.length, items.size());
        for (int i = 0; i < kinds.length; i++) assertEquals(kinds[i], items.get(i).getItemType());
        assertEquals("n1", items.get(0).getId());
        assertEquals("n3", items.get(2).getId());

        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        // Adapter positions include header views while getData() indexes do not, so the first data
        // row sits at getHeaderLayoutCount(). The live row is three further on, right after the
        // three news rows.
        View first = rows.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView;
        assertEquals("海淀新盘翠湖花园开盘", ((TextView) first.findViewById(R.id.text_title)).getText().toString());
        assertEquals("2023-11-15 06:13", ((TextView) first.findViewById(R.id.time)).getText().toString());
        assertEquals("新房", ((TextView) first.findViewById(R.id.iv_type_flag)).getText().toString());
        View live = rows.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + 3).itemView;
        // The live row shows its viewer count as a plain number. Clicking it must open
        // TRTCLiveActivity with the room id r5 as the room_id extra.
        assertEquals("1260", ((TextView) live.findViewById(R.id.fun_num)).getText().toString());
        live.performClick();
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(TRTCLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("r5", room.getStringExtra("room_id"));
    }
}
