package com.bellabex.openchat.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bellabex.openchat.api.WmOpenChatSdk;
import com.bellabex.openchat.api.constant.LoginStatus;
import com.bellabex.openchat.bean.MsgInfo;
import com.bellabex.openchat.core.chat.util.ChatUtil;
import com.bellabex.openchat.db.WmDbHelper;
import com.bellabex.openchat.db.tables.MsgInfoTbl;
import com.ralsanex.platform.ServerRule;

import com.google.protobuf.ByteString;

import matrix.sdk.protocol.Dalmelia$Attribute;
import matrix.sdk.protocol.Dalmelia$DalmeliaPacket;
import matrix.sdk.protocol.Dalmelia$HttpReq;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.protocol.WChatMessage$Meta;
import matrix.sdk.protocol.WChatMessage$SyncReq;
import matrix.sdk.util.ManagerCenter;
import matrix.sdk.util.RsaTool;
import server.MatrixServer;

import java.lang.reflect.Field;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The openchat SDK signed in to the matrix stand-in (stubs/server/MatrixServer) as the app drives it: LoginManager
 * (through WmOpenChatSdk) signs a user in with the token of the HTTP stand-in's app/token, ChatUtil sends a text.
 * The SDK keeps one session per process, so the two users take turns.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    private Application app;

    @Before
    public void offline() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LoginManager.loginStatus = LoginStatus.LOGIN_STATUS_OFFLINE;
        LoginManager.init(app);
        // the SDK's HTTP address, which DalmeliaInfo takes from app.server once per process: this class's stand-in
        matrix.sdk.DalmeliaInfo.serverIpShort = System.getProperty("app.server").replaceAll("/+$", "");
        // the helper keeps the database it opened; this test's application has a new one
        Field helper = WmDbHelper.class.getDeclaredField("wmDbHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        // no access token of an earlier login (the SDK keeps the last one it was given)
        Field token = ManagerCenter.class.getDeclaredField("encryptedOtoken");
        token.setAccessible(true);
        token.set(ManagerCenter.getInstance(), null);
    }

    @After
    public void closeLink() {
        ManagerCenter.getInstance().stopConnection();
    }

    private boolean login(String uid, String secret) throws InterruptedException {
        final boolean[] result = new boolean[1];
        final CountDownLatch done = new CountDownLatch(1);
        WmOpenChatSdk.getInstance().login(app, uid, "house-app", secret, false, (ok, message) -> {
            result[0] = ok;
            done.countDown();
        }, null);
        assertTrue("no answer to the login", done.await(30, TimeUnit.SECONDS));
        return result[0];
    }

    private void exit() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        WmOpenChatSdk.getInstance().exit(app, (ok, message) -> done.countDown());
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /** The message of that text stored in the signed-in user's conversation, once it is there. */
    private static MsgInfo waitFor(String conversation, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (MsgInfo msg : MsgInfoTbl.getInstance().getMsgInfos(conversation, 20, null, null, 0, true)) {
                if (text.equals(msg.getMsg())) return msg;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("not received: " + text);
    }

    @Test
    public void aTextSentByOneUserIsStoredForTheOtherAtHisNextLogin() throws Exception {
        assertTrue(login("40001", "house-secret"));
        assertEquals("40001", LoginManager.loginUserInfo.getId());
        ChatUtil.sendMsg(ChatUtil.MSGT_TEXT, null, "这套房还在吗", "40002", false, null, null, null, null, null);
        for (int i = 0; i < 100 && server.matrix().folder("40002-conv-40001").isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals("这套房还在吗", server.matrix().folder("40002-conv-40001").get(0).getContent().toStringUtf8());
        exit();

        assertTrue(login("40002", "house-secret"));
        MsgInfo received = waitFor("40001", "这套房还在吗");
        assertEquals("40001", received.getFrom_id());
        exit();
    }

    @Test
    public void aTextSentWhileTheReceiverIsOnlineReachesHimAtOnce() throws Exception {
        assertTrue(login("40002", "house-secret"));
        // the sender on a link of his own (the SDK keeps one session a process): signed in with his access token
        String[] address = System.getProperty(MatrixServer.SETTING).split(":");
        try (Socket sender = new Socket(address[0], Integer.parseInt(address[1]))) {
            Dalmelia$DalmeliaPacket.newBuilder().setSort(273).setCallbackId("WOAuthShake")
                    .setHttpReq(Dalmelia$HttpReq.newBuilder().addHeaders(Dalmelia$Attribute.newBuilder()
                            .setName(ByteString.copyFromUtf8("authorization"))
                            .setValue(ByteString.copyFromUtf8("WOAuth " + RsaTool.encryptPassword("mx-access-40001")))))
                    .build().writeDelimitedTo(sender.getOutputStream());
            assertEquals("40001", Dalmelia$DalmeliaPacket.parseDelimitedFrom(sender.getInputStream()).getUid());
            WChatMessage$Meta text = WChatMessage$Meta.newBuilder().setId("live-1").setTo("40002")
                    .setType(ByteString.copyFrom(new byte[] {MetaMessageType.text.toByte()}))
                    .setContent(ByteString.copyFromUtf8("我在楼下")).setTime((int) (System.currentTimeMillis() / 1000)).build();
            Dalmelia$DalmeliaPacket.newBuilder().setSort(257).setCallbackId("7")
                    .setContent(WChatMessage$SyncReq.newBuilder().setFolderId("40001-conv-40002").setKey("0")
                            .addClientChanges(text).build().toByteString())
                    .build().writeDelimitedTo(sender.getOutputStream());

            assertEquals("40001", waitFor("40001", "我在楼下").getFrom_id());
        }
        exit();
    }

    @Test
    public void aWrongSecretIsRefused() throws Exception {
        assertFalse(login("40001", "not-the-secret"));
        assertEquals(LoginStatus.LOGIN_STATUS_OFFLINE, LoginManager.loginStatus);
    }
}
