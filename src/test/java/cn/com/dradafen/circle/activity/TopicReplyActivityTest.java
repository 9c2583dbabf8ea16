/*
 * Checks the reply screen for topic t1. Sending with an empty field must not close it, while
 * sending typed text posts to the server, shows 评论成功 and finishes. The stored comment is read back
 * to confirm the topic id and content.
 */
package cn.com.dradafen.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.R;

import com.google.gson.JsonObject;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.app.EsfProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicReplyActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void anEmptyReplyIsNotSentAndATypedOneIsPostedToTheTopic() throws Exception {
        LocationConfig.cityCode = "bj";
        EsfHelper.provider = new EsfProvider();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicReplyActivity.class).putExtra("tid", "t1");
        TopicReplyActivity activity = Robolectric.buildActivity(TopicReplyActivity.class, intent).setup().get();
        activity.findViewById(R.id.send_reply_tv).performClick();
        // A negative check has no event to poll for, so a fixed 200 ms wait plus one looper idle
        // gives any request time to settle before checking that nothing closed the screen.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.topic_reply_et)).setText("我们小区晚上也难停");
        activity.findViewById(R.id.send_reply_tv).performClick();
        // Polls for about 10 seconds until the posted reply finishes the activity.
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The empty attempt stored nothing, so the typed reply is expected at index 0.
        JsonObject sent = SERVER.server().stored("esf1_comments").get(0);
        assertEquals("t1", sent.get("tid").getAsString());
        assertEquals("我们小区晚上也难停", sent.get("content").getAsString());
    }
}
