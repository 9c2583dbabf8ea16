/*
 * Starts the news screen, waits for its pager adapter built from the server's news columns, and
 * checks that tabs and pages match the columns. The city code and NewsFirstFragment.newsType are
 * static state, set before the activity is built. The poll here is written inline: up to 200
 * rounds of 25 ms sleep and 50 ms of looper time, stopping once the pager has an adapter.
 */
package com.ralsanex.platform.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.news.fragment.NewsColumnFragment;
import com.ralsanex.platform.news.fragment.NewsFirstFragment;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void showsTheNewsColumnsOfTheServerAsTabsOverTheirPages() throws InterruptedException {
        LocationConfig.currentCityCode = "bj";
        NewsFirstFragment.newsType = "news";
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();

        ViewPager pager = activity.findViewById(R.id.pager);
        // If the adapter never arrives, the loop ends after its 200 rounds and the next assertion
        // ends the test.
        for (int i = 0; i < 200 && pager.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        // the columns news and loushi: the first-page list, then a column list, titled by their values
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("楼市", pager.getAdapter().getPageTitle(1).toString());
        assertTrue(pager.getAdapter() instanceof androidx.fragment.app.FragmentPagerAdapter);
        // The first column gets the first-page fragment, and each later column gets a column
        // fragment.
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof NewsFirstFragment);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof NewsColumnFragment);

        View indicator = activity.findViewById(R.id.indicator);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        // The indicator's first child holds the tab views in page order, so child 1 is the second
        // tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) indicator).getChildAt(0);
        assertEquals("楼市", ((TextView) tabs.getChildAt(1)).getText().toString());

        // a tap on the second tab shows its page
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }
}
