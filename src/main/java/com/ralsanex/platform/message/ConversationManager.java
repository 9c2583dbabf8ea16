package com.ralsanex.platform.message;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ralratra.chat.bean.RelationBodyEntity;
import com.ralratra.chat.utils.StringUtils;
import com.ralsanex.platform.message.bean.ConversationEntity;
import com.ralsanex.platform.message.bean.MessageEntity;
import com.platform.lib.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class ConversationManager extends Observable {
    private static ConversationManager instance = new ConversationManager();

    private ConversationManager() {
    }

    public static ConversationManager getInstance() {
        return instance;
    }

    // 从游标当前行读取会话字段
    private void readSessionRow(Cursor c, ConversationEntity session) {
        session.setUniqueId(c.getString(c
                .getColumnIndex("session_id")));
        session.setFromId(c
                .getString(c
                        .getColumnIndex("session_fromid")));
        session.setToId(c
                .getString(c
                        .getColumnIndex("session_toid")));
        session.setBody(c
                .getString(c
                        .getColumnIndex("session_body")));
        session.setSn(c
                .getString(c
                        .getColumnIndex("session_sn")));
        session.setChatType(c
                .getInt(c
                        .getColumnIndex("session_chat_type")));
        session.setRelationType(c
                .getInt(c
                        .getColumnIndex("session_relation_type")));
        session.setUnread(c
                .getInt(c
                        .getColumnIndex("session_unread")));
        session.setServiceType(c
                .getInt(c
                        .getColumnIndex("session_service_type")));
        session.setExt(c.getString(c
                .getColumnIndex("session_ext")));
        session.setBodyType(c
                .getString(c
                        .getColumnIndex("session_body_type")));
        session.setBlacklist(c
                .getString(c
                        .getColumnIndex("session_black_list")));
        session.setNick(c
                .getString(c
                        .getColumnIndex("session_nick")));
        session.setUserName(c
                .getString(c
                        .getColumnIndex("session_usr_name")));
        session.setOnline(c
                .getInt(c
                        .getColumnIndex("session_presence")));
        session.setAvatar(c
                .getString(c
                        .getColumnIndex("session_avatar")));
        session.setGroupUid(c
                .getString(c
                        .getColumnIndex("session_group_id")));
        session.setTimestamp(c
                .getLong(c
                        .getColumnIndex("session_timestatmp")));
        session.setExpert(c
                .getInt(c
                        .getColumnIndex("session_expert")));
        session.setId(c
                .getLong(c.getColumnIndex("_id")));
    }

    public void incrementUnread(boolean isNew, String cid) {
        try {
            ChatDbManager
                    .getInstance()
                    .execute(
                            "UPDATE sessions SET session_unread = session_unread + 1 WHERE session_id = ? ",
                            new String[]{cid});
            if (isNew) {
                setChanged();
                notifyObservers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ChatDbManager.getInstance().release();
        }
    }

    public int deleteSessions(String selection, String[] selectionArgs) {
        int result = -1;
        try {
            SQLiteDatabase db = ChatDbManager.getInstance().acquire();
            SelectBuilder helper = new SelectBuilder().table("sessions").where(
                    selection, selectionArgs);
            result = helper.delete(db);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ChatDbManager.getInstance().release();
        }
        return result;
    }

    public int deleteSessionRows(String selection, String[] selectionArgs) {
        int result = -1;
        try {
            SQLiteDatabase db = ChatDbManager.getInstance().acquire();
            SelectBuilder helper = new SelectBuilder().table("sessions").where(
                    selection, selectionArgs);
            result = helper.delete(db);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ChatDbManager.getInstance().release();
        }
        return result;
    }

    public void insertSessions(List<ContentValues> values, boolean isBulk) {
        if (values == null)
            return;
        try {
            SQLiteDatabase db = ChatDbManager.getInstance().acquire();
            db.beginTransaction();
            try {
                for (ContentValues cv : values) {
                    db.insertOrThrow("sessions", null, cv);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            if (isBulk) {
                setChanged();
                notifyObservers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ChatDbManager.getInstance().release();
        }
    }

    public void buildSessionValues(RelationBodyEntity relation,
                                   ContentValues values) {
        if (2 == relation.getChatType()) {
            values.put("session_id", relation.getMsgFrom()
                    + relation.getGroupUid());// 会话的id
        } else if (3 == relation
                .getChatType()) {
            values.put("session_id", relation.getMsgFrom()
                    + relation.getMsgTo());// 将msgTo做唯一标示
        } else {
            values.put("session_id", relation.getMsgFrom()
                    + relation.getMsgTo() + relation.getId());// 会话的id
        }

        if (!StringUtils.isNullOrEmpty(relation.getMsgFrom())) {
            values.put("session_fromid",
                    relation.getMsgFrom());
        }
        if (!StringUtils.isNullOrEmpty(relation.getMsgTo())) {
            values.put("session_toid",
                    relation.getMsgTo());
        }
        if (relation.getChatType() > 0) {
            values.put("session_chat_type",
                    relation.getChatType());
        }
        if (!StringUtils.isNullOrEmpty("session_relation_type")) {
            values.put("session_relation_type",
                    relation.getChatType());
        }
        if (relation.getUnreadNum() >= 0) {
            values.put("session_unread",
                    relation.getUnreadNum());
        }
        if (!StringUtils.isNullOrEmpty(relation.getGroupExt())) {
            values.put("session_ext", relation.getGroupExt());
        }
        if (!StringUtils.isNullOrEmpty(relation.getLastChatBody())) {
            values.put("session_body",
                    relation.getLastChatBody());
        }
        if (!StringUtils.isNullOrEmpty(relation.getBodyType())) {
            values.put("session_body_type", relation.getBodyType());
        }
        if (!StringUtils.isNullOrEmpty(relation.getBlackList())) {
            values.put("session_black_list",
                    relation.getBlackList());
        }
        if (!StringUtils.isNullOrEmpty(relation.getNickName())) {
            values.put("session_nick", relation.getNickName());
        }
        if (!StringUtils.isNullOrEmpty(relation.getGroupName())) {
            values.put("session_usr_name", relation.getGroupName());
        }
        if (relation.getPresence() > 0) {
            values.put("session_presence", relation.getPresence());
        }

        long lastChatTime = DateUtils.parseTimestampToMillis(relation
                .getLastChatTime());
        if (lastChatTime > 0) {
            values.put("session_timestatmp",
                    StringUtils.TimeUtils.formatTimeInMS(lastChatTime));
        }

        if (!StringUtils.isNullOrEmpty(relation.getHeadImg())) {
            values.put("session_avatar", relation.getHeadImg());
        }
        if (!StringUtils.isNullOrEmpty(relation.getGroupUid())) {
            values.put("session_group_id", relation.getGroupUid());
        }
        values.put("session_expert", relation.experts);
        values.put("_id", relation.getId());
    }

    public ConversationEntity querySession(String selection,
                                           String... selectionArgs) {
        ConversationEntity session = new ConversationEntity();
        try {
            ChatDbManager manager = ChatDbManager.getInstance();
            SelectBuilder builder = new SelectBuilder();
            builder.table("sessions").where(selection, selectionArgs);
            Cursor cursor = builder.query(manager.getReadableDb(), null, null);

            if (cursor == null)
                return session;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                readSessionRow(cursor, session);
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            ChatDbManager.getInstance().release();
        }

        return session;
    }

    public List<ConversationEntity> querySessions(String selection,
                                                  String[] selectionArgs, String orderBy) {
        List<ConversationEntity> sessions = new ArrayList<ConversationEntity>();
        try {
            ChatDbManager manager = ChatDbManager.getInstance();
            SelectBuilder builder = new SelectBuilder();
            builder.table("sessions").where(selection, selectionArgs);
            Cursor cursor = builder.query(manager.getReadableDb(), null,
                    orderBy);

            if (cursor == null)
                return sessions;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    ConversationEntity se = new ConversationEntity();
                    readSessionRow(cursor, se);
                    sessions.add(se);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            ChatDbManager.getInstance().release();
        }

        return sessions;
    }

    /**
     * 获取两人之间最新的一条本地消息
     */
    public MessageEntity getLatestMessage(String cid, String toId) {
        MessageEntity messageEntity = new MessageEntity();
        try {
            Cursor cursor = ChatDbManager
                    .getInstance()
                    .query("messages",
                            new String[]{"message_body",
                                    "message_chat_type",
                                    "message_type",
                                    "message_time"},
                            "_id IN (SELECT _id FROM messages WHERE (message_fromid = ? AND message_toid = ?) OR (message_toid = ? AND message_fromid = ?) ORDER BY message_time DESC LIMIT 1)",
                            new String[]{cid, toId, cid, toId}, "", "");
            if (cursor != null && cursor.moveToFirst()) {
                messageEntity
                        .setBody(cursor.getString(cursor
                                .getColumnIndex("message_body")));
                messageEntity.setChatType(cursor.getInt(cursor
                        .getColumnIndex("message_chat_type")));
                messageEntity
                        .setBodyType(cursor.getString(cursor
                                .getColumnIndex("message_type")));
                messageEntity
                        .setTimeStamp(cursor.getLong(cursor
                                .getColumnIndex("message_time")));
            } else {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
        } finally {
            ChatDbManager.getInstance().release();
        }
        return messageEntity;
    }

    /**
     * 查询会话数量
     */
    public int countSessions(String cid) {
        try {
            Cursor cursor = ChatDbManager
                    .getInstance()
                    .getReadableDb()
                    .rawQuery(
                            "SELECT count(_id) AS total FROM sessions WHERE _id NOT NULL AND session_fromid = ? AND session_chat_type != ? ",
                            new String[]{cid,
                                    "5"});
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("total"));
            } else {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ChatDbManager.getInstance().release();
        }
        return 0;
    }

    /**
     * 获取会话消息未读数总和
     */
    public int getUnreadCount(String cid) {
        try {
            Cursor cursor = ChatDbManager
                    .getInstance()
                    .getReadableDb()
                    .rawQuery(
                            "SELECT sum(session_unread) AS unread_count FROM sessions WHERE session_fromid = ? OR session_id = ? AND session_chat_type != ? ",
                            new String[]{
                                    cid,
                                    cid,
                                    "5"});
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                return cursor.getInt(cursor
                        .getColumnIndex("unread_count"));
            } else {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ChatDbManager.getInstance().release();
        }
        return 0;
    }

    public int updateSession(String cid, ContentValues values) {
        int count = -1;
        try {
            SQLiteDatabase db = ChatDbManager.getInstance().acquire();
            SelectBuilder helper = new SelectBuilder();
            db.beginTransaction();
            count = helper
                    .table("sessions")
                    .where("session_id = ?", cid)
                    .update(db, values);
            db.setTransactionSuccessful();
            db.endTransaction();
            setChanged();
            notifyObservers();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            ChatDbManager.getInstance().release();
        }
        return count;
    }

}
