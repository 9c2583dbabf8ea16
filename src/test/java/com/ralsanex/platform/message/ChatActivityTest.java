/*
 * Robolectric tests of the chat screen against a local server. `openChat` stores the chat user id
 * and asks `ChatActivity.launch` to start the chat from a plain activity. It then builds the chat
 * from the intent that launch produced and waits until the history shows the expected number of
 * rows. `rows` and `row` skip the list's header views, so indexes start at the first message. The
 * tests check several behaviours: the history order; a house chat's adviser card and its link; a
 * received image tag without a style; the end of an empty history; and sending, where a blank
 * entry is ignored and a real one is appended and later marked failed.
 */
package com.ralsanex.platform.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.chat.prefercene.SharedPrefenceUtil;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.message.bean.MessageEntity;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Each round advances the main looper's clock by 100 ms and sleeps 20 ms of real time, and
     * `waited` counts the simulated time. For example, 10000 allows up to 100 rounds. The loop
     * stops early once `done` holds and returns silently on timeout.
     */
    private static void runUntil(BooleanSupplier done, long millis) throws InterruptedException {
        for (long waited = 0; waited < millis && !done.getAsBoolean(); waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static int rows(ListView list) {
        // Header views sit in the adapter's count, so they are subtracted: an adapter count of 4
        // with one header gives 3 messages.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    private static MessageEntity row(ListView list, int i) {
        // The index is shifted past the headers, so `row(list, 0)` is the first message.
        return (MessageEntity) list.getAdapter().getItem(list.getHeaderViewsCount() + i);
    }

    /** Opens the chat with an agent as a conversation row does, for chat user c100 (the id the chat login stored). */
    private static ChatActivity openChatWith(String agent, String nick, int historyRows) throws InterruptedException {
        return openChat(new Intent().putExtra("to_uid", agent).putExtra("chat_type", 6).putExtra("to_nick", nick), historyRows);
    }

    private static ChatActivity openChat(Intent extras, int historyRows) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer.init(app);
        SharedPrefenceUtil.putString("UID", "c100");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Building the chat from the intent that `launch` actually started checks the extras that
        // `launch` puts in. `show_login` "0" is added to every chat the tests open.
        ChatActivity.launch(caller, extras.putExtra("show_login", "0"));
        Intent started = shadowOf(caller).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        ListView list = chat.findViewById(android.R.id.list);
        // With `historyRows` at 0, the condition holds at once and no waiting happens.
        runUntil(() -> rows(list) >= historyRows, 10000);
        return chat;
    }

    @Test
    public void showsTheConversationWithTheAgentFromTheServerOldestFirst() throws Exception {
        ChatActivity chat = openChatWith("a1", "张经理", 3);

        assertEquals("张经理", ((TextView) chat.findViewById(R.id.tv_titile_name)).getText().toString());
        ListView list = chat.findViewById(android.R.id.list);
        assertEquals(3, rows(list));
        assertEquals("您好，我是张经理，有什么可以帮您？", row(list, 0).getBody());
        assertEquals("阳光花园两居室还在吗？", row(list, 1).getBody());
        assertEquals("还在，周末可以看房。", row(list, 2).getBody());
    }

    @Test
    public void aHouseChatShowsItsAdvisersCardWhichOpensTheirPage() throws Exception {
        ChatActivity chat = openChat(new Intent().putExtra("to_uid", "a1").putExtra("chat_type", 3).putExtra("to_nick", "张经理")
                .putExtra("ext_hid", "101").putExtra("city", "bj"), 3);
        // The adviser panel comes separately from the history, so it gets its own wait.
        runUntil(() -> chat.findViewById(R.id.consultant_panel).getVisibility() == View.VISIBLE, 10000);

        assertEquals("翠湖花园项目置业顾问张经理服务年限5年", ((TextView) chat.findViewById(R.id.consultant_panel).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.iv_call).getVisibility());
        chat.findViewById(R.id.card_view_layout).performClick();
        // Clicking the card must start a page whose `url` extra is the adviser's page.
        assertEquals("http://m.example/zhiye/a1", shadowOf(chat).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aReceivedImageTagWithoutAStyleIsShown() throws Exception {
        ChatActivity chat = openChatWith("a9", "王经理", 0);
        ListView list = chat.findViewById(android.R.id.list);
        MessageEntity img = new MessageEntity();
        img.setUniqueId("img-1");
        img.setFromId("a9");
        img.setToId("c100");
        img.setChatType(6);
        img.setBodyType("img");
        img.setBody("<img src=\"http://img.example/a.png\">");
        img.setTimeStamp(System.currentTimeMillis());
        // The image message goes straight into the message store as one from a9 to c100, and the
        // open chat is expected to add it to its list.
        MessageStore.getInstance().insertMessage(img, true);
        runUntil(() -> rows(list) > 0, 2000);

        assertEquals(1, rows(list));
        // Rendering the row must not fail for an img tag that has no style attribute.
        assertTrue(list.getAdapter().getView(list.getHeaderViewsCount(), null, list) != null);
    }

    @Test
    public void anEmptyHistoryEndsTheLoad() throws Exception {
        ChatActivity chat = openChatWith("a4", "赵经理", 0);
        runUntil(chat::hasNoMoreHistory, 5000);

        assertTrue(chat.hasNoMoreHistory());
        // Once the history is exhausted, the loading indicator must no longer be visible.
        assertTrue(chat.findViewById(R.id.pb_loading).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aTypedMessageJoinsTheListAndIsMarkedFailedWhenNoAckComes() throws Exception {
        ChatActivity chat = openChatWith("a2", "李经理", 1);
        ListView list = chat.findViewById(android.R.id.list);
        EditText input = chat.findViewById(R.id.edit_msg_message);
        int before = rows(list);

        assertTrue(chat.findViewById(R.id.btn_send).isShown());
        input.setText("   ");
        chat.findViewById(R.id.btn_send).performClick();
        // The condition never holds, so this always runs the full 500 ms (five rounds) and gives
        // any posted work time before checking that the blank text added no row.
        runUntil(() -> false, 500);
        assertEquals(before, rows(list));

        input.setText("周六上午可以吗？");
        chat.findViewById(R.id.btn_send).performClick();
        runUntil(() -> rows(list) > before, 2000);
        assertEquals(before + 1, rows(list));
        MessageEntity sent = row(list, before);
        assertEquals("周六上午可以吗？", sent.getBody());
        // A successful send clears the input field.
        assertEquals("", input.getText().toString());

        // the chat socket has no server here (the transport is a stand-in), so no ack comes:
        // after the 10 s timeout the message is shown as failed, to be resent
        runUntil(() -> sent.getStatus() == 0, 12000);
        assertEquals(0, sent.getStatus());
    }
}
