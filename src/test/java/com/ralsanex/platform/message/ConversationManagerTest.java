/*
 * Tests of ConversationManager's session table, each run against a freshly initialised chat
 * database. `relation` builds a chat relation owned by "me" with chat type 1. `save` converts each
 * relation with `buildSessionValues` and writes them all in one `insertSessions` call. The tests
 * then read the sessions back to check their order, timestamp normalisation and unread totals, and
 * check that re-saving the same session replaces its row and that deleting removes it.
 */
package com.ralsanex.platform.message;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import org.robolectric.RuntimeEnvironment;

import com.ralratra.chat.bean.RelationBodyEntity;
import com.ralsanex.platform.message.bean.ConversationEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConversationManagerTest {

    /**
     * This is the manager's shared instance. Only the database beneath it is reset for each test.
     */
    private final ConversationManager manager = ConversationManager.getInstance();

    @Before
    public void openStore() throws Exception {
        // Clears ChatDbManager's static instance so that the following init is not handed one from
        // an earlier test, and each test starts with its own store.
        java.lang.reflect.Field field = ChatDbManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        ChatDbManager.init(RuntimeEnvironment.getApplication());
    }

    private static RelationBodyEntity relation(long id, String to, int unread, String lastChatTime, String body) {
        RelationBodyEntity relation = new RelationBodyEntity();
        relation.id = id;
        relation.msgFrom = "me";
        relation.msgTo = to;
        relation.chatType = 1;
        relation.unreadNum = unread;
        relation.lastChatTime = lastChatTime;
        relation.lastChatBody = body;
        relation.nickName = "agent " + to;
        return relation;
    }

    private void save(RelationBodyEntity... relations) {
        List<ContentValues> values = new ArrayList<>();
        for (RelationBodyEntity relation : relations) {
            ContentValues cv = new ContentValues();
            // `buildSessionValues` fills the content values for one session, which
            // `insertSessions` then writes together.
            manager.buildSessionValues(relation, cv);
            values.add(cv);
        }
        manager.insertSessions(values, true);
    }

    @Test
    public void savedSessionsReadBackNewestFirstAndCountTheirUnreadMessages() {
        // lastChatTime comes in seconds or in milliseconds; both are stored as milliseconds
        save(relation(1, "a", 2, "1700000000", "is the flat free?"),
                relation(2, "b", 0, "1700000500000", "thanks"),
                relation(3, "c", 5, "1690000000", "price?"));

        // Sorted by timestamp, newest first. Session b is stored as given (1700000500000 ms).
        // Session a is in seconds and becomes 1700000000000 ms, and c becomes 1690000000000 ms.
        // That gives the order b, a, c.
        List<ConversationEntity> sessions = manager.querySessions("session_fromid = ?",
                new String[]{"me"}, "session_timestatmp DESC");

        assertEquals(3, sessions.size());
        assertEquals("b", sessions.get(0).getToId());
        assertEquals("a", sessions.get(1).getToId());
        assertEquals("c", sessions.get(2).getToId());
        assertEquals(1700000000000L, sessions.get(1).getTimestamp());
        assertEquals("is the flat free?", sessions.get(1).getBody());
        // The total unread count is 2 + 0 + 5 = 7.
        assertEquals(7, manager.getUnreadCount("me"));
        assertEquals(3, manager.countSessions("me"));

        // The session id used here, mea1, is the owner me, the peer a and chat type 1 run
        // together.
        manager.incrementUnread(false, "mea1");
        // Session a goes from 2 unread to 3, so the total rises from 7 to 8.
        assertEquals(3, manager.querySession("session_id = ?", "mea1").getUnread());
        assertEquals(8, manager.getUnreadCount("me"));
    }

    @Test
    public void aSessionSavedAgainReplacesTheOldRowAndDeletingRemovesIt() {
        save(relation(1, "a", 2, "1700000000", "first"));
        // The same owner, peer and chat type make this the same session. It is expected to replace
        // the first row rather than add a second.
        save(relation(1, "a", 0, "1700000100", "second"));

        List<ConversationEntity> sessions = manager.querySessions(null, null, null);
        assertEquals(1, sessions.size());
        assertEquals("second", sessions.get(0).getBody());
        assertEquals(0, manager.getUnreadCount("me"));

        // The delete reports the number of rows removed, which is the one remaining session.
        assertEquals(1, manager.deleteSessionRows("session_fromid=?", new String[]{"me"}));
        assertEquals(0, manager.countSessions("me"));
    }
}
