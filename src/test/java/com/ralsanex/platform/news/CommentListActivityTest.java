/*
 * Drives the article comment list. Its pull-to-refresh list has a ListView inside whose adapter
 * also holds items that are not comments, so comments counts only CommonItem entries and holds
 * looks one up by its review text. Tests start the list either with the news id and the article
 * entry, or with the news id alone. They let the looper run 600 ms of work, then poll with
 * NewsDetailActivityTest.waitUntil. The second test posts a comment and opens the list again to
 * show the server kept it.
 */
package com.ralsanex.platform.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import com.ralsanex.platform.model.CommentModel;
import com.ralsanex.platform.news.bean.NewsCommonEntry;
import com.ralsanex.platform.news.bean.NewsDetailInfoEntry;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class CommentListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Counts only comment items. A null adapter counts as 0, so polls can call this before the
     * list has loaded.
     */
    private static int comments(ListAdapter adapter) {
        int n = 0;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof NewsCommonEntry.CommonItem) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void listsTheArticlesCommentsAndOpensOneWithItsArticle() throws InterruptedException {
        LocationConfig.currentCityCode = "bj";
        // Empty uid and name leave the user signed out.
        NewsDetailActivityTest.setUser("", "");
        // as the news detail's comment button starts it: the news id and the article
        NewsDetailInfoEntry article = new NewsDetailInfoEntry();
        article.id = "n1";
        article.title = "海淀新盘翠湖花园开盘";
        article.link = "http://news.example/n1.html";
        article.city = "bj";
        // parameter_key carries the news id, and entry carries the article the comments belong to.
        Intent intent = new Intent().putExtra("parameter_key", "n1").putExtra("entry", article);
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
        // Advances the looper 600 ms before polling, so work the list posts with a delay of up to
        // that long has already run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        NewsDetailActivityTest.waitUntil(() -> comments(list.getAdapter()) == 2);

        assertEquals("大家都在评", ((TextView) activity.findViewById(R.id._title)).getText().toString());
        assertEquals(2, comments(list.getAdapter()));
        // Adapter positions include the list's header views, so adding the header count skips
        // them; +1 then takes the second position after the headers.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("海淀李姐", ((TextView) row.findViewById(R.id.news_detail_comment_username)).getText().toString());
        assertEquals("首批两百套，估计很快就没了。",
                ((TextView) row.findViewById(R.id.news_detail_comment_content)).getText().toString());

        // a row's reply button opens that comment's detail, with the article it belongs to
        row.findViewById(R.id.news_detail_comment_review_btn).performClick();
        // Read once without polling: the click starts the detail directly.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), next.getComponent().getClassName());
        // The model joins the comment's id, author and praise count with the news id and the title
        // taken from the entry extra.
        CommentModel model = next.getParcelableExtra("parameter_key");
        assertEquals("c2", model.getCommentId());
        assertEquals("海淀李姐", model.getAuthorName());
        assertEquals("1", model.getPraiseCount());
        assertEquals("n1", model.getNewsId());
        assertEquals("海淀新盘翠湖花园开盘", model.getNewsTitle());
    }

    /**
     * True if any comment item's review equals the text; false for a null adapter or no match.
     */
    private static boolean holds(ListAdapter adapter, String review) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof NewsCommonEntry.CommonItem && review.equals(((NewsCommonEntry.CommonItem) item).review)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aCommentSentFromTheListOpenedWithOnlyTheNewsIdGoesToThatArticle() throws InterruptedException {
        LocationConfig.currentCityCode = "bj";
        NewsDetailActivityTest.setUser("u9", "测试用户");
        // as a caller that knows only the news id starts it
        Intent intent = new Intent().putExtra("parameter_key", "n2");
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        NewsDetailActivityTest.waitUntil(() -> comments(list.getAdapter()) == 1);

        activity.findViewById(R.id.news_detail_bottom).performClick();
        ((EditText) activity.findViewById(R.id.editor_layout)).setText("小区车位够不够？");
        activity.findViewById(R.id.news_commend_send_btn).performClick();
        // The sent comment is added locally, so the count rises from 1 to 2 without a reload.
        NewsDetailActivityTest.waitUntil(() -> comments(list.getAdapter()) == 2);

        // the article's comment list, opened again, reads it back from the server
        CommentListActivity again = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        final ListView rows = ((PullToRefreshListView) again.findViewById(R.id.listview)).getRefreshableView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        NewsDetailActivityTest.waitUntil(() -> holds(rows.getAdapter(), "小区车位够不够？"));
        assertTrue(holds(rows.getAdapter(), "小区车位够不够？"));
        assertTrue(holds(rows.getAdapter(), "二手房也开始回暖了。"));
    }
}
