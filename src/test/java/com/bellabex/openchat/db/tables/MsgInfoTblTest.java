/*
 * Checks the SDK's message and conversation tables on a fresh database with user 1001 signed in.
 * Messages added to a conversation read back by id and in the list, the conversation row takes its
 * text from the latest message and falls back as messages are deleted, and rows are visible only
 * to the signed-in user id they were written under.
 */
package com.bellabex.openchat.db.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.bean.MsgInfo;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.db.WmDbHelper;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's own tables: messages stored per conversation, and the conversation list that follows
 * its latest message.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgInfoTblTest {

    @Before
    public void signedIn() throws Exception {
        LoginManager.applicationContext = RuntimeEnvironment.getApplication();
        // The tables go by this id; both tests change it later to see which rows another user
        // gets.
        LoginManager.loginUserInfo.setId("1001");
        // the helper keeps the database it opened; this test's application has a new one
        Field helper = WmDbHelper.class.getDeclaredField("wmDbHelper");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    /**
     * A message from the given sender to user 1001 with a sent status; the time is stored as its
     * decimal string, 1000 becoming "1000".
     */
    private static MsgInfo text(String id, String from, String text, long time) {
        MsgInfo info = new MsgInfo();
        info.setMsg_id(id);
        info.setFrom_id(from);
        info.setTo_id("1001");
        info.setMsg_type(1);
        info.setMsg(text);
        info.setTimestamp(String.valueOf(time));
        info.setSend_status(MsgInfo.SEND_STATUS_SUCCESS);
        return info;
    }

    @Test
    public void theConversationShowsTheLatestMessageUntilItsMessagesAreGone() {
        MsgInfoTbl messages = MsgInfoTbl.getInstance();
        messages.addMsg(text("m1", "2002", "hello", 1000), "2002");
        messages.addMsg(text("m2", "1001", "hi there", 2000), "2002");

        List<MsgInfo> stored = messages.getMsgInfos("2002", 10, null, null, 0, true);
        assertEquals(2, stored.size());
        assertEquals("hello", messages.getMsgInfo("m1", "2002").getMsg());

        // The row is refreshed before it is read; it takes the latest message, m2 at 2000 rather
        // than m1 at 1000.
        messages.updateConversationContent("2002");
        Conversation conversation = ConversationTbl.getInstance().getConversation("2002");
        assertEquals("hi there", conversation.getMsg());
        assertEquals("m2", conversation.getMsgId());
        assertEquals(2000, conversation.getTimestamp());

        // deleting the latest message shows the one before it; deleting that empties the row
        messages.deleteMsg("m2", "2002");
        assertEquals("hello", ConversationTbl.getInstance().getConversation("2002").getMsg());
        messages.deleteMsg("m1", "2002");
        // With no messages left the conversation row is still there, its text empty rather than
        // the row returning null.
        assertEquals("", ConversationTbl.getInstance().getConversation("2002").getMsg());

        // another user's tables are not this user's
        LoginManager.loginUserInfo.setId("3003");
        assertNull(ConversationTbl.getInstance().getConversation("2002"));
        assertNull(messages.getMsgInfo("m1", "2002"));
    }

    @Test
    public void clearingOneUsersRecordsKeepsThoseOfAUserWhoseIdItPrefixes() {
        MsgInfoTbl messages = MsgInfoTbl.getInstance();
        messages.addMsg(text("m1", "2002", "hello", 1000), "2002");

        // Id 100 is a prefix of 1001, so the dropAll under 100 must remove only 100's m2 and keep
        // 1001's m1, which the last lines check.
        LoginManager.loginUserInfo.setId("100");
        messages.addMsg(text("m2", "2002", "mine", 1000), "2002");
        messages.dropAll();
        assertNull(messages.getMsgInfo("m2", "2002"));

        LoginManager.loginUserInfo.setId("1001");
        assertEquals("hello", messages.getMsgInfo("m1", "2002").getMsg());
    }
}
