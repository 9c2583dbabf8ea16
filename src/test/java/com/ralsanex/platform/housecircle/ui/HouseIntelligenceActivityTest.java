/*
 * Checks the older flip-style feed screen, started with no extras. Its RecyclerView uses a
 * FlipLayoutManager, has no adapter and starts with load-more disabled, and a direct call to
 * onLoadMore then turns load-more on. Nothing is awaited, because every assertion is about state
 * the screen sets during setup or in that call.
 */
package com.ralsanex.platform.housecircle.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.view.flipview.FlipLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older flip feed (nothing starts it; HouseCircleFragment opens HouseIntelligenceActivity2): it fetches nothing and shows an empty feed. */
@RunWith(RobolectricTestRunner.class)
public class HouseIntelligenceActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void opensAnEmptyFlipFeedWithLoadMoreOffUntilItAsksForMore() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseIntelligenceActivity.class);
        HouseIntelligenceActivity activity = Robolectric.buildActivity(HouseIntelligenceActivity.class, intent)
                .setup().get();
        RecyclerView feed = activity.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        assertTrue(feed.getLayoutManager() instanceof FlipLayoutManager);
        assertNull(feed.getAdapter());
        assertFalse(refresh.isEnableLoadMore());

        // onLoadMore is called directly rather than through a swipe. The assertions around it show
        // the call moves the refresh layout's load-more flag from false to true.
        activity.onLoadMore();
        assertTrue(refresh.isEnableLoadMore());
    }
}
