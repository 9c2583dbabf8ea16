/*
 * Opens RanklistActivity and drives its loading by hand. It polls for up to about 20 seconds,
 * presses any visible empty or error retry, lays out the window so the tab pages and rows are
 * built, and searches the child fragments for the page tagged 0. It then checks the two tabs, the
 * one ranked list row, and that clicking that row opens RanlListDetailActivity with the list id.
 */
package com.ralsanex.platform.ranklist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RanklistActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheCitysRankTabsAndTheFirstTabsListsThenOpensOne() throws Exception {
        RanklistActivity activity = Robolectric.buildActivity(RanklistActivity.class).setup().get();
        // RanklistFragment sits in the activity's container; its child fragment manager holds one
        // page fragment per tab.
        RanklistFragment ranklist = (RanklistFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ranklist_container);
        RecyclerView lists = null;
        // Up to 800 rounds of 25 ms. The loop stops once the first tab's RecyclerView has items.
        for (int i = 0; i < 800 && (lists == null || lists.getAdapter().getItemCount() == 0); i++) {
            // If an empty or error state is showing, its view is clicked to retry the load.
            for (View retry : new View[]{activity.findViewById(R.id.emptyBtn), activity.findViewById(R.id.errorLayout)}) {
                if (retry != null && retry.isShown()) retry.performClick();
            }
            for (Fragment page : ranklist.getChildFragmentManager().getFragments()) {
                // The first tab's page has its root view tagged with the Integer 0. Comparing from
                // Integer.valueOf(0) also handles a page whose tag is null.
                if (page instanceof RanklistItemFragment && page.getView() != null && Integer.valueOf(0).equals(page.getView().getTag())) {
                    lists = page.getView().findViewById(R.id.recyclerView);
                }
            }
            // Measuring and laying out the whole window each round lets the pager create its pages
            // and the lists bind their rows.
            View decor = activity.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        SlidingTabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        // Tab index 1 is the second tab; the first tab's title is not checked.
        assertEquals("房源关注榜", tabs.getTitleView(1).getText().toString());
        assertEquals(1, lists.getAdapter().getItemCount());
        // measure(0, 0) gives both dimensions an UNSPECIFIED spec. The layout after it creates the
        // first child row read below.
        lists.measure(0, 0);
        lists.layout(0, 0, 1080, 1920);
        View row = lists.getChildAt(0);
        assertEquals("北京热销楼盘TOP2", ((TextView) row.findViewById(R.id.tv_sub_title)).getText().toString());
        assertEquals("望京新城", ((TextView) row.findViewById(R.id.tv_l_name)).getText().toString());

        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RanlListDetailActivity.class.getName(), next.getComponent().getClassName());
        // parameter_key carries the id of the clicked list, 501.
        assertEquals("501", next.getStringExtra("parameter_key"));
    }
}
