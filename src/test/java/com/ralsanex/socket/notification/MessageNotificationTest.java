/*
 * Robolectric test of MessageNotification. A received chat message is posted to the system
 * notification manager under an id taken from the sender's address. The title is the app label,
 * and the text is the nickname from the message's JSON ext followed by the content. A second test
 * reads the message back out of a notification's tap intent.
 */
package com.ralsanex.socket.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.ralsanex.socket.bean.IMMessageBaseBean;
import com.ralsanex.socket.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageNotificationTest {

    @Test
    public void aReceivedMessageIsNotifiedUnderItsSendersNumberWithTheNickname() {
        Application app = RuntimeEnvironment.getApplication();
        IMMessageBaseBean message = new IMMessageBaseBean();
        message.msg_id = "m-1";
        message.type = "text";
        message.from_id = "12345@chat.example/android";
        message.content = "价格还能谈吗";
        message.ext = "{\"nickname\":\"王经理\"}";

        new MessageNotification().notification(app, message, 1);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(12345);
        assertNotNull(n);
        // The expected text is the nickname, a colon with no space, then the content.
        assertEquals("王经理:价格还能谈吗", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString(),
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
    }

    @Test
    public void eachSendersNotificationOpensThatSendersMessage() {
        Application app = RuntimeEnvironment.getApplication();
        new MessageNotification().notification(app, message("m-1", "111@chat.example/android"), 1);
        // These messages set no ext, so posting must succeed without a nickname.
        new MessageNotification().notification(app, message("m-2", "222@chat.example/android"), 1);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(222);
        // getSavedIntent returns the Intent wrapped by the notification's PendingIntent. The
        // message travels in it as a Serializable extra.
        IMMessageBaseBean opened = (IMMessageBaseBean) shadowOf(n.contentIntent).getSavedIntent()
                .getSerializableExtra(Constant.CHAT_NOTIFICATION_EXTRA);
        assertEquals("222@chat.example/android", opened.from_id);
    }

    /**
     * Builds a minimal text message with only its id, type, sender and content set.
     */
    private static IMMessageBaseBean message(String msgId, String fromId) {
        IMMessageBaseBean message = new IMMessageBaseBean();
        message.msg_id = msgId;
        message.type = "text";
        message.from_id = fromId;
        message.content = "在吗";
        return message;
    }
}
