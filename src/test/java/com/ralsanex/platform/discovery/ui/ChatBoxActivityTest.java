package com.ralsanex.platform.discovery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.im.socket.LeimProtobufUtils;
import com.im.socket.core.NettyClientConnection;
import com.im.socket.core.NioSocketClient;
import com.im.socket.model.Packet;
import com.im.socket.util.ConnectionListener;
import com.ralsanex.platform.R;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.message.title.RightMenuType;
import com.ralsanex.platform.util.AppInitializer;
import com.ralsanex.socket.IMManager;
import com.ralsanex.socket.IMMessageService;
import com.ralsanex.socket.bean.ChatMsg;
import com.ralsanex.socket.bean.IMMessage;
import com.ralsanex.socket.bean.IMMessageBaseBean;
import com.ralsanex.socket.bean.LeimProtobuf$Chat;
import com.ralsanex.socket.bean.LeimProtobuf$Msg;
import com.ralsanex.socket.bean.LeimProtobuf$MsgType;
import com.ralsanex.socket.db.IMContentDB;
import com.ralsanex.socket.util.IMChat;
import com.ralsanex.socket.util.IMCommon;
import com.ralsanex.socket.util.IMSharedPrefUtil;
import com.ralsanex.socket.util.UriBuilder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SocketServer;

/**
 * The older chat box, opened as the new-house detail screen's ask button opens it (a leju link
 * naming the other side, the house's name as title), with the socket IM as the app starts it
 * (AppInitializer, once the privacy terms are accepted) signed in against its stand-in
 * (stubs/server/SocketServer): a text sent from it reaches the agent's client and the server's
 * acknowledgement marks it sent, the agent's reply shows in it; its block menu blocks the other side
 * through the IM API.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBoxActivityTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    private static final String AGENT = "30002@im.example/android";

    private Application app;
    private NioSocketClient agent;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("com.ralsanex.im.permission");
        Field instance = IMManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        IMManager.mConn = null;
        IMManager.mClient = null;
        IMManager.isLogin = false;
        IMCommon.MSGID = 0;
        // the privacy terms were accepted, as on every start after the first: the app starts the socket IM
        // (its stores and its message service) with its other SDKs
        AppInitializer.init(app);
        signIn("30001", "sock-token-30001");
    }

    @After
    public void tearDown() {
        if (agent != null) {
            ((NettyClientConnection) agent.getAbstractConnection()).shutdown();
        }
        if (IMManager.mConn != null) {
            IMManager.mConn.shutdown();
        }
    }

    private static void signIn(String uid, String token) {
        IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_IM_USER_ID, uid);
        IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_TOKEN, token);
    }

    /** The message service the app's start asked for, run as Android would run it. */
    private void runStartedService() {
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!IMMessageService.class.getName().equals(started.getComponent().getClassName()));
        Robolectric.buildService(IMMessageService.class, started).create().startCommand(0, 1);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /** The link the detail screen's ask button builds for the house's group. */
    private ChatBoxActivity open(String title) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("from_icon", "");
        param.put("target_is_chat", "target_support");
        param.put("chat_query_parameter_from_uid", AGENT);
        param.put("shield_state", "arg_unshield");
        param.put("target_phone", "4000000701");
        param.put("target_hid", "nh701");
        Uri uri = UriBuilder.build(app, new UriBuilder.Scheme("leju"), "ChatBox/tag/#CUSTOME", param);
        Intent intent = new Intent(app, ChatBoxActivity.class).setAction(Intent.ACTION_VIEW).setData(uri);
        if (title != null) {
            intent.putExtra("title_name", title);
        }
        return Robolectric.buildActivity(ChatBoxActivity.class, intent).setup().get();
    }

    /** The chat box's last message (an empty one while it lists none). */
    private static IMMessage last(ListView list) {
        int count = list.getAdapter().getCount();
        return count > 0 ? (IMMessage) list.getAdapter().getItem(count - 1) : new IMMessage();
    }

    private List<IMMessageBaseBean> sent(String text) {
        return IMContentDB.getInstance().findAllByWhere(IMMessageBaseBean.class,
                "db_user_id = '30001' and content = '" + text + "'");
    }

    @Test
    public void aTextSentFromTheChatBoxIsAcknowledgedAndTheAgentsReplyShowsInIt() throws Exception {
        // the agent 30002 on another client (the code's own connection), signed in before this app's user
        signIn("30002", "sock-token-30002");
        String[] address = System.getProperty(SocketServer.SETTING).split(":");
        agent = new NioSocketClient(address[0], app, Integer.parseInt(address[1]));
        final List<String> agentSignedIn = new CopyOnWriteArrayList<>();
        final List<LeimProtobuf$Chat> agentGot = new CopyOnWriteArrayList<>();
        agent.getAbstractConnection().addConnectionListener(new AgentListener(agentSignedIn, agentGot));
        agent.connect();
        await(() -> !agentSignedIn.isEmpty());
        signIn("30001", "sock-token-30001");
        // no notice of new messages: its broadcast (what 8) would reach the chat box's receiver with the
        // message's own (what 2) before the main looper runs, which Robolectric cannot hand one receiver
        IMChat.getInstance().showNotification(false);

        runStartedService();
        await(() -> IMManager.getInstance().isLogin());

        ChatBoxActivity activity = open("和园新城");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("和园新城", ((TextView) activity.findViewById(R.id.tv_titile_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.shield_layout).getVisibility());

        EditText edit = (EditText) activity.findViewById(android.R.id.edit);
        edit.setText("请问和园新城还有三居吗");
        // the click's broadcast (what 1) reaches the message service's receiver, which sends the text on the link,
        // and then the chat box's: the server (its lock held) handles the text only once both have had it, so that
        // its acknowledgement (what 15, sent from the link's thread) finds no delivery to the chat box pending
        synchronized (server.socketIm()) {
            activity.findViewById(android.R.id.button1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        final ListView list = (ListView) activity.findViewById(R.id.fr_list);
        // the chat box shows the question sent once its receiver had the server's acknowledgement (what 15); the
        // agent answers only then, so that the answer's broadcast (what 2) is the only one on its way to that receiver
        await(() -> "请问和园新城还有三居吗".equals(last(list).getContent()) && last(list).getSendState() == 2);
        assertEquals(2, sent("请问和园新城还有三居吗").get(0).sendState);
        assertEquals(AGENT, sent("请问和园新城还有三居吗").get(0).to_id);
        await(() -> !agentGot.isEmpty());
        assertEquals("请问和园新城还有三居吗", agentGot.get(0).getBody());

        // the agent answers: the chat box lists the reply under the question
        ChatMsg reply = new ChatMsg();
        reply.setMsgID(1);
        reply.setFrom(AGENT);
        reply.setTo(agentGot.get(0).getMsgGroup());
        reply.setBody("还有两套，欢迎来看");
        reply.setBodyType("text");
        Packet packet = new Packet();
        packet.setBoday(LeimProtobufUtils.setChat(reply));
        agent.sendPacket(packet);
        await(() -> "还有两套，欢迎来看".equals(last(list).getContent()));
        assertEquals(2, server.socketIm().chats().size());
    }

    @Test
    public void withoutATitleItShowsTheOtherSideAndItsBlockMenuBlocksThem() throws Exception {
        final ChatBoxActivity activity = open(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AGENT, ((TextView) activity.findViewById(R.id.tv_titile_name)).getText().toString());

        activity.onRightMenuSelected(RightMenuType.BLOCK);
        await(() -> activity.findViewById(R.id.shield_layout).getVisibility() == View.VISIBLE);
    }

    private static final class AgentListener implements ConnectionListener {
        private final List<String> signedIn;
        private final List<LeimProtobuf$Chat> got;

        AgentListener(List<String> signedIn, List<LeimProtobuf$Chat> got) {
            this.signedIn = signedIn;
            this.got = got;
        }

        @Override public void connected() { }
        @Override public void authenticated(String userId) { signedIn.add(userId); }
        @Override public void connectionClosed() { }
        @Override public void connectionFail() { }
        @Override public void onTokenInvalid() { }
        @Override public void reconnectingIn(int seconds) { }
        @Override public void reconnectionSuccessful() { }
        @Override public void reconnectionFailed() { }
        @Override public void onRecEvent(LeimProtobuf$Msg msg) {
            if (msg.getMsgType() == LeimProtobuf$MsgType.chat) got.add(msg.getChat());
        }
    }
}
