/*
 * Tests MessageNotifier's push notifications. `push` builds a push entity whose ext JSON carries
 * an `isOffline` flag and a service link. `showPushNotification` is then checked three ways. An
 * online push must appear with its title and text, under an id derived from its message id, and
 * open the main screen with the link as its data. A push without a link must still appear, and an
 * offline one must not appear at all.
 */
package com.ralsanex.platform.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ralratra.chat.bean.PushMessageEntity;
import com.ralsanex.platform.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MessageNotifierTest {

    /**
     * The ext JSON is built by concatenation, so `isOffline` is inserted raw and must not contain
     * quotes.
     */
    private static PushMessageEntity push(String msgId, String isOffline) {
        PushMessageEntity push = new PushMessageEntity();
        push.msgId = msgId;
        push.title = "新盘开盘";
        push.content = "朝阳新盘今日开盘，欢迎到访";
        push.description = "楼盘动态";
        push.ext = "{\"isOffline\":\"" + isOffline + "\",\"serviceExt\":{\"serviceUrl\":\"lejuapp://house?hid=1001\"}}";
        return push;
    }

    @Test
    public void showsAnOnlinePushAsANotificationThatOpensItsLinkInTheMainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        MessageNotifier.showPushNotification(context, push("push-1", "0"));

        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());
        // The notification is looked up by the message id's hash code, which the notifier is
        // expected to use as its id.
        Notification shown = notifications.getNotification("push-1".hashCode());
        assertEquals("新盘开盘", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("朝阳新盘今日开盘，欢迎到访", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The pending intent's saved intent is what a tap would deliver: the main screen, with the
        // service link as its data.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("lejuapp://house?hid=1001", opens.getDataString());
    }

    @Test
    public void aPushWithoutAServiceLinkIsStillShown() {
        Context context = RuntimeEnvironment.getApplication();
        PushMessageEntity push = push("push-3", "0");
        // Replacing ext drops `serviceExt` entirely, leaving only the online flag.
        push.ext = "{\"isOffline\":\"0\"}";
        MessageNotifier.showPushNotification(context, push);

        assertEquals(1, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void anOfflinePushIsNotShown() {
        Context context = RuntimeEnvironment.getApplication();
        // An `isOffline` value of "1" marks the push as offline, so no notification may be posted.
        MessageNotifier.showPushNotification(context, push("push-2", "1"));

        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(0, notifications.size());
    }
}
