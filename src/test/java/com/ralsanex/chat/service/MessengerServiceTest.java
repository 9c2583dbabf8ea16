package com.ralsanex.chat.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ralratra.chat.EIMInit;
import com.ralratra.chat.EIMProtobuf;
import com.ralratra.chat.protobuf.EIMProtobufUtils;
import com.ralsanex.app.bean.MessageEntity;
import com.ralsanex.chat.remote.AbstractWrapTask;
import com.ralsanex.chat.remote.ChatService;
import com.ralsanex.chat.util.ChatUtil;
import com.ralsanex.chat.util.ConversationUtils;
import com.ralsanex.platform.ServerRule;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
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

import server.LcmServer;

/**
 * The LCM chat service (MessengerService), started as ChatService2 starts it, against the stand-in
 * (stubs/server/LcmServer, setting lcm.server): the login's token (the chat API's api/v5/user/get) signs
 * it in; a chat sent through its binder reaches another client of the stand-in, and that client's
 * answer reaches the app's broadcast and conversation list; a refused token is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class MessengerServiceTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    private Application app;
    private ServiceController<MessengerService> service;
    private Socket other;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the chat SDK's preferences (the chat API's appId) read through its context
        EIMInit.context = app;
        // the app holds its own permission, which the service's receiver asks of its senders
        shadowOf(app).grantPermissions(app.getPackageName() + ".permission.RECEIVE_BROADCAST");
        Field state = MessengerService.class.getDeclaredField("state");
        state.setAccessible(true);
        state.set(null, false);
        Field channel = MessengerService.class.getDeclaredField("mSocketChannel");
        channel.setAccessible(true);
        channel.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            service.destroy();
        }
        if (other != null) {
            other.close();
        }
    }

    /** Starts the service as the login screens do (ChatService2.initialize, then the intent it sent). */
    private void startService() {
        ChatService2.initialize();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MessengerService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(MessengerService.class, started).create().startCommand(0, 1);
    }

    private List<Intent> told(String action) {
        while (true) {
            try {
                List<Intent> out = new ArrayList<>();
                for (Intent i : new ArrayList<>(shadowOf(app).getBroadcastIntents())) {
                    if (action.equals(i.getAction())) {
                        out.add(i);
                    }
                }
                return out;
            } catch (java.util.ConcurrentModificationException e) {
                // a broadcast sent meanwhile from the link's thread
            }
        }
    }

    /** The service's answers to a sign-in (ACTION_LOGIN with the server's status). */
    private List<Intent> signInAnswers() {
        List<Intent> out = new ArrayList<>();
        for (Intent i : told("com.ralsanex.chat.ACTION_LOGIN")) {
            if (i.hasExtra("token_valid")) {
                out.add(i);
            }
        }
        return out;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    private static void write(DataOutputStream out, byte[] frame) throws Exception {
        out.writeShort(frame.length);
        out.write(frame);
        out.flush();
    }

    private static EIMProtobuf.Msg read(DataInputStream in) throws Exception {
        byte[] body = new byte[in.readUnsignedShort()];
        in.readFully(body);
        return EIMProtobuf.Msg.parseFrom(body);
    }

    private static byte[] chat(String from, String to, String msgId, String text) {
        return EIMProtobuf.Msg.newBuilder()
                .setHeader(EIMProtobufUtils.setMsgHeader(from, to, msgId, EIMProtobuf.MsgType.chat))
                .setChat(EIMProtobuf.Chat.newBuilder().setBody(text).setBodyType("text").setChatType(EIMProtobuf.ChatType.p2p))
                .build().toByteArray();
    }

    @Test
    public void signsInWithTheLoginsTokenAndChatsWithAnotherClient() throws Exception {
        startService();
        // the login screen's IM login: the token from the chat API, handed to the service
        ChatUtil.prepareLogin(app);
        ChatUtil.login(app, "50001", "device-1", "2", "1", "1");
        ChatUtil.onLoggedIn(app);
        // the service tells the app two seconds after the server's answer
        await(() -> signInAnswers().size() > 0);
        assertEquals("50001", ChatUtil.getAccount(app));
        assertEquals("50001@lcm", ChatUtil.getClientId(app));
        Intent login = signInAnswers().get(0);
        assertEquals(0, login.getIntExtra("token_valid", -1));
        assertEquals(1, login.getIntExtra("present_type", -1));

        // the other client: the adviser of data/lcm_users.json
        String[] address = System.getProperty(LcmServer.SETTING).split(":");
        other = new Socket(address[0], Integer.parseInt(address[1]));
        DataOutputStream otherOut = new DataOutputStream(other.getOutputStream());
        DataInputStream otherIn = new DataInputStream(other.getInputStream());
        write(otherOut, EIMProtobufUtils.setLogin("lcm-token-40002", "device-2", 1, "android"));
        assertEquals(0, read(otherIn).getLoginAck().getStatus());

        // a chat task sent through the service's binder goes out on its link and reaches the other client
        ChatService binder = ChatService.Stub.asInterface(service.get().onBind(new Intent()));
        final List<String> ended = new CopyOnWriteArrayList<>();
        binder.send(new AbstractWrapTask() {
            @Override
            public byte[] req2buf() {
                return chat("50001", "40002", "m-1", "请问还有三居吗");
            }

            @Override
            public void onTaskEnd() {
                ended.add("m-1");
            }
        }, new Bundle());
        assertEquals(1, ended.size());
        EIMProtobuf.Msg got = read(otherIn);
        assertEquals("请问还有三居吗", got.getChat().getBody());
        assertEquals("50001@lcm", got.getHeader().getFrom());
        await(() -> !told("com.ralsanex.chat.ACTION_RECEIVE_ACK").isEmpty());
        assertEquals("m-1", told("com.ralsanex.chat.ACTION_RECEIVE_ACK").get(0).getStringExtra("msgId"));

        // the other client answers: the service tells the app and lists the conversation
        write(otherOut, chat("40002", "50001", "m-2", "有的，周末可以看房"));
        await(() -> !told("com.ralsanex.chat.ACTION_NEW_CONVERSTION").isEmpty());
        MessageEntity received = told("com.ralsanex.chat.ACTION_RECEIVE_MESSAGE").get(0).getParcelableExtra("data");
        assertEquals("有的，周末可以看房", received.getBody());
        assertEquals("m-2", ConversationUtils.getMessage(app, "m-2").getIdentifier());
        assertEquals("有的，周末可以看房", ConversationUtils.getConversation(app, "40002", "50001").getContent());
        assertEquals(2, server.lcm().chats().size());
    }

    @Test
    public void aRefusedTokenIsReported() throws Exception {
        startService();
        ChatUtil.saveToken(app, "expired-token");
        Intent token = new Intent("com.ralsanex.chat.ACTION_INTERNAL_TOKEN");
        app.sendBroadcast(token, app.getPackageName() + ".permission.RECEIVE_BROADCAST");
        await(() -> signInAnswers().size() > 0);
        assertEquals("", ChatUtil.getToken(app));
        List<Intent> login = signInAnswers();
        assertEquals(1, login.size());
        assertEquals(2, login.get(0).getIntExtra("token_valid", -1));
        assertEquals(2, login.get(0).getIntExtra("present_type", -1));
        assertEquals("", ChatUtil.getAccount(app));
    }
}
