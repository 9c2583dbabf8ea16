/*
 * Checks, under Robolectric, that a screen-on broadcast brings back the chat SDK's long link for a
 * user who is already signed in. The test first clears process-wide state that the SDK keeps in
 * statics: the login status, the database helper singleton and the stored encrypted token. This
 * keeps earlier tests from leaking in. It then signs in through WmOpenChatSdk, drops the link by
 * hand, fires ACTION_SCREEN_ON, and polls until the link is up and a text sent through ChatUtil
 * appears in the server rule's folder for the conversation. The @After step signs out and stops
 * the connection, so each test starts offline.
 */
package com.bellabex.openchat.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bellabex.openchat.api.WmOpenChatSdk;
import com.bellabex.openchat.api.constant.LoginStatus;
import com.bellabex.openchat.core.chat.util.ChatUtil;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.db.WmDbHelper;
import com.ralsanex.platform.ServerRule;

import matrix.sdk.util.ManagerCenter;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screen-on receiver that the openchat SDK registers at its start (LejuApplication.onCreate, WmOpenChatSdk.init):
 * a user signed in to the matrix stand-in whose long link is down gets it back, signed in again, when the screen
 * comes on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenOnReceiverTest {

    /**
     * One server rule for the whole class; its matrix() side stores the messages the SDK sends,
     * which the last assertion reads.
     */
    @ClassRule
    public static ServerRule server = new ServerRule();

    @After
    public void closeLink() throws Exception {
        // exit answers on a callback, so a latch waits up to ten seconds for it; the wait's result
        // is ignored, and stopConnection then closes the link whether or not exit finished.
        final CountDownLatch done = new CountDownLatch(1);
        WmOpenChatSdk.getInstance().exit(RuntimeEnvironment.getApplication(), (ok, message) -> done.countDown());
        done.await(10, TimeUnit.SECONDS);
        ManagerCenter.getInstance().stopConnection();
    }

    @Test
    public void theScreenComingOnBringsBackTheLinkOfTheSignedInUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // loginStatus is static, so it is set back to offline here rather than carried over from
        // an earlier test in the same process.
        LoginManager.loginStatus = LoginStatus.LOGIN_STATUS_OFFLINE;
        // the SDK's HTTP address, which DalmeliaInfo takes from app.server once per process: this class's stand-in
        matrix.sdk.DalmeliaInfo.serverIpShort = System.getProperty("app.server").replaceAll("/+$", "");
        // The static WmDbHelper singleton is nulled by reflection, so its next use builds a helper
        // for this test's application instead of reusing one from an earlier test.
        Field helper = WmDbHelper.class.getDeclaredField("wmDbHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        // The encrypted token held by the ManagerCenter instance is cleared, so the login below
        // cannot start from a token left by an earlier run.
        Field token = ManagerCenter.class.getDeclaredField("encryptedOtoken");
        token.setAccessible(true);
        token.set(ManagerCenter.getInstance(), null);
        // the application's start registered the receiver
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof ScreenOnReceiver && w.intentFilter.hasAction(Intent.ACTION_SCREEN_ON)));

        final boolean[] result = new boolean[1];
        final CountDownLatch signedIn = new CountDownLatch(1);
        // login reports on a callback: the one-element array lets the lambda hand its result out,
        // and the latch waits up to 30 seconds before both are asserted.
        WmOpenChatSdk.getInstance().login(app, "40001", "house-app", "house-secret", false, (ok, message) -> {
            result[0] = ok;
            signedIn.countDown();
        }, null);
        assertTrue(signedIn.await(30, TimeUnit.SECONDS));
        assertTrue(result[0]);

        // the link goes down
        ManagerCenter.getInstance().stopConnection();
        // Without a dropped link here, the reconnect assertion below would pass without the
        // receiver doing anything.
        assertFalse(ManagerCenter.getInstance().isConnected());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Idling the main looper delivers the broadcast to the receiver; the reconnect may finish
        // on another thread, hence the poll of up to 100 rounds of 100 ms, ten seconds.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && !ManagerCenter.getInstance().isConnected(); i++) {
            Thread.sleep(100);
        }
        assertTrue(ManagerCenter.getInstance().isConnected());

        // signed in again: a text now reaches the server
        ChatUtil.sendMsg(ChatUtil.MSGT_TEXT, null, "屏幕亮了", "40002", false, null, null, null, null, null);
        // Polls up to ten seconds for the server to store the text in the folder for this pair of
        // users.
        for (int i = 0; i < 100 && server.matrix().folder("40002-conv-40001").isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Only the first stored message is checked; its content is bytes, decoded as UTF-8 to
        // compare with the sent text.
        assertEquals("屏幕亮了", server.matrix().folder("40002-conv-40001").get(0).getContent().toStringUtf8());
    }
}
