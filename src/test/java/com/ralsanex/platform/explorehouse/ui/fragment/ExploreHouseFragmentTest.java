/*
 * Robolectric tests of the main screen's explore tab against the ServerRule's data. Every test
 * enters through openExploreTab. It initialises the app, waits for the stored auth key, builds
 * MainActivity, taps the explore tab and polls until the first column's list has rows;
 * firstColumnRows finds that list through the tab fragment's child fragments. Taps are checked
 * through the intents they start, the dialogs they show, or the toasts and stored praises they
 * leave. State lives across tests: the click throttle's static time, reset before each test; the
 * logged-in user, cleared by the tests that set it; and the server's stored praises.
 */
package com.ralsanex.platform.explorehouse.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.ClickDebounce;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.explorehouse.bean.ExploreItemBean;
import com.ralsanex.platform.explorehouse.ui.activity.DynamicInfoActivity;
import com.ralsanex.platform.explorehouse.ui.adapter.ExploreHouseWidgetAdapter;
import com.ralsanex.platform.explorehouse.ui.widget.LinkDialog;
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.ui.shortvideo.ShortVideoActivity;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExploreHouseFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void freshClickThrottle() throws Exception {
        // the throttle keeps the time of the last tap in a static field, across tests
        Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Resetting to 0 makes the first tap of a test count as far from any earlier tap.
        last.setLong(ClickThrottle.INSTANCE, 0L);
    }

    private static RecyclerView firstColumnRows(MainActivity main) {
        // Looks for an added ExploreHouseFragment among the activity's fragments, then returns the
        // row list of the first child ExploreChildFragment that has a view. Null means the tab or
        // its column is not built yet.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof ExploreHouseFragment) || !tab.isAdded()) continue;
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                if (child instanceof ExploreChildFragment && child.getView() != null) {
                    return child.getView().findViewById(R.id.rv_widget_explore_house);
                }
            }
        }
        return null;
    }

    /** the main screen with its explore tab picked (a later launch), once the first column's rows are in */
    /** The first column's rows, laid out 1080 wide so that each row binds. */
    private static RecyclerView laidOutRows(MainActivity main) {
        RecyclerView rows = firstColumnRows(main);
        // Measured exactly 1080 wide and at most 8000 high, then laid out, so the RecyclerView
        // binds every row that fits; the column must already exist.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return rows;
    }

    private static MainActivity openExploreTab() throws InterruptedException {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // the start's IM sign-in makes the first key exchange; the main screen's own requests wait for it, so
        // no key swapped in between makes them fail their retries and leave the list empty
        for (int i = 0; i < 400 && SpUtil.getString("com.ralsanex.platform.MAUTH", "").isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClickDebounce.open();
        // Tapping the tab builds the explore fragment, whose first column then loads from the
        // server.
        main.findViewById(R.id.tab_item_explore).performClick();
        RecyclerView rows = null;
        // The list is looked up again on each pass, because the tab's fragments and the column's
        // view appear only after the looper runs. The method returns even if the rows never
        // arrive.
        for (int i = 0; i < 400 && (rows == null || rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            rows = firstColumnRows(main);
        }
        return main;
    }

    /** the disclaimer dialog, opened by its button once the server's text is in */
    private static Dialog openDisclaimer(MainActivity main) throws InterruptedException {
        View button = main.findViewById(R.id.iv_liability);
        // Taps again on every pass, up to 400 tries, until the latest dialog is a LinkDialog, and
        // returns whatever dialog is latest at the end.
        for (int i = 0; i < 400 && !(ShadowDialog.getLatestDialog() instanceof LinkDialog); i++) {
            button.performClick();
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theExploreTabListsTheCitysDynamicsOfTheFirstColumnAndARowOpensItsDetail() throws Exception {
        MainActivity main = openExploreTab();
        RecyclerView topics = main.findViewById(R.id.rv_hot_topic);
        // Laid out so that the first topic row binds.
        topics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        topics.layout(0, 0, 1080, topics.getMeasuredHeight());
        View topic = topics.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("#开盘速递#", ((TextView) topic.findViewById(R.id.tv_hot_topic_title)).getText().toString());
        assertEquals("新盘开盘第一手消息", ((TextView) topic.findViewById(R.id.tv_hot_topic_desc)).getText().toString());

        RecyclerView rows = firstColumnRows(main);
        List<ExploreItemBean> dynamics = ((ExploreHouseWidgetAdapter) rows.getAdapter()).getData();
        assertEquals(2, dynamics.size());
        assertEquals("d1", dynamics.get(0).getId());
        assertEquals("d2", dynamics.get(1).getId());

        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("置业顾问小王", ((TextView) first.findViewById(R.id.tv_adviser_name)).getText().toString());

        // The message icon opens the dynamic's detail, with its id passed as dynamic_id.
        first.findViewById(R.id.iv_message).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("d1", detail.getStringExtra("dynamic_id"));
    }

    @Test
    public void aRowShowsItsPicturesBadgesContactIconsAndTagsAndOneTapOnAVideoOpensIt() throws Exception {
        MainActivity main = openExploreTab();
        RecyclerView rows = laidOutRows(main);
        // d1 (content_dynamics.json): a video (topcolumn 5) with its cover, its adviser's badges, chat and call, and tags
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        for (int id : new int[]{R.id.iv_explore_picture, R.id.iv_video_tag, R.id.ivExpert, R.id.tv_gold, R.id.tv_svip,
                R.id.iv_angel, R.id.iv_is_good, R.id.explore_message, R.id.explore_call_tel}) {
            // isShown together with a nonzero width means each view is visible and was given room
            // in the layout.
            assertTrue(first.findViewById(id).isShown() && first.findViewById(id).getWidth() > 0);
        }
        RecyclerView tags = first.findViewById(R.id.rvExploreTag);
        assertEquals(7, tags.getAdapter().getItemCount()); // building, house type, community, coupon, car, company, place
        // The second tag joins the house type's name, rooms and area in one text.
        assertEquals("A户型 3室2厅2卫 120㎡", ((TextView) tags.getChildAt(1).findViewById(R.id.tvContent)).getText().toString());
        // d2: two pictures, the first of 1/2
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("1/2", ((TextView) second.findViewById(R.id.tv_page_number)).getText().toString());

        // One tap on the video cover starts ShortVideoActivity with the dynamic's id.
        first.findViewById(R.id.iv_explore_picture).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(ShortVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("d1", video.getStringExtra("dynamic_id"));
    }

    @Test
    public void theDisclaimerButtonShowsTheServersTextWithItsLinkAndOkCloses() throws Exception {
        // Clears earlier dialogs so that ShadowDialog.getLatestDialog sees only this test's
        // dialogs.
        ShadowDialog.reset();
        MainActivity main = openExploreTab();

        // v70/tanpan/agreement.json: the text, with its one link
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_liability).getVisibility());
        Dialog dialog = openDisclaimer(main);
        assertTrue(dialog instanceof LinkDialog);
        assertTrue(dialog.isShowing());
        assertEquals("房产圈的动态由用户发布，仅供参考。\n详见《免责声明》",
                ((TextView) dialog.findViewById(R.id.topic_style)).getText().toString());
        // The OK button closes the dialog once the looper runs.
        dialog.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theDisclaimerSitsOnItsOwnBackgroundAndItsCloseMarkShowsAndCloses() throws Exception {
        ShadowDialog.reset();
        Dialog dialog = openDisclaimer(openExploreTab());
        View close = dialog.findViewById(R.id.iv_close);
        // The close mark's parent carries a background, and the mark itself is visible and has
        // room.
        assertTrue(((View) close.getParent()).getBackground() != null);
        assertTrue(close.isShown() && close.getWidth() > 0 && close.getHeight() > 0);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theVideoDynamicsTapPlaysItsVideoWithItsAuthor() throws Exception {
        MainActivity main = openExploreTab();
        RecyclerView rows = laidOutRows(main);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_explore_picture).performClick();

        // d1 (content_dynamics.json) carries its video_url, as its building's sale_dynamic does
        ShortVideoActivity video = Robolectric.buildActivity(ShortVideoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, video.findViewById(R.id.sv_video_view).getVisibility());
        assertEquals("置业顾问小王", ((TextView) video.findViewById(R.id.sv_user_name)).getText().toString());
    }

    @Test
    public void afterALikeTheRowKeepsItsCountAndItsLikeMessageAndShareIconsOnTheScreen() throws Exception {
        UserBean user = new UserBean();
        user.uid = "u9";
        user.username = "看房人";
        user.headurl = SERVER.server().baseUrl() + "img/u9.jpg";
        LoginManager.getInstance().login(user);
        MainActivity main = openExploreTab();
        // Runs 100 ms of looper time so that the first row is bound before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = firstColumnRows(main).findViewHolderForAdapterPosition(0).itemView;

        Thread.sleep(1100); // the like button ignores taps within a second of the last one
        row.findViewById(R.id.iv_like).performClick();
        for (int i = 0; i < 400 && !"点赞成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The row is fetched again after the like, because the list may have rebound or replaced
        // its view.
        row = firstColumnRows(main).findViewHolderForAdapterPosition(0).itemView;

        // the user's avatar joins the one before it, as small avatars in front of the count
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.rv_like_header)).getChildCount());
        // Each icon and the count must lie inside the decor view's width, measured by their place
        // in the window.
        int screenWidth = main.getWindow().getDecorView().getWidth();
        for (int id : new int[]{R.id.tv_like_number, R.id.iv_like, R.id.iv_message, R.id.iv_share}) {
            View view = row.findViewById(id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(view.isShown() && view.getWidth() > 0 && at[0] >= 0 && at[0] + view.getWidth() <= screenWidth);
        }
        LoginManager.getInstance().setLoggedIn(false);
    }

    @Test
    public void aLikeRowReusedForTheNextDynamicSendsThatDynamicsLikeToo() throws Exception {
        UserBean user = new UserBean();
        // A user of its own keeps the count below apart from the praises that other tests stored.
        user.uid = "u10";
        user.username = "看房人十";
        user.headurl = SERVER.server().baseUrl() + "img/u10.jpg";
        LoginManager.getInstance().login(user);
        MainActivity main = openExploreTab();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView rows = firstColumnRows(main);
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(0);

        Thread.sleep(1100); // the like button ignores taps within a second of the last one
        holder.itemView.findViewById(R.id.iv_like).performClick();
        for (int i = 0; i < 400 && !"点赞成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // the row scrolls away and comes back holding the second dynamic, as a list reuses its rows
        ShadowToast.reset();
        // Binds the same holder to position 1, d2, so its like button now belongs to the second
        // dynamic.
        rows.getAdapter().bindViewHolder(holder, 1);
        Thread.sleep(1100);
        holder.itemView.findViewById(R.id.iv_like).performClick();
        for (int i = 0; i < 400 && !"点赞成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // Exactly one stored praise from u10 for d2 shows that the reused row sent the second
        // dynamic's id.
        int liked = 0;
        for (JsonObject kept : SERVER.server().stored("content17_praises")) {
            if ("u10".equals(kept.get("uid").getAsString()) && "d2".equals(kept.get("id").getAsString())) liked++;
        }
        assertEquals(1, liked);
        LoginManager.getInstance().setLoggedIn(false);
    }
}
