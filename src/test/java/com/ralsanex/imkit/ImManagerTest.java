package com.ralsanex.imkit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.ralsanex.imkit.message.TextMessage;
import com.ralsanex.imlib.ChatPeer;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImManagerTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    @Test
    public void aMessageFromAnotherUserRaisesANotification() throws Exception {
        ChatPeer.startApp();
        String me = ChatPeer.logIn("13800004201");
        ChatPeer.waitFor(() -> IMClient.isConnected() && me.equals(IMClient.getCurrentUserId()));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        try (ChatPeer agent = ChatPeer.signIn("u4301")) {
            agent.send(me, "LJ:TxtMsg", "{\"content\":\"新房源到了\"}");
            ChatPeer.waitFor(() -> shadowOf(notifications).size() > 0);
        }

        assertEquals("新房源到了", ((TextMessage) DataManager.getMessages("u4301").get(0).getContent()).getContent());
        assertEquals(1, shadowOf(notifications).size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("您有一条新消息", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
