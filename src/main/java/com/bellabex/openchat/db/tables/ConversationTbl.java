/*
 * Stores and queries per-user conversation rows in an SQLCipher table and builds Conversation
 * objects from them. Every statement in this class adds the signed-in user's id, taken from
 * LoginManager at call time, so one database holds several users' lists side by side. Reads go
 * through query and cursorToConversation, which also joins each row with its TargetSettingTbl
 * entry. The class's own writes go through addConversation or update, which print SQL failures and
 * report them as false instead of throwing. Unread figures are counted in SQL, telling groups,
 * boxes and single talks apart only by the first letter of the id.
 */
package com.bellabex.openchat.db.tables;

import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.bean.TargetSetting;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.db.WmDbHelper;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The conversation list of each signed-in user (owner): one row a conversation with its last
 * message, unread count, parent (the top level "t" or a box such as "B1", the muted groups) and
 * whether it is counted in its box (pcount). Its remind mode and stick time are the
 * conversation's target setting (TargetSettingTbl). Ids starting with "G" are group talks, with
 * "B" boxes; the others single talks.
 */
public class ConversationTbl {

    public static final String TABLE_CONVERSATION = "conversation";
    public static final String FIELD_ID = "id";
    public static final String FIELD_OWNER = "owner";
    public static final String FIELD_COUNT = "count";
    public static final String FIELD_MSG_ID = "msg_id";
    public static final String FIELD_CONVERSATION_TYPE = "conversation_type";
    public static final String FIELD_PARENT = "parent";
    public static final String FIELD_PCOUNT = "pcount";
    public static final String FIELD_MSG_TYPE = "msg_type";
    public static final String FIELD_MSG = "msg";
    public static final String FIELD_EXTRA = "extra";
    public static final String FIELD_TIMESTAMP = "timestamp";
    public static final String FIELD_DRAFT = "draft";
    public static final String FIELD_AUDIO_IS_READ = "audio_is_read";
    public static final String FIELD_EXTEND_MSG = "extend_msg";
    public static final String FIELD_SUB_TYPE = "sub_type";
    public static final String FIELD_SEND_STATUS = "send_status";

    /**
     * Rows are keyed by the pair (id, owner), so a conversation id exists at most once per user,
     * and addConversation's REPLACE relies on that key to overwrite. The DEFAULTs apply only to
     * inserts that leave a column out, which addConversation does not, since it names all 16
     * columns.
     */
    public static final String SQL_CREATE = "CREATE TABLE " + TABLE_CONVERSATION + " ("
            + FIELD_ID + " VARCHAR,"
            + FIELD_OWNER + " VARCHAR,"
            + FIELD_COUNT + " INTEGER DEFAULT 0,"
            + FIELD_MSG_ID + " VARCHAR,"
            + FIELD_CONVERSATION_TYPE + " INTEGER DEFAULT " + Conversation.CONVERSATION_TYPE_COMMON + ","
            + FIELD_PARENT + " VARCHAR,"
            + FIELD_PCOUNT + " INTEGER DEFAULT 0,"
            + FIELD_MSG_TYPE + " INTEGER,"
            + FIELD_MSG + " VARCHAR,"
            + FIELD_EXTRA + " VARCHAR,"
            + FIELD_TIMESTAMP + " INTEGER,"
            + FIELD_DRAFT + " VARCHAR,"
            + FIELD_AUDIO_IS_READ + " INTEGER DEFAULT 0,"
            + FIELD_EXTEND_MSG + " VARCHAR,"
            + FIELD_SUB_TYPE + " VARCHAR,"
            + FIELD_SEND_STATUS + " INTEGER,"
            + "CONSTRAINT pk_conversation PRIMARY KEY (" + FIELD_ID + "," + FIELD_OWNER + ")"
            + ")";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ConversationTbl conversationTbl;

    private ConversationTbl() {
    }

    public static ConversationTbl getInstance() {
        if (conversationTbl == null) {
            synchronized (ConversationTbl.class) {
                if (conversationTbl == null) {
                    conversationTbl = new ConversationTbl();
                }
            }
        }
        return conversationTbl;
    }

    /**
     * Read anew on each call, so every statement follows whichever user is signed in at that
     * moment. LoginManager.loginUserInfo must be set before these methods run.
     */
    private static String owner() {
        return LoginManager.loginUserInfo.getId();
    }

    private static SQLiteDatabase db() {
        return WmDbHelper.getInstance().getSqliteDatabase();
    }

    /**
     * Stores the conversation as it is (a new row or in place of the old one).
     */
    public synchronized boolean addConversation(Conversation c) {
        // REPLACE deletes any row with the same (id, owner) and inserts this one, so every column,
        // including count, pcount and parent, takes the object's value. The 16 placeholders must
        // keep the order of the column list and of the array below.
        String sql = "REPLACE INTO " + TABLE_CONVERSATION + " (" + FIELD_ID + "," + FIELD_OWNER + ","
                + FIELD_COUNT + "," + FIELD_MSG_ID + "," + FIELD_CONVERSATION_TYPE + "," + FIELD_PARENT + ","
                + FIELD_PCOUNT + "," + FIELD_MSG_TYPE + "," + FIELD_MSG + "," + FIELD_EXTRA + ","
                + FIELD_TIMESTAMP + "," + FIELD_DRAFT + "," + FIELD_AUDIO_IS_READ + "," + FIELD_EXTEND_MSG + ","
                + FIELD_SUB_TYPE + "," + FIELD_SEND_STATUS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        try {
            // audioIsRead is stored as 1 or 0, matching the == 1 test in cursorToConversation.
            db().execSQL(sql, new Object[]{c.getId(), owner(), c.getCount(), c.getMsgId(),
                    c.getConversationType(), c.getParent(), c.getPcount(), c.getMsg_type(), c.getMsg(),
                    c.getExtra(), c.getTimestamp(), c.getDraftContet(), c.isAudioIsRead() ? 1 : 0,
                    c.getExtendMsg(), c.getSubType(), c.getSendStatus()});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The conversation with its remind mode and stick time, or null when there is none.
     */
    public Conversation getConversation(String id) {
        // The key allows at most one row, so the first element is the only one. An empty result,
        // including one after a failed query, gives null.
        List<Conversation> list = query(FIELD_ID + " = ? AND " + FIELD_OWNER + " = ?", id, owner());
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * A new conversation carrying only the target setting of the id (remind mode, stick time).
     */
    public Conversation genConversationByRemind(String id) {
        Conversation c = new Conversation();
        c.setId(id);
        setTargetSetting(c);
        return c;
    }

    /**
     * All conversations of the user, stuck ones first (latest stick first), then the latest.
     */
    public List<Conversation> getSortedConversation() {
        List<Conversation> list = query(FIELD_OWNER + " = ?", owner());
        // Sorts descending by stick time, then by timestamp. For example, A (stick 0, time 200), B
        // (stick 50, time 100) and C (stick 0, time 300) sort as B, C, A.
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                int byStick = Long.compare(stickTime(b), stickTime(a));
                return byStick != 0 ? byStick : Long.compare(b.getTimestamp(), a.getTimestamp());
            }
        });
        return list;
    }

    /**
     * Stick times are held as strings. A null or non-numeric value becomes 0 here, so that
     * conversation sorts with the unstuck ones.
     */
    private static long stickTime(Conversation c) {
        try {
            return Long.parseLong(c.getSticktime());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Removes only the conversation row and leaves its TargetSettingTbl entry as it is. true means
     * the statement ran, even when no row matched.
     */
    public synchronized boolean deleteConversationRecord(String id) {
        return update("DELETE FROM " + TABLE_CONVERSATION + " WHERE " + FIELD_ID + " = ? AND " + FIELD_OWNER + " = ?",
                id, owner());
    }

    public synchronized boolean deleteAllConversation() {
        return update("DELETE FROM " + TABLE_CONVERSATION + " WHERE " + FIELD_OWNER + " = ?", owner());
    }

    /**
     * Empties the last message of a conversation whose messages are all gone; true when the
     * conversation exists.
     */
    public synchronized boolean clearConversationRecord(String id) {
        // The update alone would report true even when no row matched, so this check is what makes
        // an unknown id give false.
        if (getConversation(id) == null) {
            return false;
        }
        // msg_id becomes NULL, so later setConversationMsgStatus or setConversationTime calls for
        // the old message no longer match this row. timestamp, draft, parent and pcount are kept.
        return update("UPDATE " + TABLE_CONVERSATION + " SET " + FIELD_MSG + " = '', " + FIELD_MSG_ID + " = NULL, "
                + FIELD_EXTEND_MSG + " = NULL, " + FIELD_SUB_TYPE + " = NULL, " + FIELD_COUNT + " = 0 WHERE "
                + FIELD_ID + " = ? AND " + FIELD_OWNER + " = ?", id, owner());
    }

    public synchronized boolean clearConversationPcount(String id) {
        return updateConversationPcount(id, 0);
    }

    /**
     * The value is stored as given; nothing here checks it against the conversation's parent.
     */
    public synchronized boolean updateConversationPcount(String id, int pcount) {
        return update("UPDATE " + TABLE_CONVERSATION + " SET " + FIELD_PCOUNT + " = ? WHERE " + FIELD_ID
                + " = ? AND " + FIELD_OWNER + " = ?", pcount, id, owner());
    }

    public synchronized boolean updateConversationCount(String id, int count) {
        return update("UPDATE " + TABLE_CONVERSATION + " SET " + FIELD_COUNT + " = ? WHERE " + FIELD_ID
                + " = ? AND " + FIELD_OWNER + " = ?", count, id, owner());
    }

    public synchronized boolean setConversationRead(String id) {
        return updateConversationCount(id, 0);
    }

    /**
     * For example, moves a conversation into box "B1" or back to the top level "t".
     * getConversationBoxUnreadCount matches on this column.
     */
    public synchronized boolean setConversationParent(String id, String parent) {
        return update("UPDATE " + TABLE_CONVERSATION + " SET " + FIELD_PARENT + " = ? WHERE " + FIELD_ID
                + " = ? AND " + FIELD_OWNER + " = ?", parent, id, owner());
    }

    /**
     * The send state of the conversation whose last message is msgId.
     */
    public synchronized boolean setConversationMsgStatus(String msgId, int status) {
        // Matches by msg_id, not by conversation id, so only a conversation whose last message is
        // still msgId changes. If a newer message has replaced it, no row changes and the result
        // is still true.
        return update("UPDATE " + TABLE_CONVERSATION + " SET " + FIELD_SEND_STATUS + " = ? WHERE " + FIELD_MSG_ID
                + " = ? AND " + FIELD_OWNER + " = ?", status, msgId, owner());
    }

    /**
     * The time the server gave the conversation's last message msgId.
     */
    public synchronized boolean setConversationTime(String msgId, long time) {
        // Uses the same msg_id matching. The new time also moves the conversation in
        // getSortedConversation's order.
        return update("UPDATE " + TABLE_CONVERSATION + " SET " + FIELD_TIMESTAMP + " = ? WHERE " + FIELD_MSG_ID
                + " = ? AND " + FIELD_OWNER + " = ?", time, msgId, owner());
    }

    /**
     * The conversation's last message taken again from its messages (MsgInfoTbl).
     */
    public void updateConversationContent(String conversationId) {
        MsgInfoTbl.getInstance().updateConversationContent(conversationId);
    }

    public int getConversationUnreadCount(String id) {
        Conversation c = getConversation(id);
        return c == null ? 0 : c.getCount();
    }

    /**
     * How many conversations in the box have unread messages.
     */
    public int getConversationBoxUnreadCount(String boxId) {
        // Counts conversations, not messages. Children of the box with unread counts 2, 0 and 5
        // give 2.
        return count("SELECT COUNT(*) FROM " + TABLE_CONVERSATION + " WHERE " + FIELD_PARENT + " = ? AND "
                + FIELD_OWNER + " = ? AND " + FIELD_COUNT + " > 0", boxId, owner());
    }

    public int getUnreadConversationCountExceptOne(String id) {
        // Box rows are left out by their id prefix, but conversations inside a box still count,
        // because their own ids do not start with B. SQLite's LIKE ignores ASCII case, so ids
        // starting with b are left out too.
        return count("SELECT COUNT(*) FROM " + TABLE_CONVERSATION + " WHERE " + FIELD_OWNER + " = ? AND "
                + FIELD_ID + " <> ? AND " + FIELD_ID + " NOT LIKE 'B%' AND " + FIELD_COUNT + " > 0", owner(), id);
    }

    public int getUnreadSingleTalkConversationCountExceptOne(String id) {
        return count("SELECT COUNT(*) FROM " + TABLE_CONVERSATION + " WHERE " + FIELD_OWNER + " = ? AND "
                + FIELD_ID + " <> ? AND " + SINGLE + " AND " + FIELD_COUNT + " > 0", owner(), id);
    }

    public int getAllUnreadSingleTalkMsgCountExceptOneConversation(String id) {
        // TOTAL gives 0.0 rather than NULL when no row matches, and getInt truncates the floating
        // result. For example, counts 2 and 3 give 5.
        return count("SELECT TOTAL(" + FIELD_COUNT + ") FROM " + TABLE_CONVERSATION + " WHERE " + FIELD_OWNER
                + " = ? AND " + FIELD_ID + " <> ? AND " + SINGLE, owner(), id);
    }

    public int getUnreadGroupTalkConversationCountExceptOne(String id) {
        return count("SELECT COUNT(*) FROM " + TABLE_CONVERSATION + " WHERE " + FIELD_OWNER + " = ? AND "
                + FIELD_ID + " <> ? AND " + FIELD_ID + " LIKE 'G%' AND " + FIELD_COUNT + " > 0", owner(), id);
    }

    public int getAllUnreadGroupTalkMsgCountExceptOneConversation(String id) {
        return count("SELECT TOTAL(" + FIELD_COUNT + ") FROM " + TABLE_CONVERSATION + " WHERE " + FIELD_OWNER
                + " = ? AND " + FIELD_ID + " <> ? AND " + FIELD_ID + " LIKE 'G%'", owner(), id);
    }

    /**
     * This fragment is inserted after AND without brackets. It holds only ANDs, so precedence is
     * unchanged, but adding an OR would need brackets around it.
     */
    private static final String SINGLE = FIELD_ID + " NOT LIKE 'G%' AND " + FIELD_ID + " NOT LIKE 'B%'";

    /**
     * Returns true whenever execSQL completes, whether or not any row changed.
     */
    private boolean update(String sql, Object... args) {
        try {
            db().execSQL(sql, args);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the first column of the first row, or gives 0 when there is no row or the query fails.
     */
    private int count(String sql, String... args) {
        int n = 0;
        try {
            Cursor cursor = db().rawQuery(sql, args);
            if (cursor.moveToNext()) {
                n = cursor.getInt(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return n;
    }

    /**
     * A failure partway through returns the rows read so far. The result is an empty list at
     * worst, never null.
     */
    private List<Conversation> query(String where, String... args) {
        List<Conversation> list = new ArrayList<Conversation>();
        try {
            Cursor cursor = db().rawQuery("SELECT * FROM " + TABLE_CONVERSATION + " WHERE " + where, args);
            while (cursor.moveToNext()) {
                list.add(cursorToConversation(cursor));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Columns are found by name, so their order in SQL_CREATE does not matter. The owner column is
     * not copied into the object.
     */
    private Conversation cursorToConversation(Cursor cursor) {
        Conversation c = new Conversation();
        c.setId(cursor.getString(cursor.getColumnIndex(FIELD_ID)));
        c.setCount(cursor.getInt(cursor.getColumnIndex(FIELD_COUNT)));
        c.setMsgId(cursor.getString(cursor.getColumnIndex(FIELD_MSG_ID)));
        c.setConversationType(cursor.getInt(cursor.getColumnIndex(FIELD_CONVERSATION_TYPE)));
        c.setParent(cursor.getString(cursor.getColumnIndex(FIELD_PARENT)));
        c.setPcount(cursor.getInt(cursor.getColumnIndex(FIELD_PCOUNT)));
        c.setMsg_type(cursor.getInt(cursor.getColumnIndex(FIELD_MSG_TYPE)));
        c.setMsg(cursor.getString(cursor.getColumnIndex(FIELD_MSG)));
        c.setExtra(cursor.getString(cursor.getColumnIndex(FIELD_EXTRA)));
        c.setTimestamp(cursor.getLong(cursor.getColumnIndex(FIELD_TIMESTAMP)));
        c.setDraftContet(cursor.getString(cursor.getColumnIndex(FIELD_DRAFT)));
        c.setAudioIsRead(cursor.getInt(cursor.getColumnIndex(FIELD_AUDIO_IS_READ)) == 1);
        c.setExtendMsg(cursor.getString(cursor.getColumnIndex(FIELD_EXTEND_MSG)));
        c.setSubType(cursor.getString(cursor.getColumnIndex(FIELD_SUB_TYPE)));
        c.setSendStatus(cursor.getInt(cursor.getColumnIndex(FIELD_SEND_STATUS)));
        setTargetSetting(c);
        return c;
    }

    private void setTargetSetting(Conversation c) {
        c.setRemind(TargetSettingTbl.getInstance().getRemind(c.getId(), owner()));
        TargetSetting setting = TargetSettingTbl.getInstance().getTargetSetting(c.getId(), owner());
        // Without a stored setting, the stick time is STICKTIME_DEFAULT, which stickTime then
        // parses like any other value.
        c.setSticktime(setting != null ? setting.getSticktime() : TargetSetting.STICKTIME_DEFAULT);
    }
}
