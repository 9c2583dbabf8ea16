package com.ralsanex.socket.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.ralsanex.socket.bean.IMMessageBaseBean;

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
        assertEquals("王经理:价格还能谈吗", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString(),
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
    }
}
