/*
 * Checks the news search screen against the test server. With an empty search word, the screen
 * fills its search box with a default word and lists the one matching article. Typing a new word
 * replaces the results, and tapping a result without a link starts the news detail screen with
 * that article's id. LocationConfig.currentCityCode is static and is set before the activity is
 * built. waitFor bridges the asynchronous loading.
 */
package com.ralsanex.platform.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.news.bean.ParameterBean;
import com.ralsanex.platform.recommend.bean.RecommendInfo.RecommendItemEntry.RecommendItem;

import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Config shadow replaces the SDK class it names for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class NewsSearchActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls up to 200 times, 25 ms apart (about 5 seconds), until the adapter holds exactly one
     * row whose news_id equals newsId. It returns silently on timeout, so the assertions after it
     * are what fail if the results never arrive.
     */
    private static void waitFor(ListView list, String newsId) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ListAdapter adapter = list.getAdapter();
            if (adapter.getCount() == 1 && newsId.equals(((RecommendItem) adapter.getItem(0)).news_id)) {
                return;
            }
            Thread.sleep(25);
            // Idling runs callbacks posted to the main thread, and sleeping alone would not
            // deliver them.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void searchesTheCityNewsForTheTypedWordAndOpensAFoundArticle() throws InterruptedException {
        LocationConfig.currentCityCode = "bj";
        // An empty string under parameter_key is the "no word given" case the comment below relies
        // on.
        NewsSearchActivity activity = Robolectric.buildActivity(NewsSearchActivity.class,
                new Intent().putExtra("parameter_key", "")).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();

        // no word given: the screen searches its default word, which only n2's title holds
        waitFor(list, "n2");
        assertEquals("北京", ((EditText) activity.findViewById(R.id.search_key_edittext)).getText().toString());
        ListAdapter adapter = list.getAdapter();
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, list);
        assertEquals("北京二手房成交回暖", ((TextView) row.findViewById(R.id.recomment_item_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_layout).getVisibility());

        // typing another word replaces the results
        ((EditText) activity.findViewById(R.id.search_key_edittext)).setText("望京");
        waitFor(list, "n3");
        assertEquals(1, list.getAdapter().getCount());

        // a result without a link opens the news detail of that article
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ralsanex.platform.news.NewsDetailActivity", next.getComponent().getClassName());
        assertEquals("n3", ((ParameterBean) next.getSerializableExtra("parameter_key")).getNews_id());
    }
}
