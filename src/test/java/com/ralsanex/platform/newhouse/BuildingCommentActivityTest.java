/*
 * Drives the building comment form against the ServerRule server. start builds the intent the form
 * expects. Typing a comment and tapping the right title button must post it and close the form,
 * and the server's stored newhouse2_comments entries show what arrived. A tap with nothing filled
 * in must only show a prompt and keep the form open.
 */
package com.ralsanex.platform.newhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.util.StringConstants;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

/** The comment form, started as the building's info view starts it (hid, forum_id, city). */
@RunWith(RobolectricTestRunner.class)
public class BuildingCommentActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Before
    public void theStandInServes() {
        // BASE_URL is static and is set before each test to the base URL HttpRequest reports, so
        // requests built from it go to that address.
        StringConstants.BASE_URL = HttpRequest.getBaseUrl();
    }

    private static BuildingCommentActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildingCommentActivity.class);
        intent.putExtra("hid", "101");
        intent.putExtra("forum_id", "f101");
        intent.putExtra("city", "bj");
        return Robolectric.buildActivity(BuildingCommentActivity.class, intent).setup().get();
    }

    /**
     * Unlike the city screen's helper, this one runs the queued main-looper tasks without moving
     * the clock. It also stops after 400 rounds of 25 ms, about 10 seconds, without failing.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aCommentIsPostedForTheBuildingAndTheFormCloses() throws InterruptedException {
        BuildingCommentActivity activity = start();
        ((EditText) activity.findViewById(R.id.content)).setText("交通方便，户型很正");
        activity.findViewById(R.id.title_btn_right1).performClick();
        // Runs the click's queued main-thread work before waiting for the post to finish.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("评论提交成功！", ShadowToast.getTextOfLatestToast());
        List<JsonObject> stored = SERVER.server().stored("newhouse2_comments");
        // The last stored entry is the one this post added; earlier entries may come from other
        // tests of the class, which share the server.
        JsonObject last = stored.get(stored.size() - 1);
        assertEquals("101", last.get("hid").getAsString());
        assertEquals("f101", last.get("forum_id").getAsString());
        assertEquals("交通方便，户型很正", last.get("message").getAsString());
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        BuildingCommentActivity activity = start();
        activity.findViewById(R.id.title_btn_right1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请先评分或填写评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
