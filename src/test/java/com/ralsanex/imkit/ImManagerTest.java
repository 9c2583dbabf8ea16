/*
 * Runs the IM kit end to end through ChatPeer. The app is started and logged in, then a second
 * peer signs in and sends an LJ:TxtMsg text. A message from another user is stored under the
 * sender's id and raises one notification. A message from a user whose conversation is listed in
 * ImManager.conversations raises none. The second test hooks its own listener into IMClient's
 * private messageListeners list so it knows when the message has been handled. ServerRule is a
 * class rule, so both tests share one server.
 */
package com.ralsanex.imkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.ralsanex.imkit.message.TextMessage;
import com.ralsanex.imlib.ChatPeer;
import com.ralsanex.imlib.IMClient;
import com.ralsanex.imlib.core.SessionType;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.model.Conversation;
import com.ralsanex.imlib.model.Message;
import com.ralsanex.platform.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImManagerTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    @Test
    public void aMessageFromAnotherUserRaisesANotification() throws Exception {
        ChatPeer.startApp();
        String me = ChatPeer.logIn("13800004201");
        // The wait needs two things: the client must be connected and signed in as the user just
        // logged in. Only then is the peer's message sent.
        ChatPeer.waitFor(() -> IMClient.isConnected() && me.equals(IMClient.getCurrentUserId()));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        // try-with-resources closes the peer's session once the wait inside is over.
        try (ChatPeer agent = ChatPeer.signIn("u4301")) {
            agent.send(me, "LJ:TxtMsg", "{\"content\":\"新房源到了\"}");
            // The first notification is the sign that the message was handled, so the
            // message-store and notification checks run only after it.
            ChatPeer.waitFor(() -> shadowOf(notifications).size() > 0);
        }

        assertEquals("新房源到了", ((TextMessage) DataManager.getMessages("u4301").get(0).getContent()).getContent());
        assertEquals(1, shadowOf(notifications).size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("您有一条新消息", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aMessageInTheConversationOpenOnScreenRaisesNoNotification() throws Exception {
        ChatPeer.startApp();
        String me = ChatPeer.logIn("13800004202");
        ChatPeer.waitFor(() -> IMClient.isConnected() && me.equals(IMClient.getCurrentUserId()));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // the chat with u4302 is on screen, as its page registers it on resume
        Conversation open = Conversation.obtain(SessionType.PRIVATE, "u4302", "u4302");
        ImManager.conversations.add(open);
        // told of each message after the app's own listener, which raises the notification
        List<IMClient.MessageListener> listeners = ReflectionHelpers.getField(IMClient.getInstance(), "messageListeners");
        List<Message> heard = new CopyOnWriteArrayList<>();
        IMClient.MessageListener listener = heard::add;
        listeners.add(listener);
        try (ChatPeer agent = ChatPeer.signIn("u4302")) {
            agent.send(me, "LJ:TxtMsg", "{\"content\":\"这套还在吗\"}");
            // The test waits on its own listener rather than on a notification, since none should
            // come. Without this wait, the empty-notification check could pass before the message
            // had even arrived.
            ChatPeer.waitFor(() -> !heard.isEmpty());
        } finally {
            // Both removals sit in finally because both lists outlive the test. A failed wait
            // would otherwise leave a listener and an open conversation behind.
            listeners.remove(listener);
            ImManager.conversations.remove(open);
        }

        assertEquals("u4302", heard.get(0).getTargetId());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
