/*
 * Checks UserCommendEditActivity, opened as the comment list opens it for a new comment with
 * pictures allowed. It covers posting a long enough comment, launching the picture picker from the
 * grid's add cell, and refusing a short comment. open stores a signed-in user through UserBean and
 * passes the list's extras. The server rule keeps each posted comment under
 * searchold_comment_posts, and the tests read that record back to see what was sent.
 */
package com.ralsanex.platform.searchhouse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.mine.bean.UserBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserCommendEditActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** As the comment list opens it for a new comment. */
    private static UserCommendEditActivity open() {
        // the signed-in user is the row the app keeps (UserBean.getInstance reads it back each time)
        UserBean user = UserBean.getInstance();
        user.setUid("u101");
        user.setToken("t101");
        // Writing the row back lets the activity's own getInstance call see this uid and token.
        UserBean.saveOrUpdata(user);
        // allow_image is the comment type under which the picture grid shows, as the first test
        // checks.
        return Robolectric.buildActivity(UserCommendEditActivity.class, new Intent()
                .putExtra(UserCommentListActivity.EXTRA_COMMENT_TYPE, "allow_image")
                .putExtra(UserCommentListActivity.EXTRA_CITY, "bj")
                .putExtra(UserCommentListActivity.EXTRA_HOUSE_ID, "101")
                .putExtra(UserCommentListActivity.EXTRA_TYPE, "1")
                .putExtra(UserCommentListActivity.EXTRA_SINA_ID, "s101")).setup().get();
    }

    @Test
    public void postsTheCommentForTheHouseAndTellsTheListToReload() throws InterruptedException {
        UserCommendEditActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pop_comment_grid).getVisibility());
        ((EditText) activity.findViewById(R.id.pop_comment_edit)).setText("户型方正，采光很好，推荐");
        activity.findViewById(R.id.pop_comment_commit).performClick();
        // Polls up to 200 rounds of 25 ms, about 5 s, until the post has answered and the activity
        // finishes.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        // Result code 10 with ALLOW_REQUEST set to yes is what the list receives as its cue to
        // reload.
        assertEquals(10, shadowOf(activity).getResultCode());
        assertEquals("yes", shadowOf(activity).getResultIntent().getStringExtra(UserCommendEditActivity.ALLOW_REQUEST));
        List<JsonObject> posts = SERVER.server().stored("searchold_comment_posts");
        // Takes the last stored post; the class-wide server may also hold posts from other tests.
        JsonObject post = posts.get(posts.size() - 1);
        assertEquals("101", post.get("unique_id").getAsString());
        assertEquals("u101", post.get("uid").getAsString());
        assertEquals("户型方正，采光很好，推荐", post.get("content").getAsString());
    }

    @Test
    public void withNoPictureYetTheAddCellLetsAllNinePicturesBePicked() {
        UserCommendEditActivity activity = open();
        GridView grid = activity.findViewById(R.id.pop_comment_grid);
        // With no picture yet, the grid holds only the add cell, at position 0.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // All nine slots are free: the limit is 9 and 0 are already picked.
        assertEquals(9, picker.getIntExtra("max_select_count", 0));
        assertEquals(0, picker.getIntExtra("has_select_image_num", -1));
    }

    @Test
    public void aCommentShorterThanEightCharactersIsNotSent() throws InterruptedException {
        UserCommendEditActivity activity = open();
        // Counts the stored posts first, so posts from other tests in the shared server do not
        // affect the comparison.
        int before = SERVER.server().stored("searchold_comment_posts").size();
        ((EditText) activity.findViewById(R.id.pop_comment_edit)).setText("很好");
        activity.findViewById(R.id.pop_comment_commit).performClick();
        // A fixed 200 ms wait, since when nothing should happen there is nothing to poll for.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertEquals(before, SERVER.server().stored("searchold_comment_posts").size());
    }
}
