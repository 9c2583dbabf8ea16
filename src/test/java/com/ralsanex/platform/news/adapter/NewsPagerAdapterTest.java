/*
 * Checks NewsPagerAdapter with two subcolumns. Page titles come from each subcolumn's value, and
 * the second page is a NewsItemFragment. The first page is a NewsTopFragment whose list, once
 * loaded from the test server for city bj, holds a headline row, three topic articles and a
 * load-more footer. The pager sits in a bare FragmentActivity and gets a generated id, because a
 * fragment pager attaches its pages under its container id.
 */
package com.ralsanex.platform.news.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.news.bean.NewsEntry;
import com.ralsanex.platform.news.fragment.NewsItemFragment;
import com.ralsanex.platform.news.fragment.NewsTopFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsPagerAdapterTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Only the subcolumn key and its display value are set, which is all this test reads.
     */
    private static NewsEntry.NewsSubcolumn column(String subcolumn, String value) {
        NewsEntry.NewsSubcolumn column = new NewsEntry.NewsSubcolumn();
        column.subcolumn = subcolumn;
        column.value = value;
        return column;
    }

    @Test
    public void firstPageIsTheTopNewsWithItsHeadlineOverTheTopicList() throws InterruptedException {
        // The static city code must be set before the pager creates its pages.
        LocationConfig.currentCityCode = "bj";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        List<NewsEntry.NewsSubcolumn> columns = new ArrayList<>();
        columns.add(column("topic", "头条"));
        columns.add(column("loushi", "楼市"));
        NewsPagerAdapter adapter = new NewsPagerAdapter(activity.getSupportFragmentManager(), columns);
        pager.setAdapter(adapter);
        // Idling lets the pager commit its page fragments before their views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("楼市", adapter.getPageTitle(1));
        assertTrue(adapter.getItem(1) instanceof NewsItemFragment);
        NewsTopFragment top = (NewsTopFragment) adapter.getItem(0);
        ListView list = ((PullToRefreshListView) top.getView().findViewById(R.id.listview)).getRefreshableView();
        // Polls up to 200 × 25 ms until the list has at least four rows, idling so loaded data
        // reaches it. There is no failure on timeout, so the count assertion below catches a
        // missing load.
        for (int i = 0; i < 200 && list.getAdapter().getCount() < 4; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the headline row, then the topic list (bj: n1, n2, n3), then the load-more footer
        ListAdapter rows = list.getAdapter();
        assertEquals(1 + 3 + 1, rows.getCount());
        View headline = rows.getView(0, null, list);
        assertEquals("今日头条", ((TextView) headline.findViewById(R.id.recomment_item_title)).getText().toString());
        // Index 2 is the second topic article, after the headline at 0 and the first article at 1.
        View item = rows.getView(2, null, list);
        assertEquals("北京二手房成交回暖", ((TextView) item.findViewById(R.id.recomment_item_title)).getText().toString());
        assertEquals("上月二手房成交量环比上涨。", ((TextView) item.findViewById(R.id.recomment_item_desc)).getText().toString());
    }
}
