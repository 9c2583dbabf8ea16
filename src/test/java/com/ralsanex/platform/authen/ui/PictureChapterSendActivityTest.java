/*
 * Checks the last step of publishing an edited work. PictureChapterSendActivity is started with a
 * title, HTML content and the work being edited, and it shows the title for editing. On send, it
 * posts the work to the ServerRule server and finishes with RESULT_OK and a clear_activities flag.
 * The test then reads the post the server stored to check the work's id, the content, the user's
 * uid, and a topcolumn of "1".
 */
package com.ralsanex.platform.authen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.authen.bean.MyWorksData;
import com.ralsanex.platform.login.bean.UserBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PictureChapterSendActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void publishingAnEditedWorkPostsItAndAsksTheTitleFormToClose() throws Exception {
        UserBean user = new UserBean();
        user.uid = "73";
        user.token = "t73";
        // The uid checked in the stored post comes from this login.
        LoginManager.getInstance().login(user);
        MyWorksData.MyWorksListData work = new MyWorksData.MyWorksListData();
        work.id = "w2";
        // request_data carries the work being edited; its id w2 is expected back in the post.
        Intent intent = new Intent()
                .putExtra("title_str", "望京新城样板间")
                .putExtra("content_str", "<p>三居室</p>")
                .putExtra("request_data", work);
        PictureChapterSendActivity activity = Robolectric.buildActivity(PictureChapterSendActivity.class, intent).setup().get();
        assertEquals("望京新城样板间", ((EditText) activity.findViewById(R.id.work_send_title)).getText().toString());

        activity.findViewById(R.id.work_send_btn).performClick();
        // Polls for the finish, advancing the main looper's clock 20 ms per pass so that delayed
        // posts come due as well.
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result flag tells the activity that started this one to close as well.
        assertTrue(shadow.getResultIntent().getBooleanExtra("clear_activities", false));
        JsonObject sent = SERVER.server().stored("personage_articles").get(0);
        assertEquals("w2", sent.get("id").getAsString());
        // topcolumn arrives as the string "1" though the test never sets it, so the page supplies
        // it.
        assertEquals("1", sent.get("topcolumn").getAsString());
        assertEquals("<p>三居室</p>", sent.get("content").getAsString());
        assertEquals("73", sent.get("uid").getAsString());
    }
}
