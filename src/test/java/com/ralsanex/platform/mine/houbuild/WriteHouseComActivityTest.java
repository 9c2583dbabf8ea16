/*
 * Writes a building comment through WriteHouseComActivity and follows it through the test server
 * to the comment list. After publishing, the test waits for the screen to finish, then checks the
 * toast and the one comment record the server stored. It then opens HouseCommentActivity for the
 * same id and waits for that row to appear. Each wait is an inline loop of up to 400 rounds of a
 * 25 ms sleep and a main-looper idle.
 */
package com.ralsanex.platform.mine.houbuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WriteHouseComActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void publishingSendsTheCommentForTheBuildingAndTheBuildingsCommentListShowsIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteHouseComActivity.class)
                .putExtra(WriteHouseComActivity.UNIQUE_ID, "101");
        WriteHouseComActivity activity = Robolectric.buildActivity(WriteHouseComActivity.class, intent).setup().get();
        assertEquals("写点评", ((TextView) activity.findViewById(R.id.common_top_title_in_center)).getText().toString());

        ((EditText) activity.findViewById(R.id.write_house_commit_ed)).setText("离地铁近，小区安静");
        // The right-hand title-bar button publishes the text typed into write_house_commit_ed.
        activity.findViewById(R.id.common_top_button_in_right).performClick();
        // The screen finishing is the sign that the post went through, so the loop waits on
        // isFinishing.
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals("点评成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> stored = SERVER.server().stored("comments");
        assertEquals(1, stored.size());
        // unique_id comes from the UNIQUE_ID extra, 101, and content is the typed text, unchanged.
        assertEquals("101", stored.get(0).get("unique_id").getAsString());
        assertEquals("离地铁近，小区安静", stored.get(0).get("content").getAsString());

        // The list is opened with house id 101, the id the comment was stored under, so the new
        // comment is its only row.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), HouseCommentActivity.class)
                .putExtra(HouseCommentActivity.KEY_CITY, "bj")
                .putExtra(HouseCommentActivity.HOUSE_ID, "101");
        HouseCommentActivity comments = Robolectric.buildActivity(HouseCommentActivity.class, list).setup().get();
        ListView listView = comments.findViewById(R.id.house_comment_lv);
        for (int i = 0; i < 400 && listView.getAdapter().getCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("离地铁近，小区安静", ((TextView) row.findViewById(R.id.tv_comment_title)).getText().toString());
        // Only the date's shape is checked (four-digit year, two-digit month and day), because its
        // value depends on when the test runs.
        assertTrue(((TextView) row.findViewById(R.id.tv_date)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
    }
}
