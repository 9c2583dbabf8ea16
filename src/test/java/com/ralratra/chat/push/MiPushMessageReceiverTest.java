/*
 * Drives MiPushMessageReceiver directly with the SDK's message classes. The first test sends a
 * pass-through message and checks the relayed broadcast, the notification shown and the push id
 * kept by MessageObserver. The second test sends a failed and then a successful registration
 * result. It checks that only the successful one's token reaches the server.
 */
package com.ralratra.chat.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ralratra.chat.EIMInit;
import com.ralratra.chat.bean.PushMessageEntity;
import com.ralratra.chat.business.MessageObserver;
import com.ralratra.chat.db.DBManager;
import com.ralratra.chat.prefercene.SharedPrefenceUtil;
import com.ralratra.chat.utils.Constant;
import com.ralsanex.platform.ServerRule;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Xiaomi push receiver the manifest registers: the push SDK hands it a pass-through message, which it passes to the
 * chat SDK's receiver as a push (shown as a notification), and its registration result, whose token it reports.
 */
@RunWith(RobolectricTestRunner.class)
public class MiPushMessageReceiverTest {

    /**
     * Receives the device-token reports the second test checks.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void aPassThroughMessageIsShownAsANotificationOfTheChat() {
        Application app = RuntimeEnvironment.getApplication();
        EIMInit.context = app;
        DBManager.getInstance().initDB(app, Constant.DB_NAME, Constant.DB_VERSION);
        // Switched on so the relayed push is shown as a notification, which the count of one below
        // relies on.
        Constant.IS_USE_PUSH_NOTIFICATION = true;

        MiPushMessage message = new MiPushMessage();
        message.setMessageId("mi-71");
        message.setTitle("王经理");
        message.setContent("周六上午可以看房");
        Map<String, String> extra = new HashMap<>();
        // Extra fields the push carries alongside its title and content. msgId here, not the SDK
        // message id mi-71, becomes the entity's msgId.
        extra.put("createTime", "1765800000000");
        extra.put("msgId", "push-71");
        extra.put("ext", "{\"fromId\":\"agent-9\"}");
        message.setExtra(extra);
        new MiPushMessageReceiver().onReceivePassThroughMessage(app, message);
        // Delivers the relayed broadcast to the chat SDK's receiver, which raises the
        // notification.
        shadowOf(Looper.getMainLooper()).idle();

        // Picks the relayed push broadcast out of all broadcasts sent, and get fails the test if
        // none was sent.
        Intent push = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.ralratra.chat.ACTION_RECEIVE_PUSH_MESSAGE".equals(i.getAction())).findFirst().get();
        // pushFrom 1 tags the push as arriving through this channel.
        assertEquals(1, push.getIntExtra("pushFrom", 0));
        assertEquals("push-71", ((PushMessageEntity) push.getParcelableExtra("data")).msgId);
        // Exactly one notification, with the push's title and content as its title and text.
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("王经理", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("周六上午可以看房", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // MessageObserver records the push id it has seen.
        assertTrue(MessageObserver.getInstance().isHasPushMsg("push-71"));
    }

    @Test
    public void theTokenOfASuccessfulRegistrationIsReportedAndAFailedOneIsNot() throws Exception {
        EIMInit.context = RuntimeEnvironment.getApplication();
        // Cleared so the token report goes to the rule's server.
        Constant.IS_USE_SZB_SDK = false;
        SharedPrefenceUtil.putString(Constant.APPID, "app-7");
        MiPushMessageReceiver receiver = new MiPushMessageReceiver();

        MiPushCommandMessage refused = new MiPushCommandMessage();
        refused.setCommand("register");
        // Any non-zero result code marks a failed registration, whose token must not be reported.
        refused.setResultCode(70000001L);
        // For the register command, the first argument carries the token.
        refused.setCommandArguments(Arrays.asList("mi-token-0"));
        receiver.onReceiveRegisterResult(EIMInit.context, refused);
        MiPushCommandMessage registered = new MiPushCommandMessage();
        registered.setCommand("register");
        // Result code 0 is a success, so its token mi-token-1 is the only one expected on the
        // server.
        registered.setResultCode(0L);
        registered.setCommandArguments(Arrays.asList("mi-token-1"));
        receiver.onReceiveRegisterResult(EIMInit.context, registered);

        // Polls about ten seconds for the first report. If the refused token had been sent, the
        // size check would fail.
        List<JsonObject> tokens = SERVER.server().stored("device_tokens");
        for (int i = 0; i < 100 && tokens.isEmpty(); i++) {
            Thread.sleep(100);
            tokens = SERVER.server().stored("device_tokens");
        }
        assertEquals(1, tokens.size());
        assertEquals("mi-token-1", tokens.get(0).get("deviceToken").getAsString());
        assertEquals("app-7", tokens.get(0).get("appId").getAsString());
    }
}
