/*
 * Tests the conversation list on MainActivity's 消息 tab in two setups. In the first, signedIn logs
 * a real account in through the encrypted login request, grants location and waits for the chat
 * server's four conversations; the tests using it also send frames from a raw socket client and
 * read what the server stored. In the second, tests write session rows straight through
 * ConversationManager and use openMessagesTab, which only puts the chat user id in shared
 * preferences and involves no server sign-in. After every test, a static field in the location SDK
 * is reset.
 */
package com.ralsanex.platform.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralratra.chat.EIMProtobuf;
import com.ralratra.chat.bean.RelationBodyEntity;
import com.ralratra.chat.protobuf.EIMProtobufUtils;
import com.ralratra.chat.prefercene.SharedPrefenceUtil;
import com.ralsanex.platform.ClickDebounce;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.message.ChatActivity;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.apiservice.LoginRegRequest;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.message.ConversationManager;
import com.ralsanex.platform.message.bean.MessageEntity;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.util.AppInitializer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.LcmServer;

@RunWith(RobolectricTestRunner.class)
public class SessionFragmentTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * A signed-in start here (location allowed) has the location SDK (AMap 6.5.1) make its process's first network
     * request, after which the SDK keeps process-wide (com.loc.d.J, true in a fresh process) that later clients ask its
     * APSService instead, which Robolectric does not run: they then hold the device's network fix back for an answer that
     * never comes. The next test starts with a fresh process's SDK.
     */
    @After
    public void forgetTheLocationSdksFirstRequest() throws Exception {
        // The field is set back to true, the value a fresh process holds.
        ReflectionHelpers.setStaticField(Class.forName("com.loc.d"), "J", true);
    }

    /**
     * Builds the values of one stored session between me and agent through
     * ConversationManager.buildSessionValues. The id is the agent's hashCode, so two sessions with
     * the same agent share an id. Every row has one unread message, chat type 6, a text body and
     * the same last-chat time.
     */
    private static ContentValues session(String me, String agent, String nick, String lastBody) {
        RelationBodyEntity relation = new RelationBodyEntity();
        relation.id = agent.hashCode();
        relation.msgFrom = me;
        relation.msgTo = agent;
        relation.chatType = 6;
        relation.unreadNum = 1;
        relation.lastChatTime = "1765600120";
        relation.lastChatBody = lastBody;
        relation.bodyType = "text";
        relation.nickName = nick;
        ContentValues values = new ContentValues();
        ConversationManager.getInstance().buildSessionValues(relation, values);
        return values;
    }

    private static MainActivity openMessagesTab(String chatUser) {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        // The chat user id is stored under "UID", and it decides which stored sessions the tab
        // lists. In the listing test, only the session of c100 appears.
        SharedPrefenceUtil.putString("UID", chatUser);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClickDebounce.open();
        main.findViewById(R.id.tab_item_youhui).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Unlike the polling in the live tests, this wait fails the test with "timed out" after 15
        // s. Each round advances the main looper by 200 ms, then sleeps 50 ms in real time.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /**
     * row is a child index among the laid-out views, not an adapter position.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Signed in to an account, location allowed before (so the main screen signs the chat SDK in at once), on the 消息 tab once the chat server's list came. */
    private static MainActivity signedIn(String mobile) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        UserBean user = new UserBean();
        // The login runs synchronously through blockingFirst, and the uid it returns becomes the
        // signed-in user's id.
        user.uid = NetworkManager.getInstance().createEncryptedService(LoginRegRequest.class)
                .loginByAccount(mobile, "pass-35", "").compose(ResponseTransformer.handleResult()).blockingFirst().data.uid;
        LoginManager.getInstance().login(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClickDebounce.open();
        main.findViewById(R.id.tab_item_youhui).performClick();
        // Waits until the tab's list exists and holds exactly four rows; the two signed-in tests
        // read rows by index against that count.
        await(() -> main.findViewById(R.id.session_recycler_view) != null
                && ((RecyclerView) main.findViewById(R.id.session_recycler_view)).getAdapter().getItemCount() == 4);
        return main;
    }

    @Test
    public void aSignedInUserSeesTheConversationsTheChatServerHolds() throws Exception {
        MainActivity main = signedIn("13935000001");

        // the stand-in's agents (data/agents.json), newest first, and their unread chats on the tab
        RecyclerView list = main.findViewById(R.id.session_recycler_view);
        assertEquals("王经理", text(list, 0, R.id.tv_title));
        assertEquals("您好，王经理为您服务", text(list, 0, R.id.tv_content));
        assertEquals("张经理", text(list, 2, R.id.tv_title));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_unread).getVisibility());
        // Row 0 shows its unread badge, while row 2's badge is INVISIBLE, so it keeps its space in
        // the layout.
        assertEquals(View.INVISIBLE, list.getChildAt(2).findViewById(R.id.tv_unread).getVisibility());
        // data/lcm_relations.json: 李经理's 专家 badge, 张经理's house (groupName), and the 系统消息 row
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.esf_expert).getVisibility());
        assertEquals("翠湖花园", text(list, 2, R.id.user_name_view));
        assertEquals("系统消息", text(list, 3, R.id.tv_title));
        assertEquals("您关注的翠湖花园有新的开盘动态", text(list, 3, R.id.tv_content));
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.esf_expert).getVisibility());
        // 张经理's row opens the chat with its house, where the chat shows the house's adviser
        list.getChildAt(2).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("101", chat.getStringExtra("ext_hid"));
        // A conversation opened with a house uses chat type 3, while the stored sessions below
        // open with type 6.
        assertEquals(3, chat.getIntExtra("chat_type", 0));
        // the tab's badge follows the unread count, which the chat SDK reports apart from the list
        await(() -> main.findViewById(R.id.tab_num_text_youhui).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anAgentsMessageShowsUnreadThenInItsChat() throws Exception {
        MainActivity main = signedIn("13935000002");
        RecyclerView list = main.findViewById(R.id.session_recycler_view);
        String uid = LoginManager.getInstance().getUid();

        // the agent a1 (data/lcm_users.json) writes from another client of the chat stand-in
        String[] address = System.getProperty(LcmServer.SETTING).split(":");
        try (Socket agent = new Socket(address[0], Integer.parseInt(address[1]))) {
            DataOutputStream out = new DataOutputStream(agent.getOutputStream());
            // Sends two frames: first the agent's login with its token and device, then a p2p text
            // chat from a1 to the signed-in uid with message id m-3502.
            for (byte[] frame : new byte[][]{EIMProtobufUtils.setLogin("lcm-token-a1", "device-a1", 1, "android"),
                    EIMProtobuf.Msg.newBuilder().setHeader(EIMProtobufUtils.setMsgHeader("a1", uid, "m-3502", EIMProtobuf.MsgType.chat))
                            .setChat(EIMProtobuf.Chat.newBuilder().setBody("周末可以看房").setBodyType("text").setChatType(EIMProtobuf.ChatType.p2p))
                            .build().toByteArray()}) {
                // Each frame is written with a two-byte length prefix from writeShort, followed by
                // its bytes.
                out.writeShort(frame.length);
                out.write(frame);
            }
            out.flush();
            // The wait happens inside the try so the agent's connection stays open until the
            // message shows on the list.
            await(() -> "周末可以看房".equals(text(list, 0, R.id.tv_content)));
        }
        // The new message moves 张经理's conversation to the top row, marked unread.
        assertEquals("张经理", text(list, 0, R.id.tv_title));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_unread).getVisibility());

        list.getChildAt(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chat screen is built from the recorded intent so its message list can be searched
        // for the agent's body.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        ListView messages = chat.findViewById(android.R.id.list);
        await(() -> {
            for (int i = 0; i < messages.getAdapter().getCount(); i++) {
                Object item = messages.getAdapter().getItem(i);
                if (item instanceof MessageEntity && "周末可以看房".equals(((MessageEntity) item).getBody())) return true;
            }
            return false;
        });
        // the chat told the server it was read
        await(() -> !SERVER.server().stored("chat_reads").isEmpty());
    }

    @Test
    public void listsTheUsersConversationsAndATapOpensTheChat() {
        // the conversations the chat SDK's relation sync stored: one of this user, one of another
        List<ContentValues> sessions = new ArrayList<>();
        // These two sessions belong to different users; with the tab opened as c100, only the
        // first is listed.
        sessions.add(session("c100", "a1", "张经理", "还在，周末可以看房。"));
        sessions.add(session("c300", "a2", "李经理", "您好"));
        AppInitializer.init(RuntimeEnvironment.getApplication());
        ConversationManager.getInstance().insertSessions(sessions, true);

        MainActivity main = openMessagesTab("c100");
        RecyclerView list = main.findViewById(R.id.session_recycler_view);
        // A count of one shows that the tab filters stored sessions by the user id from
        // openMessagesTab.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("张经理", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("还在，周末可以看房。", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        row.performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("a1", chat.getStringExtra("to_uid"));
        // Stored sessions open the chat with the agent as to_uid and the session's chat type, 6.
        assertEquals(6, chat.getIntExtra("chat_type", 0));
    }

    @Test
    public void theMessageTabOffersToClearTheConversations() {
        List<ContentValues> sessions = new ArrayList<>();
        sessions.add(session("c400", "a1", "张经理", "周末可以看房"));
        AppInitializer.init(RuntimeEnvironment.getApplication());
        ConversationManager.getInstance().insertSessions(sessions, true);

        MainActivity main = openMessagesTab("c400");
        // tab_message shows the MessageFragment, whose tv_right view asks for confirmation before
        // clearing the conversations.
        main.findViewById(R.id.tab_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MessageFragment) tab = page.getView();
        }
        View clear = tab.findViewById(R.id.tv_right);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        // The alert's positive button confirms the clear, and idling lets the list refresh down to
        // zero rows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.session_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void withoutConversationsShowsTheEmptyPage() {
        // No session was stored for c200, so the list is empty and the load layout shows its empty
        // page.
        MainActivity main = openMessagesTab("c200");

        assertEquals(0, ((RecyclerView) main.findViewById(R.id.session_recycler_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.session_load_layout).findViewById(R.id.emptyLayout).getVisibility());
    }
}
