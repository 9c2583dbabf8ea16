package com.ralsanex.imlib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.protobuf.ByteString;
import com.ralsanex.imlib.core.ConnectionState;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.login.bean.UserBean;
import com.ralsanex.platform.util.AppInitializer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import im.IMMessage;
import im.IMPacket;
import im.IMUser;

/**
 * A second chat client for tests: a plain socket to the chat stand-in (the setting chat.server), speaking the long
 * link's frame (cmd id, seq, body length, body) with the app's IMPacket messages. Also the steps the tests share: the
 * app started afresh, a user's login, waiting on the main looper.
 */
public class ChatPeer implements Closeable {
    private final Socket socket;
    private final DataOutputStream out;
    private final Map<Integer, CompletableFuture<IMPacket.RspPacket>> answers = new ConcurrentHashMap<>();
    private final BlockingQueue<IMPacket.RspPacket> pushes = new LinkedBlockingQueue<>();
    private final String uid;
    private int seq;

    private ChatPeer(String uid) throws IOException {
        this.uid = uid;
        String[] address = System.getProperty("chat.server").split(":");
        socket = new Socket(address[0], Integer.parseInt(address[1]));
        out = new DataOutputStream(socket.getOutputStream());
        Thread reader = new Thread(this::read, "CHAT-PEER");
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * What the Application runs on start once the privacy terms were accepted, with the statics the chat tests rely on
     * set: no login listeners of earlier tests, no connection state or pending connect left over.
     */
    public static void startApp() {
        ReflectionHelpers.setField(LoginManager.getInstance(), "listeners", new ArrayList<>());
        List<Object> connectListeners = ReflectionHelpers.getStaticField(IMClient.class, "connectListeners");
        connectListeners.removeIf(listener -> listener.getClass().getEnclosingClass() == IMClient.class);
        // Robolectric drops a post still queued when a test ends, and a LiveData whose post was dropped never posts again
        for (String live : new String[]{"connectStateLive", "authStateLive", "userInfoLive", "dbStateLive"}) {
            dropLostPost(ReflectionHelpers.getStaticField(IMClient.class, live));
        }
        dropLostPost(DataManager.getConversationListLiveData());
        ((MutableLiveData<ConnectionState>) ReflectionHelpers.getStaticField(IMClient.class, "connectStateLive")).setValue(null);
        AppInitializer.init(RuntimeEnvironment.getApplication());
    }

    /** The user logs in to the app: the app tells its login listeners, and the esf module logs into the chat. */
    public static void logIn(String uid, String token) {
        UserBean user = new UserBean();
        user.uid = uid;
        user.username = "用户" + uid;
        user.token = token;
        LoginManager.getInstance().login(user);
        LoginManager.getInstance().notifyListeners(true);
    }

    private static void dropLostPost(LiveData<?> live) {
        ReflectionHelpers.setField(LiveData.class, live, "mPendingData", ReflectionHelpers.getStaticField(LiveData.class, "NOT_SET"));
    }

    /** The user logs in with the phone number at the HTTP stand-in (the app's login server): its user id and token. */
    public static String[] account(String mobile) throws IOException {
        java.net.URL url = new java.net.URL(System.getProperty("app.server") + "v70/user/login.json?mobile=" + mobile);
        try (java.io.InputStream in = url.openStream()) {
            com.google.gson.JsonObject user = com.google.gson.JsonParser.parseString(
                    new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
            return new String[]{user.get("uid").getAsString(), user.get("token").getAsString()};
        }
    }

    /** The user logs in at the HTTP stand-in and then to the app, as above; the user id. */
    public static String logIn(String mobile) throws IOException {
        String[] account = account(mobile);
        logIn(account[0], account[1]);
        return account[0];
    }

    /** Runs the main looper until the condition holds (at most about 15 seconds). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Connects and signs in as uid. */
    public static ChatPeer signIn(String uid) throws Exception {
        ChatPeer peer = new ChatPeer(uid);
        IMPacket.RspPacket answer = peer.request(IMPacket.ReqPacket.newBuilder().setActValue(IMPacket.ACTION.USER_AUTH_REQ_VALUE)
                .setToken("token-" + uid).setParam(IMUser.UserAuthReqParam.newBuilder().setLink("tcp").build().toByteString()));
        if (answer.getCode() != 0) {
            throw new IOException("sign-in refused: " + answer.getMsg());
        }
        return peer;
    }

    private void read() {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                in.readInt();
                int frameSeq = in.readInt();
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                IMPacket.RspPacket packet = IMPacket.RspPacket.parseFrom(body);
                if (frameSeq == 0) {
                    pushes.add(packet);
                } else {
                    answers.remove(frameSeq).complete(packet);
                }
            }
        } catch (IOException ignored) {
        }
    }

    public IMPacket.RspPacket request(IMPacket.ReqPacket.Builder req) throws Exception {
        CompletableFuture<IMPacket.RspPacket> answer = new CompletableFuture<>();
        synchronized (this) {
            int frameSeq = ++seq;
            answers.put(frameSeq, answer);
            byte[] body = req.setSeq(frameSeq).setUid(uid).build().toByteArray();
            out.writeInt(req.getActValue());
            out.writeInt(frameSeq);
            out.writeInt(body.length);
            out.write(body);
            out.flush();
        }
        return answer.get(5, TimeUnit.SECONDS);
    }

    private IMPacket.RspPacket request(int act, ByteString param) throws Exception {
        return request(IMPacket.ReqPacket.newBuilder().setActValue(act).setParam(param));
    }

    /** Sends a message of the given content type to the user; the answer as the server gives it. */
    public IMPacket.RspPacket send(String to, String type, String payload) throws Exception {
        return request(IMPacket.ACTION.MESSAGE_SEND_REQ_VALUE, IMMessage.MessageSendReqParam.newBuilder()
                .setReception(IMPacket.RECEPTION.SINGLE).setReceiver(to).setType(type).setPayload(payload).build().toByteString());
    }

    public void block(String who) throws Exception {
        request(IMPacket.ACTION.USER_BLOCK_REQ_VALUE, IMUser.UserBlockReqParam.newBuilder()
                .setReception(IMPacket.RECEPTION.SINGLE).setReceiver(who).build().toByteString());
    }

    /** The messages after the version, oldest first, as the server answers a pull. */
    public List<IMMessage.MessagePullRspData.Row> pullAfter(long version) throws Exception {
        IMPacket.RspPacket answer = request(IMPacket.ACTION.MESSAGE_PULL_REQ_VALUE, IMMessage.MessagePullRepParam.newBuilder()
                .setPageSize(20).setMinVersion(version).setSort("ver").build().toByteString());
        return IMMessage.MessagePullRspData.parseFrom(answer.getData()).getRowsList();
    }

    /** The next push the server sends this client, or null after the timeout. */
    public IMPacket.RspPacket nextPush(long millis) throws InterruptedException {
        return pushes.poll(millis, TimeUnit.MILLISECONDS);
    }

    /** The next push of that act (others are skipped), or null after the timeout. */
    public IMPacket.RspPacket awaitPush(IMPacket.ACTION act, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        IMPacket.RspPacket push;
        do {
            push = nextPush(Math.max(1, end - System.currentTimeMillis()));
        } while (push != null && push.getAct() != act);
        return push;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
