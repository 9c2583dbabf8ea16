/*
 * Hosts NewsFirstFragment in a bare FragmentActivity with the city set to bj and the news/推荐
 * sub-column arguments, then pumps the main looper until its pull-to-refresh list holds five rows.
 * It checks that the header row shows the looping banner with two pages and that the city's news
 * fill the middle rows. It then checks that tapping a banner page with no link starts the news
 * detail screen for n3. The SERVER class rule is applied once around the whole class.
 */
package com.ralsanex.platform.news.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.home.bean.HomeNewsItem;
import com.ralsanex.platform.news.bean.ParameterBean;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsFirstFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheTopBannerOverTheCityNewsAndABannerPageOpensItsArticle() throws InterruptedException {
        // LocationConfig.currentCityCode is a static read by the fragment, so it is set before the
        // fragment is created; bj is the city whose news are n1, n2 and n3.
        LocationConfig.currentCityCode = "bj";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFirstFragment fragment = new NewsFirstFragment();
        Bundle args = new Bundle();
        args.putString("sub_column_name", "news");
        args.putString("sub_column_value", "推荐");
        fragment.setArguments(args);
        // commitNow runs the transaction at once, so the fragment's view already exists when
        // getView() is read below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.listview)).getRefreshableView();
        // Each round sleeps 25 ms of real time, then runs main-looper work due within the next 50
        // ms of simulated time. The loop stops once five rows are present or after 200 rounds,
        // leaving a timeout to the asserts below.
        for (int i = 0; i < 200 && list.getAdapter().getCount() < 5; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        // the banner header, the city's news (bj: n1, n2, n3), the list footer
        ListAdapter adapter = list.getAdapter();
        // The five rows are one banner header, three news and one footer, which puts the news at
        // positions 1 to 3.
        assertEquals(5, adapter.getCount());
        assertEquals("n1", ((HomeNewsItem) adapter.getItem(1)).news_id);
        assertEquals("n3", ((HomeNewsItem) adapter.getItem(3)).news_id);

        // two top items: the looping banner, not the single picture
        View header = adapter.getView(0, null, list);
        // With two top items the looper layout is shown and the single-picture layout is hidden;
        // the page count below confirms the two.
        assertEquals(View.VISIBLE, header.findViewById(R.id.looper_layout).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.only_img_layout).getVisibility());
        ViewPager pager = (ViewPager) header.findViewById(R.id.viewpager);
        PagerAdapter banner = pager.getAdapter();
        assertEquals(2, banner.getCount());
        // Position 1 is the second banner page; a throwaway FrameLayout serves as the container it
        // is built into.
        View page = (View) banner.instantiateItem(new FrameLayout(activity), 1);
        assertEquals("望京新城加推三号楼", ((TextView) page.findViewById(R.id.recommend_top_title)).getText().toString());

        // a banner page without a link opens its article
        page.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The started screen is checked by its class name string.
        assertEquals("com.ralsanex.platform.news.NewsDetailActivity", next.getComponent().getClassName());
        assertEquals("n3", ((ParameterBean) next.getSerializableExtra("parameter_key")).getNews_id());
    }
}
