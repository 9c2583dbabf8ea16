/*
 * Drives the news detail screen against the shared test server: the article header, comments, hot
 * and related lists, ads, sending comments, guest sign-in and Back handling. open starts the
 * screen the way UrlOpenUtil does from a list screen, captures the intent it builds and builds the
 * detail from that intent. setUser and waitUntil are static and reused by the other news tests in
 * this package. signOut runs after every test, because the sign-in test stores a user with a
 * mobile. Loads and posts finish asynchronously, so each test polls with waitUntil on a count or a
 * visibility before it asserts.
 */
package com.ralsanex.platform.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.Finger;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.news.bean.NewsCommonEntry;
import com.ralsanex.platform.news.bean.NewsDetailOtherEntry;
import com.ralsanex.platform.news.bean.ParameterBean;
import com.ralsanex.platform.util.UrlOpenUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class NewsDetailActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * A one-method interface, so callers here and in other test classes can pass a lambda.
     */
    interface Check {
        boolean done();
    }

    /**
     * Polls at most 200 rounds of 25 ms sleep plus 25 ms of looper time, about 5 s. It returns
     * quietly on timeout and then idles once more.
     */
    static void waitUntil(Check check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.done(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the user in (uid and token kept in the user table) or out (empty). */
    static void setUser(String uid, String name) {
        // Changes the shared user instance and saves it, so activities built afterwards see this
        // sign-in state.
        UserBean user = UserBean.getInstance();
        user.setUid(uid);
        // A signed-in user gets the token "t-" plus the uid, for example "u9" gives "t-u9". An
        // empty uid also empties the token.
        user.setToken(uid.isEmpty() ? "" : "t-" + uid);
        user.setUserName(name);
        UserBean.saveOrUpdata(user);
    }

    /** A user signed in through the dialog is kept in the user table with a mobile: sign out for the tests after. */
    @After
    public void signOut() {
        UserBean user = UserBean.getInstance();
        user.setEncryptMobile(""); // the mobile is read back from its encrypted form
        user.setMobile("");
        UserBean.saveOrUpdata(user);
        setUser("", "");
    }

    /** The news detail as UrlOpenUtil opens it from a news list's screen. */
    private static NewsDetailActivity open(String newsId) {
        // A plain Activity is the caller, so the intent UrlOpenUtil starts can be taken from its
        // shadow and used to build the detail.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ParameterBean parameter = new ParameterBean();
        parameter.setNews_id(newsId);
        parameter.setCity("bj");
        UrlOpenUtil.openNewsDetail(list, parameter);
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    }

    /**
     * One overload reads from a row or dialog view, the other from an activity.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheArticleAndItsCommentsFromTheServer() throws InterruptedException {
        LocationConfig.currentCityCode = "bj";
        setUser("", "");
        final NewsDetailActivity activity = open("n1");
        final ListView reviews = activity.findViewById(R.id.news_detail_review_list);
        // Article n1 has two comments on the server, so the list is complete once the count
        // reaches 2.
        waitUntil(() -> reviews.getAdapter().getCount() == 2);

        assertEquals("海淀新盘翠湖花园开盘", text(activity, R.id.news_detail_info_title));
        assertEquals("本站", text(activity, R.id.news_detail_info_source));
        assertEquals("2023-11-15 06:13", text(activity, R.id.news_detail_info_date));
        assertEquals(2, reviews.getAdapter().getCount());
        View row = reviews.getAdapter().getView(0, null, reviews);
        assertEquals("看房小王", text(row, R.id.news_detail_comment_username));
        assertEquals("开盘价比预期低，周末去看看。", text(row, R.id.news_detail_comment_content));
        assertEquals("3", text(row, R.id.news_detail_comment_zan_text));
        // The comment count shown below the list matches the two comments loaded.
        assertEquals("2", text(activity, R.id.news_detail_review_num_text));
    }

    @Test
    public void anArticleShowsItsHotAndRelatedArticlesHotHousesKeywordsAndAdsAndAHotArticleOpens() throws InterruptedException {
        LocationConfig.currentCityCode = "bj";
        setUser("", "");
        final NewsDetailActivity activity = open("n1");
        final ListView heat = activity.findViewById(R.id.news_detail_heat_list);
        final ListView houses = activity.findViewById(R.id.news_detail_hot_house_list);
        // The ad icon appears only after its own request, so the wait includes it along with both
        // list adapters.
        final View adIcon = activity.findViewById(R.id.ad_news_info_icon); // shown by its own request
        waitUntil(() -> heat.getAdapter() != null && houses.getAdapter() != null && adIcon.isShown());

        // v4/news/other.json's heat and related under their titles; info's topcolumn 楼市新闻 brings v4/house/hot.json's two
        assertTrue(activity.findViewById(R.id.news_detail_heat_layout).isShown());
        assertEquals(2, heat.getAdapter().getCount());
        assertEquals(1, ((ListView) activity.findViewById(R.id.news_detail_related_list)).getAdapter().getCount());
        assertEquals(2, houses.getAdapter().getCount());
        ViewGroup keywords = activity.findViewById(R.id.news_detail_searchkey_gridView); // info's tags
        assertTrue(keywords.isShown());
        // Only the keyword grid's child 1 is checked against a tag.
        assertEquals("海淀", ((TextView) keywords.getChildAt(1)).getText().toString());
        assertTrue(activity.findViewById(R.id.ad_news_info_icon).isShown()); // v4/ad/ad_news_info.json
        // Clicking the first hot article starts another detail whose ParameterBean carries news id
        // n2.
        heat.performItemClick(heat.getChildAt(0), 0, 0);
        Intent hot = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), hot.getComponent().getClassName());
        assertEquals("n2", ((ParameterBean) hot.getSerializableExtra("parameter_key")).getNews_id());

        // an article with a photo: the gallery header under its title
        final NewsDetailActivity gallery = open("n3");
        final View header = gallery.findViewById(R.id.news_detail_top_layout2);
        waitUntil(() -> header.isShown());
        assertTrue(gallery.findViewById(R.id.news_detail_info_title).isShown());
        // A height above zero shows the picture was laid out with a size, not only made visible.
        assertTrue(gallery.findViewById(R.id.news_detail_top_pic).getHeight() > 0);
        assertEquals("实景图", ((TextView) ((ViewGroup) gallery.findViewById(R.id.ll_pic_type_layout)).getChildAt(0)).getText().toString());
    }

    @Test
    public void theLoadedArticlePageShowsTheArticleWithItsLikeAndShareButtons() throws InterruptedException {
        LocationConfig.currentCityCode = "bj";
        setUser("", "");
        final NewsDetailActivity activity = open("n1");
        final View content = activity.findViewById(R.id.content_layout);
        // the article's page reports itself loaded (onPageFinished): the article shows in place of the loading view
        waitUntil(() -> content.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.load_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zan_nozan_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share_moddle_layout).getVisibility());
        // laid out with room for their buttons
        assertTrue(activity.findViewById(R.id.zan_nozan_layout).getHeight() > 0);
        assertTrue(activity.findViewById(R.id.share_moddle_layout).getHeight() > 0);
    }

    @Test
    public void aSentCommentShowsAtOnceAndInTheLaterCommentList() throws InterruptedException {
        LocationConfig.currentCityCode = "bj";
        setUser("u9", "测试用户");
        final NewsDetailActivity activity = open("n2");
        final ListView reviews = activity.findViewById(R.id.news_detail_review_list);
        // Article n2 starts with one comment.
        waitUntil(() -> reviews.getAdapter().getCount() == 1);

        activity.findViewById(R.id.news_detail_comment_hint_text).performClick();
        ((EditText) activity.findViewById(R.id.editor_layout)).setText("学区怎么划？");
        activity.findViewById(R.id.news_commend_send_btn).performClick();
        // The sent comment is added at the top, so the count goes from 1 to 2 and item 0 holds the
        // new text and the user's name.
        waitUntil(() -> reviews.getAdapter().getCount() == 2);

        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        NewsDetailOtherEntry.ReviewItem first = (NewsDetailOtherEntry.ReviewItem) reviews.getAdapter().getItem(0);
        assertEquals("学区怎么划？", first.review);
        assertEquals("测试用户", first.name);

        // the comment list the comment button opens reads the comment back from the server
        activity.findViewById(R.id.news_detail_comment_btn).performClick();
        // The comment button starts the list directly, so its intent is read once and used to
        // build the list screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), next.getComponent().getClassName());
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, next).setup().get();
        final ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listview)).getRefreshableView();
        // Lets the list's delayed work run for 600 ms before polling for the comment.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        waitUntil(() -> holds(rows.getAdapter(), "学区怎么划？"));
        assertTrue(holds(rows.getAdapter(), "学区怎么划？"));
        assertTrue(holds(rows.getAdapter(), "二手房也开始回暖了。"));
    }

    /**
     * Taps through Finger, then idles so work posted by the click handlers runs before the next
     * step.
     */
    private static void tap(View v) {
        Finger.tap(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aGuestSignsInFromTheCommentBarsSendAndTheCommentGoesOut() throws InterruptedException {
        LocationConfig.currentCityCode = "bj";
        setUser("", "");
        final NewsDetailActivity activity = open("n3");
        final View bar = activity.findViewById(R.id.news_detail_bottom);
        // Waits until the bar is both visible and laid out, since the position check below needs
        // real coordinates.
        waitUntil(() -> bar.getVisibility() == View.VISIBLE && bar.getHeight() > 0);
        // the comment bar sits at the foot of the article's scrolling area, not inside it
        View scroll = activity.findViewById(R.id.news_detail_scrollview);
        int[] barAt = new int[2], scrollAt = new int[2];
        bar.getLocationInWindow(barAt);
        scroll.getLocationInWindow(scrollAt);
        // The bar's bottom edge must equal the scroll area's bottom edge. For example, a scroll
        // area at y 100 with height 500 needs a bar whose y plus height is 600.
        assertEquals(scrollAt[1] + scroll.getHeight(), barAt[1] + bar.getHeight());

        tap(activity.findViewById(R.id.news_detail_comment_hint_text));
        ((EditText) activity.findViewById(R.id.editor_layout)).setText("三号楼什么时候交房？");
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity.findViewById(R.id.news_commend_send_btn));
        // Sending as a guest opens the sign-in fragment under this tag instead of posting.
        ConciseLoginFragment login = (ConciseLoginFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_concise_login");
        assertNotNull(login);
        View dialog = login.getView();
        assertEquals("请登录后发表评论", text(dialog, R.id.dialogTitle));
        // the phone and code fields have room to type in
        float dp = activity.getResources().getDisplayMetrics().density;
        // Widths are compared in dp: with density 2.0 the phone field must be wider than 400 px
        // and the code field wider than 200 px.
        assertTrue(dialog.findViewById(R.id.et_phone).getWidth() > 200 * dp);
        assertTrue(dialog.findViewById(R.id.et_verifycode).getWidth() > 100 * dp);

        ((EditText) dialog.findViewById(R.id.et_phone)).setText("13912340003");
        tap(dialog.findViewById(R.id.buttonGetCode));
        // The hint view shows the sent message once the code request comes back.
        waitUntil(() -> "验证码已发送".equals(text(dialog, android.R.id.hint)));
        assertEquals("验证码已发送", text(dialog, android.R.id.hint));
        ((EditText) dialog.findViewById(R.id.et_verifycode)).setText("1234");
        // After sign-in the comment goes out without a second tap on send.
        tap(dialog.findViewById(R.id.buttonLogin));

        final ListView reviews = activity.findViewById(R.id.news_detail_review_list);
        // Article n3 starts with no comments, so one row means the comment was sent.
        waitUntil(() -> reviews.getAdapter().getCount() == 1);
        assertTrue(UserBean.getInstance().isLogin());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("三号楼什么时候交房？", ((NewsDetailOtherEntry.ReviewItem) reviews.getAdapter().getItem(0)).review);
        // The editor closes after a successful send.
        assertEquals(View.GONE, activity.findViewById(R.id.news_commend_edit_layout).getVisibility());
    }

    /**
     * Same lookup as the comment list test's: true when any comment item's review equals the text.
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
    public void anEmptyCommentIsNotSent() throws InterruptedException {
        LocationConfig.currentCityCode = "bj";
        setUser("u9", "测试用户");
        final NewsDetailActivity activity = open("n1");
        final ListView reviews = activity.findViewById(R.id.news_detail_review_list);
        waitUntil(() -> reviews.getAdapter().getCount() == 2);
        // Toasts from loading are cleared first, so the null check below sees only what the send
        // does.
        ShadowToast.reset();

        activity.findViewById(R.id.news_detail_comment_hint_text).performClick();
        activity.findViewById(R.id.news_commend_send_btn).performClick();
        // Twenty rounds of 25 ms sleep and idle, about 0.5 s, give any send time to finish.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // An empty comment shows no toast, adds no row and still closes the editor.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(2, reviews.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.news_commend_edit_layout).getVisibility());
    }

    @Test
    public void anArticleTheServerDoesNotHaveShowsTheErrorView() throws InterruptedException {
        LocationConfig.currentCityCode = "bj";
        setUser("", "");
        // The server has no article with this id.
        final NewsDetailActivity activity = open("gone");
        final LoadLayout load = activity.findViewById(R.id.load_layout);
        // Waits until the load layout stops loading, which it does on the failure as well.
        waitUntil(() -> !load.isLoading());

        assertEquals(View.VISIBLE, load.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.content_layout).getVisibility());
        // The title stays empty because no article was loaded.
        assertEquals("", text(activity, R.id.news_detail_info_title));
    }

    @Test
    public void backWithTheCommentEditorOpenClosesOnlyTheEditor() throws InterruptedException {
        LocationConfig.currentCityCode = "bj";
        setUser("", "");
        final NewsDetailActivity activity = open("n1");
        final View bar = activity.findViewById(R.id.news_detail_bottom);
        waitUntil(() -> bar.getVisibility() == View.VISIBLE && bar.getHeight() > 0);
        activity.findViewById(R.id.news_detail_comment_hint_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.news_commend_edit_layout).getVisibility());

        // the Back key, pressed and let go
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.findViewById(R.id.news_commend_edit_layout).getVisibility());
        // Back closes the editor only; the activity does not finish.
        assertFalse(activity.isFinishing());
    }
}
