/*
 * Two Robolectric tests of NewsItemFragment for the loushi column in city bj. The first pumps the
 * main looper until the list has three news rows plus the load-more footer and checks a row's
 * title. It then clicks a row and expects that row's link handed to WebViewActivity as the url
 * extra. The second caps the fragment at CREATED so it never builds its view, then removes it and
 * expects it gone without an exception.
 */
package com.ralsanex.platform.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.news.bean.NewsEntry;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsItemFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsItsColumnsNewsAndOpensATappedArticleLink() throws InterruptedException {
        LocationConfig.currentCityCode = "bj";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsItemFragment fragment = new NewsItemFragment();
        Bundle args = new Bundle();
        args.putString("news_top_title_key", "loushi");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.listview)).getRefreshableView();
        // Each round sleeps 25 ms of real time, then runs with idle() only the main-looper tasks
        // already due, for at most 200 rounds; it stops at three adapter rows.
        for (int i = 0; i < 200 && list.getAdapter().getCount() < 3; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the city's news (bj: n1, n2, n3), under them the load-more footer
        ListAdapter adapter = list.getAdapter();
        // No header row precedes the news here, so n1 sits at position 0 and the footer is the
        // fourth row.
        assertEquals(3 + 1, adapter.getCount());
        assertEquals("n1", ((NewsEntry.NewsItem) adapter.getItem(0)).news_id);
        View row = adapter.getView(1, null, list);
        assertEquals("北京二手房成交回暖", ((TextView) row.findViewById(R.id.recomment_item_title)).getText().toString());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.listview).getVisibility());

        // a row with a link opens it in the app's web screen
        list.performItemClick(adapter.getView(2, null, list), 2, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The url extra must equal the tapped item's own link field, whatever that value is.
        assertEquals(((NewsEntry.NewsItem) adapter.getItem(2)).link, next.getStringExtra("url"));
    }

    @Test
    public void aColumnRemovedBeforeItsViewWasMadeGoesAwayWithoutACrash() {
        LocationConfig.currentCityCode = "bj";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsItemFragment fragment = new NewsItemFragment();
        Bundle args = new Bundle();
        args.putString("news_top_title_key", "loushi");
        fragment.setArguments(args);
        FragmentManager fm = activity.getSupportFragmentManager();
        // as a pager that creates its pages ahead but only shows the current one
        fm.beginTransaction().add(android.R.id.content, fragment, "column")
                .setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow();
        assertNull(fragment.getView());

        // The test passes only if removing a fragment that never had a view throws nothing; the
        // tag lookup then confirms the fragment left the manager.
        fm.beginTransaction().remove(fragment).commitNow();
        assertNull(fm.findFragmentByTag("column"));
    }
}
