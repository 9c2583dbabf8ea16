/*
 * Adds NewsColumnFragment for the loushi subcolumn to a bare FragmentActivity. After its list
 * loads from the test server, it checks that the list holds three NewsItem rows and a footer, in
 * news id order. It also checks that a row binds its title and date text.
 */
package com.ralsanex.platform.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import com.ralsanex.platform.news.bean.NewsEntry;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsColumnFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheNewsOfItsColumnFromTheServer() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsColumnFragment fragment = new NewsColumnFragment();
        Bundle args = new Bundle();
        args.putString("sub_column_name", "loushi");
        args.putString("sub_column_value", "楼市");
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so its view can be read right away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.listview)).getRefreshableView();
        // Polls up to 200 rounds while only the footer is present. Each round sleeps 25 ms and
        // advances the looper by 50 ms of virtual time.
        for (int i = 0; i < 200 && list.getAdapter().getCount() <= 1; i++) {
            Thread.sleep(25);
            // the pull-to-refresh header scrolls into place on delayed frames before it asks for the page
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // initLoadingView returns the display value passed in the arguments.
        assertEquals("楼市", fragment.initLoadingView());

        // the city's news (bj: n1, n2, n3), then the list footer
        ListAdapter adapter = list.getAdapter();
        // Three articles plus the footer. The footer comes last, so items 0 to 2 are the articles,
        // n1 first and n3 last.
        assertEquals(4, adapter.getCount());
        assertEquals("n1", ((NewsEntry.NewsItem) adapter.getItem(0)).news_id);
        assertEquals("n3", ((NewsEntry.NewsItem) adapter.getItem(2)).news_id);
        // Row 1 is the second article, and its date view shows both date and time.
        View row = adapter.getView(1, null, list);
        assertEquals("北京二手房成交回暖", ((TextView) row.findViewById(R.id.recomment_item_title)).getText().toString());
        assertEquals("2023-11-16 10:00", ((TextView) row.findViewById(R.id.recommend_date_text)).getText().toString());
    }
}
