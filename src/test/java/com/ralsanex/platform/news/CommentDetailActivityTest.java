/*
 * Drives the comment detail screen, opened with a comment model under parameter_key, and checks
 * the comment header, its replies from the test server, praising and replying. Both tests set the
 * city code and sign in a user with NewsDetailActivityTest.setUser before building the activity.
 * They then use that class's waitUntil to poll the reply list's adapter until it reaches an
 * expected size. The server is shared through a class rule, so replies and praise counts can
 * change between tests. For that reason the second test finds its reply by text rather than by
 * position.
 */
package com.ralsanex.platform.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.model.CommentModel;
import com.ralsanex.platform.news.bean.CommentDetailEntry;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * ShadowWeiboSsoSdk replaces the Weibo SSO SDK's code so the screen can start under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class CommentDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Reads a TextView's text as a String, so assertions compare plain strings.
     */
    private static String text(CommentDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCommentWithItsRepliesAndTakesAPraiseAndAReply() throws InterruptedException {
        LocationConfig.currentCityCode = "bj";
        NewsDetailActivityTest.setUser("u9", "测试用户");
        // as a comment row's reply button fills it
        CommentModel model = new CommentModel();
        model.setUniqueId("c1");
        model.setFacePic("http://img.example/u1.png");
        model.setContent("开盘价比预期低，周末去看看。");
        model.setAuthorName("看房小王");
        model.setDate("2026-12-14 10:20:00");
        model.setReviewNum("1");
        model.setUpNum("3");
        model.setNewsName("海淀新盘翠湖花园开盘");
        model.setNewsPic("http://img.example/n1.jpg");
        model.setNewsId("n1");
        model.setUrl("http://news.example/n1.html");
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class,
                new Intent().putExtra("parameter_key", model)).setup().get();
        final ListView replies = activity.findViewById(R.id.listview);
        // The adapter is set only after loading, so the poll checks it for null before asking its
        // count of one reply.
        NewsDetailActivityTest.waitUntil(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 1);

        // The load dialog is expected to be closed once the comment is shown.
        assertFalse("the load dialog closes once the comment is shown", ShadowDialog.getLatestDialog().isShowing());
        assertEquals("看房小王", text(activity, R.id.comment_author_name));
        assertEquals("开盘价比预期低，周末去看看。", text(activity, R.id.news_detail_comment_content));
        assertEquals("海淀新盘翠湖花园开盘", text(activity, R.id.news_title));
        // The reply count shown is the model's review number, "1".
        assertEquals("1", text(activity, R.id.news_detail_item_comment_num));
        assertEquals("一起去，周六上午？", ((CommentDetailEntry.CommentEntry) replies.getAdapter().getItem(0)).getReview());

        // a praise is counted once
        activity.findViewById(R.id.news_detail_item_zan_layout).performClick();
        // One praise raises the model's up count from 3 to 4.
        NewsDetailActivityTest.waitUntil(() -> "4".equals(text(activity, R.id.comment_praise_num)));
        assertEquals("4", text(activity, R.id.comment_praise_num));
        activity.findViewById(R.id.news_detail_item_zan_layout).performClick();
        // A second praise gets ten rounds of 25 ms sleep and idle so any answer can arrive. The
        // count staying at 4 shows a repeat praise is not counted.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("4", text(activity, R.id.comment_praise_num));

        // a reply goes on top of the replies
        activity.findViewById(R.id.news_detail_bottom).performClick();
        ((EditText) activity.findViewById(R.id.editor_layout)).setText("我也去");
        // Sending puts the new reply first, so the count goes from 1 to 2 and item 0 is the new
        // text.
        activity.findViewById(R.id.news_commend_send_btn).performClick();
        NewsDetailActivityTest.waitUntil(() -> replies.getAdapter().getCount() == 2);
        assertEquals("我也去", ((CommentDetailEntry.CommentEntry) replies.getAdapter().getItem(0)).getReview());
    }

    @Test
    public void aReplysPraiseButtonCountsAPraiseForThatReply() throws InterruptedException {
        LocationConfig.currentCityCode = "bj";
        NewsDetailActivityTest.setUser("u9", "测试用户");
        CommentModel model = new CommentModel();
        model.setUniqueId("c1");
        model.setContent("开盘价比预期低，周末去看看。");
        model.setAuthorName("看房小王");
        model.setUpNum("3");
        model.setNewsName("海淀新盘翠湖花园开盘");
        model.setNewsId("n1");
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class,
                new Intent().putExtra("parameter_key", model)).setup().get();
        final ListView replies = activity.findViewById(R.id.listview);
        // Waits for any replies, then walks the adapter to the known reply by text, since replies
        // left by other tests can shift its position.
        NewsDetailActivityTest.waitUntil(() -> replies.getAdapter() != null && replies.getAdapter().getCount() > 0);
        int at = 0;
        while (!"一起去，周六上午？".equals(((CommentDetailEntry.CommentEntry) replies.getAdapter().getItem(at)).getReview())) {
            at++;
        }
        final CommentDetailEntry.CommentEntry reply = (CommentDetailEntry.CommentEntry) replies.getAdapter().getItem(at);
        // That reply starts on the server with 2 praises.
        assertEquals("2", reply.getUp());

        // The row is built straight from the adapter, not taken from the list's laid-out children,
        // so the click goes to this reply's own praise button.
        View row = replies.getAdapter().getView(at, null, replies);
        row.findViewById(R.id.news_detail_comment_zan_btn).performClick();
        // The praise updates the entry object itself, from 2 to 3. A row built again from the
        // adapter then shows the new count.
        NewsDetailActivityTest.waitUntil(() -> "3".equals(reply.getUp()));

        assertEquals("3", reply.getUp());
        assertEquals("3", ((TextView) replies.getAdapter().getView(at, null, replies)
                .findViewById(R.id.comment_praise_num)).getText().toString());
    }
}
