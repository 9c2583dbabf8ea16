/*
 * Writes push messages for two users straight into the chat database, then opens the system
 * message screen and checks that it lists only the messages addressed to the stored uid. The uid
 * and rows are in place before the activity is built.
 */
package com.ralsanex.platform.mine.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.chat.EIMInit;
import com.ralsanex.platform.R;
import com.ralsanex.platform.message.ChatDbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {

    @Test
    public void listsTheStoredPushMessagesOfTheCurrentUserOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // EIMInit gets the application as its context before the chat database is initialised.
        EIMInit.context = app;
        // commit writes synchronously, so the uid u1 is stored before anything reads the "eim"
        // preferences. Mode 0 is MODE_PRIVATE.
        app.getSharedPreferences("eim", 0).edit().putString("UID", "u1").commit();
        ChatDbManager.init(app);
        push("p1", "u1", "开盘提醒", "您关注的楼盘明日开盘");
        push("p2", "u2", "别人的消息", "不应显示");
        // release is called once the rows are written and before the activity opens.
        ChatDbManager.getInstance().release();

        SystemMessageActivity activity = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();

        ListView list = activity.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        // getView with no recycled view inflates a fresh row, so its texts can be read without
        // laying the list out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("开盘提醒", ((TextView) row.findViewById(R.id.text_headline)).getText().toString());
        assertEquals("您关注的楼盘明日开盘", ((TextView) row.findViewById(R.id.text_content)).getText().toString());
    }

    /**
     * Inserts one row into the push table, with to as the recipient uid. Every row gets the same
     * fixed timestamp.
     */
    private static void push(String id, String to, String title, String content) {
        ContentValues row = new ContentValues();
        row.put("push_id", id);
        row.put("push_toid", to);
        row.put("push_title", title);
        row.put("push_content", content);
        row.put("push_timestamp", 1700000000000L);
        ChatDbManager.getInstance().acquire().insert("push", null, row);
    }
}
