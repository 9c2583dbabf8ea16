/*
 * Adds HeadLineFragment for the toutiao subcolumn to a bare FragmentActivity and waits for its
 * list to load from the test server. It then checks the row models: a title bean first, then
 * content beans for the column's articles. It also checks the bound row and that tapping a row
 * with a web link starts WebViewActivity with that link. The subcolumn name and display value
 * reach the fragment only through its arguments bundle, which must be set before the fragment is
 * added.
 */
package com.ralsanex.platform.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.news.adapter.NewsHeadLineAdapter;
import com.ralsanex.platform.news.bean.NewsEntry;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeadLineFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheColumnsHeadlinesFromTheServerAndOpensTheLinkOfOne() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HeadLineFragment fragment = new HeadLineFragment();
        Bundle args = new Bundle();
        args.putString("sub_column_name", "toutiao");
        args.putString("sub_column_value", "头条");
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so getView is already non-null on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.listview)).getRefreshableView();
        // Loops while the list has at most one row, which is the footer alone, for at most 200
        // rounds. It stops as soon as data rows join the footer.
        for (int i = 0; i < 200 && list.getAdapter().getCount() <= 1; i++) {
            Thread.sleep(25);
            // the pull-to-refresh header scrolls into place on delayed frames before it asks for the page
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // initLoadingView returns the display value given in the arguments.
        assertEquals("头条", fragment.initLoadingView());

        // the title row, then the column's news of the city (bj: n1, n2, n3), then the list footer
        ListAdapter adapter = list.getAdapter();
        // Five rows: the title row, three articles, then the footer.
        assertEquals(5, adapter.getCount());
        NewsEntry.HeadLineBean title = (NewsEntry.HeadLineBean) adapter.getItem(0);
        assertEquals("今日头条", title.title);
        assertEquals(NewsHeadLineAdapter.ItemHeadLineType.TITLE_INFO, title.headLineType);
        NewsEntry.HeadLineBean first = (NewsEntry.HeadLineBean) adapter.getItem(1);
        assertEquals(NewsHeadLineAdapter.ItemHeadLineType.CONTENT_LIST, first.headLineType);
        assertEquals("北京二手房成交回暖", ((NewsEntry.HeadLineBean) adapter.getItem(2)).title);
        assertEquals("望京新城加推楼栋", ((NewsEntry.HeadLineBean) adapter.getItem(3)).title);

        // Position 1 binds the first article, n1, whose link is what the click below opens.
        View row = adapter.getView(1, null, list);
        assertEquals("海淀新盘翠湖花园开盘", ((TextView) row.findViewById(R.id.recommend_item_title)).getText().toString());
        assertEquals("翠湖花园今日开盘，均价六万五。", ((TextView) row.findViewById(R.id.recommend_item_desc)).getText().toString());
        assertEquals("12-14", ((TextView) row.findViewById(R.id.recommend_date_text)).getText().toString());

        // a row with a web link opens it in the app's web screen
        list.performItemClick(row, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The url extra is also the assertion message, so a mismatch prints the actual link.
        assertTrue(started.getStringExtra("url"), started.getStringExtra("url").endsWith("news/n1.html"));
    }
}
