/*
 * Drives VivoPushMessageReceiver directly. A tapped notification must be relayed as a notify
 * broadcast tagged pushFrom 3, handed to a MessageObserver as a NotificationEntity, and reported
 * as a click. A registration id must be reported as a device token. Server reports are waited for
 * by a helper that also keeps the main looper running.
 */
package com.ralratra.chat.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ralratra.chat.EIMInit;
import com.ralratra.chat.bean.NotificationEntity;
import com.ralratra.chat.business.MessageObserver;
import com.ralratra.chat.db.DBManager;
import com.ralratra.chat.prefercene.SharedPrefenceUtil;
import com.ralratra.chat.utils.Constant;
import com.ralsanex.platform.ServerRule;
import com.vivo.push.model.UPSNotificationMessage;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observer;
import java.util.function.Supplier;

/**
 * The vivo push receiver the manifest registers: the push SDK hands it a tapped notification, which it passes to the
 * chat SDK's receiver (the click is reported and handed to the app), and its registration id, which it reports.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoPushMessageReceiverTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * Polls one server store up to 100 times at 100 ms, idling the main looper each round so
     * queued work can run. It then waits 300 ms more and idles once more, so late duplicate
     * reports are counted in the list it returns.
     */
    private static List<JsonObject> awaitStored(String store) throws InterruptedException {
        List<JsonObject> stored = SERVER.server().stored(store);
        for (int i = 0; i < 100 && stored.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            stored = SERVER.server().stored(store);
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return SERVER.server().stored(store);
    }

    @Test
    public void aTappedNotificationIsReportedAndHandedToTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EIMInit.context = app;
        DBManager.getInstance().initDB(app, Constant.DB_NAME, Constant.DB_VERSION);
        SharedPrefenceUtil.putString(Constant.APPID, "app-7");
        // A synchronized list, so the observer can add to it whatever thread it is called on.
        List<Object> handed = Collections.synchronizedList(new ArrayList<>());
        Observer observer = (o, arg) -> handed.add(arg);
        MessageObserver.getInstance().addObservers(observer);

        UPSNotificationMessage message = new UPSNotificationMessage();
        // The id is set as a long, 72, and is expected back as the string "72" in both the entity
        // and the click report.
        message.setMsgId(72L);
        message.setTitle("王经理");
        message.setContent("周六上午可以看房");
        // The ext param is passed through unchanged to the entity's pushMessage.ext.
        message.getParams().put("ext", "{\"fromId\":\"agent-9\"}");
        new VivoPushMessageReceiver().onNotificationMessageClicked(app, message);
        shadowOf(Looper.getMainLooper()).idle();
        // The MessageObserver singleton is shared, so the observer is removed once delivery is
        // done.
        MessageObserver.getInstance().deleteObserver(observer);

        Intent click = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.ralratra.chat.ACTION_RECEIVE_NOTIFY_MSG".equals(i.getAction())).findFirst().get();
        // pushFrom 3 tags the click as arriving through this channel.
        assertEquals(3, click.getIntExtra("pushFrom", 0));
        assertEquals(1, handed.size());
        NotificationEntity tapped = (NotificationEntity) handed.get(0);
        assertEquals("72", tapped.pushMessage.msgId);
        assertEquals("{\"fromId\":\"agent-9\"}", tapped.pushMessage.ext);
        List<JsonObject> clicks = awaitStored("push_clicks");
        assertEquals(1, clicks.size());
        assertEquals("72", clicks.get(0).get("msgId").getAsString());
    }

    @Test
    public void itsRegistrationIdIsReported() throws Exception {
        EIMInit.context = RuntimeEnvironment.getApplication();
        // Cleared so the token report goes to the rule's server.
        Constant.IS_USE_SZB_SDK = false;
        SharedPrefenceUtil.putString(Constant.APPID, "app-7");

        // The registration id is what gets reported as the device token.
        new VivoPushMessageReceiver().onReceiveRegId(EIMInit.context, "vivo-reg-1");

        List<JsonObject> tokens = awaitStored("device_tokens");
        assertEquals(1, tokens.size());
        assertEquals("vivo-reg-1", tokens.get(0).get("deviceToken").getAsString());
    }
}
