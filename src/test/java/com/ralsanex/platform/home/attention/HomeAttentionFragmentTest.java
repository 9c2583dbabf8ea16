/*
 * Robolectric tests of the followed-houses feed fragment, added with commitNow to a
 * MyAttentionActivity while the class-wide server rule is active. Each test first initializes the
 * app and clears key data. It then pumps the main looper in 25 ms steps until the feed has three
 * rows. The tests check the rows' texts and clicks, that a fragment removed before its delayed
 * result stays detached, and that a city change turns paging back on after the last page.
 */
package com.ralsanex.platform.home.attention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.event.CityChangeNotifier;
import com.ralsanex.platform.home.bean.LoadDataType;
import com.ralsanex.platform.network.encrypt.util.KeyDataUtil;
import com.ralsanex.platform.util.AppInitializer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeAttentionFragmentTest {

    /**
     * A JUnit class rule, set up once before the first test of the class and shared by all three
     * tests.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Reads the text of the TextView with the given id inside a row; it fails with a cast or null
     * error if the id names another view type or is absent from the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheFollowedFeedUnderItsSummaryAndOpensAnAnswerPage() throws Exception {
        // Runs before the activity is built, so the fragment's requests start without key data
        // left over from an earlier test.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        MyAttentionActivity host = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        HomeAttentionFragment fragment = new HomeAttentionFragment();
        // commitNow attaches the fragment synchronously, so requireView on the next line already
        // returns its view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        // Polls at most 800 times, about 20 s: each round sleeps 25 ms of real time so the request
        // can complete, then advances the paused main looper 25 ms so posted callbacks run. On
        // timeout the loop just ends and the assertion below reports the shortfall.
        for (int i = 0; i < 800 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // the summary of the followed houses, then the house's news and a question
        assertEquals(3, list.getAdapter().getItemCount());
        // Moves the looper 2.1 s on, past the two-second delay before the result's views are
        // shown, so the content and refresh layouts can be checked as visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.content_layout).getVisibility());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.refreshLayout).getVisibility());
        // A RecyclerView creates child views only once measured and laid out; 1080 by 4000 px
        // leaves room for all three rows, so they are children 0 to 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        assertEquals("3", text(list.getChildAt(0), R.id.attention_count_text_view));
        View news = list.getChildAt(1);
        assertEquals("翠湖花园", text(news, R.id.header_title_view));
        assertEquals("翠湖花园二期开盘", text(news, R.id.title_text_view));
        assertEquals("230阅读", text(news, R.id.look_num_text_view));
        View ask = list.getChildAt(2);
        // a question's header names its asker, not the house
        assertEquals("看房小王", text(ask, R.id.header_title_view));
        assertEquals("望京新城离地铁多远？", text(ask, R.id.question_content));
        assertEquals("步行十分钟到14号线", text(ask, R.id.content_text_view1));
        assertEquals("5赞同", text(ask, R.id.tv_praise));
        // the last row has no divider under it
        assertEquals(View.GONE, ask.findViewById(R.id.bottom_divider).getVisibility());

        // The shadow records the intent the click starts instead of launching it, so its target
        // and url extra can be read back.
        ask.findViewById(R.id.cover_group_view).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://m.example/ask/f2", started.getStringExtra("url"));

        // The summary row's group opens the full followed-houses screen.
        list.getChildAt(0).findViewById(R.id.to_mine_attention_group).performClick();
        assertEquals(MyAttentionActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPageClosedJustAfterItsFeedArrivesIsLeftAlone() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        MyAttentionActivity host = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        HomeAttentionFragment fragment = new HomeAttentionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        for (int i = 0; i < 800 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals(3, list.getAdapter().getItemCount());
        // Removes the fragment after the feed has arrived but before its delayed display callback
        // runs.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();

        // the result's views are shown two seconds after the feed: by then the page and its views are gone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Reaching this line means idling through the delayed callback threw nothing against the
        // detached fragment.
        assertFalse(fragment.isAdded());
    }

    @Test
    public void aCitySwitchAfterTheLastPageOffersFurtherPagesAgain() throws Exception {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        KeyDataUtil.clearKeyData();
        MyAttentionActivity host = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        HomeAttentionFragment fragment = new HomeAttentionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        SmartRefreshLayout refresh = fragment.requireView().findViewById(R.id.refreshLayout);
        // the feed has reached its last page
        fragment.onMoreDataEmpty(LoadDataType.MORE_DATA);
        // onMoreDataEmpty is called directly, as if a later page had come back empty, so no
        // network wait is needed before load-more is checked as off.
        assertFalse(refresh.isEnableLoadMore());

        // the feed reloads from page one for the other city, which may have more pages
        CityBean.City city = new CityBean.City();
        city.city_en = "sh";
        city.city_cn = "上海";
        // The assertion follows without idling the looper, so the city change must re-enable
        // load-more synchronously.
        CityChangeNotifier.getInstance().notifyCityChanged(city);
        assertTrue(refresh.isEnableLoadMore());
    }
}
