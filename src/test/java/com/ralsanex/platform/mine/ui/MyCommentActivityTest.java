/*
 * Signs a user in through the older mine UserBean singleton, not LoginManager, then opens
 * MyCommentActivity, whose pull-to-refresh list loads the user's comments from the server. The
 * first test praises a comment and checks both the row count and the server's stored praise, then
 * deletes a chosen comment through edit mode and a confirm dialog. The second checks that an empty
 * list shows the empty view, keeps the bottom bar hidden in edit mode, and still lets the back
 * button finish the screen.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.mine.bean.CommentEntity;
import com.ralsanex.platform.mine.bean.UserBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** 新闻评论, the older my-comments list: the user's comments from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentActivityTest {

    /**
     * The tests read the praises and deletes this server stores.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Gives up after 400 passes (about 10 seconds) of sleep plus looper time, without failing.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    /**
     * Writes uid, token and name onto the shared UserBean instance and persists it with
     * saveOrUpdata, which is the login this older screen reads.
     */
    private static void logIn(String uid) {
        UserBean user = UserBean.getInstance();
        user.setUid(uid);
        user.setToken("t-" + uid);
        user.setUserName("评论用户");
        UserBean.saveOrUpdata(user);
    }

    /**
     * The refreshable ListView wraps its adapter in a HeaderViewListAdapter when it has headers or
     * footers. The helper unwraps it so counts and items cover only the comments.
     */
    private static ListAdapter rows(MyCommentActivity activity) {
        PullToRefreshListView list = activity.findViewById(android.R.id.list);
        ListAdapter adapter = ((ListView) list.getRefreshableView()).getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * The id must belong to a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheUsersCommentsPraisesOneAndDeletesTheChosen() throws Exception {
        // Each test uses its own uid, so the server returns different comment lists: two here and
        // none for "u42".
        logIn("u41");
        MyCommentActivity activity = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        waitFor(() -> rows(activity).getCount() > 0);

        assertEquals(2, rows(activity).getCount());
        // getView with a null convertView builds a fresh row view that is not attached to the
        // list, so each call gives a separate view.
        View first = rows(activity).getView(0, null, null);
        assertEquals("翠湖花园的均价还能再降吗？", text(first, R.id.tv_content));
        assertEquals("海淀新盘翠湖花园开盘", text(first, R.id.tv_title));
        assertEquals("2", text(first, R.id.tv_hit));
        View second = rows(activity).getView(1, null, null);
        assertEquals("0", text(second, R.id.tv_hit));

        // 点赞 the second: its count goes up and the stand-in has the praise
        second.findViewById(R.id.rl_hit).performClick();
        // The praise is confirmed on the server first, then the same detached row is polled, which
        // works only because the click updates the view it came from.
        waitFor(() -> !SERVER.server().stored("mineold_comment_praises").isEmpty());
        waitFor(() -> "1".equals(text(second, R.id.tv_hit)));
        assertEquals("1", text(second, R.id.tv_hit));
        // The praise is stored with the second comment's id, "mc2".
        assertEquals("mc2", SERVER.server().stored("mineold_comment_praises").get(0).get("comment_id").getAsString());

        // 编辑, choose the first, 删除, confirm
        activity.findViewById(R.id._baseRight_text).performClick();
        // Edit mode reveals the bottom bar holding the delete button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());
        View chosen = rows(activity).getView(0, null, null);
        // A detached row view is clicked, so choosing an item relies on the row's own click
        // listener, not on the ListView's item click.
        chosen.performClick();
        activity.findViewById(R.id.buttonDel).performClick();
        // The confirm dialog is the platform android.app.AlertDialog, not the appcompat one, and
        // its positive button sends the delete.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list shrinks only after the server replies, so the test polls for one row.
        waitFor(() -> rows(activity).getCount() == 1);

        assertEquals(1, rows(activity).getCount());
        // The remaining entity's newsId is "mc2", the same value the praise was stored under, so
        // the first comment was the one removed.
        assertEquals("mc2", ((CommentEntity) rows(activity).getItem(0)).newsId);
        List<JsonObject> deletes = SERVER.server().stored("mineold_comment_deletes");
        // The server records the deleted comment's id as "mc1".
        assertEquals("mc1", deletes.get(0).get("comment_id").getAsString());
    }

    @Test
    public void withNoCommentsTheEmptyListCannotBeEdited() throws Exception {
        // "u42" has no comments on the server.
        logIn("u42");
        MyCommentActivity activity = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        // Waits for the empty view, which only appears after the empty reply is handled.
        waitFor(() -> activity.findViewById(R.id.view_empty_layout).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_empty_layout).getVisibility());
        // With no rows, tapping edit must leave the bottom bar hidden and must not close the
        // screen.
        activity.findViewById(R.id._baseRight_text).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom).getVisibility());
        assertFalse(activity.isFinishing());
        // The back control finishes the activity even with nothing loaded.
        activity.findViewById(R.id._back).performClick();
        assertTrue(activity.isFinishing());
    }
}
