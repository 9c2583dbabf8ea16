/*
 * Checks UserCommentListActivity for one house. It covers the comments served with their replies,
 * the picture preview, the editor launched for a new comment or for a reply, and what a signed-out
 * visitor sees on tapping write. ShadowWeiboSsoSdk replaces the Weibo SSO SDK through the Config
 * annotation. Each test first calls logIn, which writes a user with or without uid and token
 * through UserBean, so the stored row decides the signed-in state. open then launches the activity
 * with the house's extras and polls until the list has rows.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.mine.bean.UserBean;
import com.weibo.ssosdk.ShadowWeiboSsoSdk;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class UserCommentListActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static UserCommentListActivity open() throws InterruptedException {
        UserCommentListActivity activity = Robolectric.buildActivity(UserCommentListActivity.class, new Intent()
                .putExtra(UserCommentListActivity.EXTRA_CITY, "bj")
                .putExtra(UserCommentListActivity.EXTRA_HOUSE_ID, "101")
                .putExtra(UserCommentListActivity.EXTRA_TYPE, "1")
                .putExtra(UserCommentListActivity.EXTRA_SINA_ID, "s101")).setup().get();
        ListView list = activity.findViewById(R.id.comment_list_lv);
        // Polls up to 200 rounds of 25 ms, about 5 s, for the first comments. The signed-out test
        // opens the activity the same way.
        for (int i = 0; i < 200 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** The signed-in user is the row the app keeps (UserBean.getInstance reads it back each time). */
    private static void logIn(boolean in) {
        UserBean user = UserBean.getInstance();
        // Signing out writes an empty uid and token rather than removing the row.
        user.setUid(in ? "u101" : "");
        user.setToken(in ? "t101" : "");
        UserBean.saveOrUpdata(user);
    }

    @Test
    public void showsTheHousesCommentsWithTheirFirstRepliesAndOpensTheEditor() throws InterruptedException {
        logIn(true);
        UserCommentListActivity activity = open();
        ListView list = activity.findViewById(R.id.comment_list_lv);

        assertEquals("用户点评", ((TextView) activity.findViewById(R.id._title)).getText().toString());
        // Two comments are listed for house 101.
        assertEquals(2, list.getAdapter().getCount());
        // getView builds a fresh row for position 0, so its children can be checked without a
        // layout pass.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("小区环境很好，离地铁站步行五分钟。", ((TextView) row.findViewById(R.id.tv_user_comment_content)).getText().toString());
        // of four replies the first three show
        assertEquals(3, ((LinearLayout) row.findViewById(R.id.ll_user_comment_replies)).getChildCount());
        // The loading layout is gone once the comments are in.
        assertEquals(View.GONE, activity.findViewById(R.id.load_layout).getVisibility());

        // its pictures open in the picture preview
        row.findViewById(R.id.tv_user_comment_images).performClick();
        // The preview intent carries the comment's two picture URLs in order.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrePhotoActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getStringArrayListExtra("preview_photo_list").size());
        assertTrue(preview.getStringArrayListExtra("preview_photo_list").get(0).endsWith("/img/c1_1.jpg"));

        // writing a comment opens the editor for this house, with pictures allowed
        activity.findViewById(R.id.comment_list_edit_layout).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCommendEditActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the same house id that the list was opened with.
        assertEquals("101", editor.getStringExtra(UserCommentListActivity.EXTRA_HOUSE_ID));
        assertEquals("allow_image", editor.getStringExtra(UserCommentListActivity.EXTRA_COMMENT_TYPE));
    }

    @Test
    public void replyingToACommentOpensTheEditorForThatCommentAndANewCommentAfterwardsIsNoReply() throws InterruptedException {
        logIn(true);
        UserCommentListActivity activity = open();
        ListView list = activity.findViewById(R.id.comment_list_lv);

        // Uses the reply button on the second comment, position 1; its review id r2 is passed so
        // the editor replies to that comment.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_user_comment_reply).performClick();
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertNotNull(reply);
        assertEquals(UserCommendEditActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("r2", reply.getStringExtra(UserCommentListActivity.EXTRA_REVIEW_ID));

        // A new comment written after a reply must not carry the earlier review id.
        activity.findViewById(R.id.comment_list_edit_layout).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals("allow_image", editor.getStringExtra(UserCommentListActivity.EXTRA_COMMENT_TYPE));
        assertNull(editor.getStringExtra(UserCommentListActivity.EXTRA_REVIEW_ID));
    }

    @Test
    public void aVisitorWhoIsNotLoggedInIsAskedToLogInFirst() throws InterruptedException {
        logIn(false);
        UserCommentListActivity activity = open();

        activity.findViewById(R.id.comment_list_edit_layout).performClick();
        // Idles the looper so the pending fragment transaction commits before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // No editor is launched; the fragment tagged tag_from_comment is added instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("tag_from_comment"));
    }
}
