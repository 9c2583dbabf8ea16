/*
 * Checks IMClient sign-in and conversation sync against a server started once for the class, with
 * the app started afresh before each test. listed returns a conversation for a target only once it
 * has a latest message, so waiting on it also waits for the message content to sync. The tests
 * cover a login connecting the chat, messages sent before login arriving with their unread count,
 * 101 conversations spanning more than one page all arriving, and an empty token leaving the chat
 * signed out.
 */
package com.ralsanex.imlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralsanex.imkit.message.TextMessage;
import com.ralsanex.imlib.core.SyncStep;
import com.ralsanex.imlib.data.DataManager;
import com.ralsanex.imlib.model.Conversation;
import com.ralsanex.platform.ServerRule;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IMClientTest {

    @ClassRule
    public static ServerRule server = new ServerRule();

    @Before
    public void startTheApp() {
        ChatPeer.startApp();
    }

    private static Conversation listed(String targetId) {
        List<Conversation> list = DataManager.getConversationListLiveData().getValue();
        if (list != null) {
            for (Conversation conversation : list) {
                // A conversation without a latest message is treated as not yet listed.
                if (targetId.equals(conversation.getTargetId()) && conversation.getLatestMessage() != null) {
                    return conversation;
                }
            }
        }
        return null;
    }

    @Test
    public void theUsersLoginSignsTheAppInToTheChatService() throws Exception {
        String me = ChatPeer.logIn("13800004001");
        ChatPeer.waitFor(() -> IMClient.isConnected() && me.equals(IMClient.getCurrentUserId()));

        assertTrue(IMClient.isConnected());
        assertEquals(me, IMClient.getCurrentUserId());
        // The current user info must match the logged-in user id.
        assertEquals(me, IMClient.getCurrentUserInfo().getUserId());
    }

    @Test
    public void afterLoginTheConversationListComesFromTheServer() throws Exception {
        String[] me = ChatPeer.account("13800004002");
        // The agent disconnects before the user logs in, so both messages wait on the server.
        try (ChatPeer agent = ChatPeer.signIn("u4102")) {
            agent.send(me[0], "LJ:TxtMsg", "{\"content\":\"您好\"}");
            agent.send(me[0], "LJ:TxtMsg", "{\"content\":\"房子还在，周末可以看\"}");
        }

        ChatPeer.logIn(me[0], me[1]);
        ChatPeer.waitFor(() -> listed("u4102") != null);

        Conversation conversation = listed("u4102");
        assertNotNull(conversation);
        assertEquals("房子还在，周末可以看", ((TextMessage) conversation.getLatestMessage()).getContent());
        // Two messages were sent and none were read, so the unread count is 2.
        assertEquals(2, conversation.getUnreadMessageCount());
    }

    @Test
    public void afterLoginMoreThanAPageOfConversationsAllComeFromTheServer() throws Exception {
        String[] me = ChatPeer.account("13800004004");
        // A peer signed in as the user sends to u45100 through u45200, making 101 separate
        // conversations.
        try (ChatPeer self = ChatPeer.signIn(me[0])) {
            for (int i = 0; i < 101; i++) {
                self.send("u45" + (100 + i), "LJ:TxtMsg", "{\"content\":\"您好\"}");
            }
        }

        ChatPeer.logIn(me[0], me[1]);
        // Checking the first and last targets shows that the sync went past the first page.
        ChatPeer.waitFor(() -> listed("u45100") != null && listed("u45200") != null);

        assertNotNull(listed("u45100"));
        assertNotNull(listed("u45200"));
    }

    @Test
    public void withoutATokenTheChatIsNotSignedIn() throws Exception {
        // Reset to IDLE first so that START_SYNC can only come from this login.
        IMClient.getDbStateLive().setValue(SyncStep.IDLE);

        // An empty token leaves the link with no auth request to send.
        ChatPeer.logIn("u4003", "");
        // the link has no auth request to send: it reports that it waits for auth
        ChatPeer.waitFor(() -> IMClient.getDbStateLive().getValue() == SyncStep.START_SYNC);

        assertEquals(SyncStep.START_SYNC, IMClient.getDbStateLive().getValue());
        assertFalse(IMClient.isConnected());
        assertFalse(IMClient.isLoggedIn());
    }
}
