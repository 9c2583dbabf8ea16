package com.ralsanex.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.im.socket.LeimProtobufUtils;
import com.im.socket.core.NioSocketClient;
import com.im.socket.model.Packet;
import com.im.socket.util.ConnectionListener;
import com.ralsanex.platform.ServerRule;
import com.ralsanex.platform.util.AppInitializer;
import com.ralsanex.socket.bean.ChatMsg;
import com.ralsanex.socket.bean.IMMessage;
import com.ralsanex.socket.bean.IMMessageTextBody;
import com.ralsanex.socket.bean.LeimProtobuf$Chat;
import com.ralsanex.socket.bean.LeimProtobuf$Msg;
import com.ralsanex.socket.bean.LeimProtobuf$MsgType;
import com.ralsanex.socket.db.IMConversation;
import com.ralsanex.socket.util.IMCommon;
import com.ralsanex.socket.util.IMSharedPrefUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.android.controller.ServiceController;

import server.SocketServer;

/**
 * The socket IM's message service, as the app starts it (AppInitializer -> IMChat.init), against the stand-in socket server
 * (stubs/server/SocketServer, setting socket.server): it signs in with the stored IM token, a chat
 * from another client (the code's own NioSocketClient) reaches it, and a text typed in a chat goes
 * out to that client; a token the server refuses is replaced by a new sign-in ten seconds later.
 */
@RunWith(RobolectricTestRunner.class)
public class IMMessageServiceTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    private static final String A = "30001@im.example/android";
    private static final String B = "30002@im.example/android";

    private Application app;
    private ServiceController<IMMessageService> service;
    private NioSocketClient other;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the app holds its own permission, which the service's receiver asks of its senders
        shadowOf(app).grantPermissions("com.ralsanex.im.permission");
        Field instance = IMManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        IMManager.mConn = null;
        IMManager.mClient = null;
        IMManager.isLogin = false;
        IMCommon.MSGID = 0;
        // the privacy terms were accepted, as on every start after the first: the app starts the socket IM
        AppInitializer.init(app);
    }

    /** The message service the app's start asked for (IMChat.init), run as Android would run it. */
    private ServiceController<IMMessageService> runStartedService() {
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!IMMessageService.class.getName().equals(started.getComponent().getClassName()));
        return Robolectric.buildService(IMMessageService.class, started).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        if (other != null) {
            ((com.im.socket.core.NettyClientConnection) other.getAbstractConnection()).shutdown();
        }
        if (IMManager.mConn != null) {
            IMManager.mConn.shutdown();
        }
    }

    /** What the service told the chat screens (com.ralsanex.imlibrary.chat.RECEIVER), in order. */
    private List<Intent> told() {
        while (true) {
            try {
                List<Intent> out = new ArrayList<>();
                for (Intent i : new ArrayList<>(shadowOf(app).getBroadcastIntents())) {
                    if ("com.ralsanex.imlibrary.chat.RECEIVER".equals(i.getAction())) {
                        out.add(i);
                    }
                }
                return out;
            } catch (java.util.ConcurrentModificationException e) {
                // a broadcast sent meanwhile from the link's thread
            }
        }
    }

    private Intent told(int what) {
        for (Intent i : told()) {
            if (i.getIntExtra("what", -1) == what) {
                return i;
            }
        }
        return null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    private void signIn(String uid, String token) {
        IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_IM_USER_ID, uid);
        IMSharedPrefUtil.put(IMSharedPrefUtil.LEJU_TOKEN, token);
    }

    @Test
    public void signsInAndChatsWithAnotherClientThroughTheServer() throws Exception {
        // the other client: the code's own connection, signed in as 30002
        signIn("30002", "sock-token-30002");
        String[] address = System.getProperty(SocketServer.SETTING).split(":");
        other = new NioSocketClient(address[0], app, Integer.parseInt(address[1]));
        final List<String> otherSignedIn = new CopyOnWriteArrayList<>();
        final List<LeimProtobuf$Msg> otherGot = new CopyOnWriteArrayList<>();
        other.getAbstractConnection().addConnectionListener(new Recorder(otherSignedIn, otherGot));
        other.connect();
        await(() -> !otherSignedIn.isEmpty());
        assertEquals(B, otherSignedIn.get(0));

        // this app's user 30001: the service the app started
        signIn("30001", "sock-token-30001");
        service = runStartedService();
        await(() -> told(50) != null);
        assertTrue(IMManager.getInstance().isLogin());
        assertEquals(A, IMSharedPrefUtil.getImClientId());

        // the other client writes to 30001: the service stores it and tells the chat screens (what 2)
        ChatMsg hello = new ChatMsg();
        hello.setMsgID(7);
        hello.setFrom(B);
        hello.setTo(A);
        hello.setBody("三楼还有房吗");
        hello.setBodyType("text");
        Packet packet = new Packet();
        packet.setBoday(LeimProtobufUtils.setChat(hello));
        other.sendPacket(packet);
        await(() -> told(2) != null);
        IMMessage received = (IMMessage) told(2).getSerializableExtra("data");
        assertEquals("三楼还有房吗", received.getContent());
        assertEquals(B, received.getFrom_id());
        assertEquals(1, IMConversation.getNoReadMessages(B).size());

        // 30001 answers from the chat screen: the text reaches the other client, the server's ack marks it sent
        IMConversation conversation = IMConversation.getInstance(app, B);
        IMMessage answer = new IMMessage("text");
        answer.setBody(new IMMessageTextBody("有，欢迎来看"));
        answer.setMsg_id(IMConversation.getMsgId(B));
        conversation.addMessage(answer);
        await(() -> otherGot.stream().anyMatch(m -> m.getMsgType() == LeimProtobuf$MsgType.chat));
        LeimProtobuf$Chat got = otherGot.stream().filter(m -> m.getMsgType() == LeimProtobuf$MsgType.chat).findFirst().get().getChat();
        assertEquals("有，欢迎来看", got.getBody());
        assertEquals(A, got.getMsgGroup());
        await(() -> told(15) != null);
        assertEquals(2, server.socketIm().chats().size());
    }

    @Test
    public void aRefusedTokenIsReplacedByANewSignInTenSecondsLater() throws Exception {
        signIn("30001", "expired-token");
        service = runStartedService();
        // connected (what 10 to the chat screens), but the server refuses the token
        await(() -> told(10) != null);
        // the refusal's answer, handled: the new sign-in is set for ten seconds on (the handler's message 25)
        await(() -> IMManager.getInstance().mHandler.hasMessages(25));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(IMManager.getInstance().isLogin());
        assertEquals(null, told(50));

        // ten seconds on, the service signs in again: a new token from the IM API (v2.0/user/get), a new link
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> told(50) != null);
        assertTrue(IMManager.getInstance().isLogin());
        assertEquals("sock-token-30001", IMSharedPrefUtil.getImToken());
    }

    private static final class Recorder implements ConnectionListener {
        private final List<String> signedIn;
        private final List<LeimProtobuf$Msg> got;

        Recorder(List<String> signedIn, List<LeimProtobuf$Msg> got) {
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
        @Override public void onRecEvent(LeimProtobuf$Msg msg) { got.add(msg); }
    }
}
