/*
 * Checks that the picture list publishing form posts a titled work to the test server and closes
 * itself with a success toast. A user is logged in through LoginManager before the activity is
 * built so the request carries uid 73. The stored personage_articles record is then read back for
 * its title, column and uid.
 */
package com.ralsanex.platform.authentication.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.login.bean.UserBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PictureListSendActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aTitledPictureListIsPublishedInItsColumn() throws Exception {
        UserBean user = new UserBean();
        user.uid = "73";
        user.token = "t73";
        // The login must come before building the activity, because the posted uid is expected to
        // be "73".
        LoginManager.getInstance().login(user);
        PictureListSendActivity activity = Robolectric.buildActivity(PictureListSendActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.work_send_title)).setText("海淀学区房图集");
        activity.findViewById(R.id.work_send_btn).performClick();
        // The post completes off the main thread, so real sleeps alternate with advancing the main
        // looper until the activity finishes or about 10 seconds pass.
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(activity.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = SERVER.server().stored("personage_articles").get(0);
        assertEquals("海淀学区房图集", sent.get("title").getAsString());
        // A picture list goes under topcolumn "3", one above the video form's "2".
        assertEquals("3", sent.get("topcolumn").getAsString());
        assertEquals("73", sent.get("uid").getAsString());
    }
}
