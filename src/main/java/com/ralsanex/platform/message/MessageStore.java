/*
 * Reads and writes chat messages in the "messages" table of the database shared through
 * ChatDbManager, and announces changes through java.util.Observable. Every database method
 * acquires the manager and releases it in a finally block, so each acquire is matched whatever the
 * outcome. The fill helpers map entities to rows, writing only fields that hold a value, and
 * fillEntityFromCursor maps rows back to entities. Inserts replace on conflict. Observers receive
 * a re-read message, a position object, or the message passed to the notify methods.
 */
package com.ralsanex.platform.message;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralratra.chat.utils.EIMSPData;
import com.ralratra.chat.utils.StringUtils;
import com.ralsanex.platform.message.bean.MessageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class MessageStore extends Observable {

    /**
     * Created eagerly, so every caller of getInstance shares one observer list.
     */
    private static MessageStore instance = new MessageStore();

    public static MessageStore getInstance() {
        return instance;
    }

    private MessageStore() {

    }


    /**
     * Expects the cursor to be positioned on a row that has all the listed columns. getColumnIndex
     * returns -1 for a missing column.
     */
    private void fillEntityFromCursor(Cursor cursor, MessageEntity message) {
        message.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        message.setUniqueId(cursor.getString(cursor.getColumnIndex("message_id")));
        message.setFromId(cursor.getString(cursor.getColumnIndex("message_fromid")));
        message.setToId(cursor.getString(cursor.getColumnIndex("message_toid")));
        message.setBody(cursor.getString(cursor.getColumnIndex("message_body")));
        message.setExt(cursor.getString(cursor.getColumnIndex("message_ext")));
        message.setTimeStamp(cursor.getLong(cursor.getColumnIndex("message_time")));
        message.setChatType(cursor.getInt(cursor.getColumnIndex("message_chat_type")));
        message.setStatus(cursor.getInt(cursor.getColumnIndex("message_status")));
        message.setLocalPath(cursor.getString(cursor.getColumnIndex("message_local")));
        message.setBodyType(cursor.getString(cursor.getColumnIndex("message_type")));
        message.setReadStatus(cursor.getInt(cursor.getColumnIndex("message_readstatus")));
        message.setMsgGroup(cursor.getString(cursor.getColumnIndex("message_groupid")));
    }

    /**
     * Only set fields are written, so unset columns are left out of the insert. With
     * replace-on-conflict, the whole row is replaced, and columns left out take their defaults
     * rather than keeping their old values.
     */
    private void fillValuesFromEntity(MessageEntity message, ContentValues values) {
        values.put("message_id", message.getUniqueId());
        if (!StringUtils.isNullOrEmpty(message.getBody())) {
            values.put("message_body", message.getBody());
        }

        if (!StringUtils.isNullOrEmpty(message.getBodyType())) {
            values.put("message_type", message.getBodyType());
        }

        if (!StringUtils.isNullOrEmpty(message.getFromId())) {
            values.put("message_fromid", message.getFromId());
        }

        if (!StringUtils.isNullOrEmpty(message.getToId())) {
            values.put("message_toid", message.getToId());
        }

        if (!StringUtils.isNullOrEmpty(message.getExt())) {
            values.put("message_ext", message.getExt());
        }

        // Timestamps are normalised by formatTimeInMS before they are stored. A zero or negative
        // time is not written.
        if (message.getTimeStamp() > 0) {
            // 毫秒时间戳
            long currentTime = StringUtils.TimeUtils.formatTimeInMS(message.getTimeStamp());
            values.put("message_time", currentTime);
        }

        // Chat type 0 is treated as unset here, while fillValuesFromChatEntity writes it.
        if (message.getChatType() > 0) {
            values.put("message_chat_type", message.getChatType());
        }

        // Status 0 is stored, and only negative values are skipped.
        if (message.getStatus() > -1) {
            values.put("message_status", message.getStatus());
        }

        if (!StringUtils.isNullOrEmpty(message.getLocalPath())) {
            values.put("message_local", message.getLocalPath());
        }

        // Read status 0 is not written.
        if (message.getReadStatus() > 0) {
            values.put("message_readstatus", message.getReadStatus());
        }
        if (!TextUtils.isEmpty(message.getMsgGroup())) {
            values.put("message_groupid", message.getMsgGroup());
        }
    }

    /**
     * Maps an IM library message onto message columns. In group chats it stores the group id in
     * place of the current user's peer, so a group row is keyed by the group. Local path and read
     * status are not written.
     */
    public static void fillValuesFromChatEntity(com.ralratra.chat.bean.MessageEntity message,
            ContentValues values) {
        String currentUid = EIMSPData.getUid();
        values.put("message_id", message.getMsgId());

        if (!StringUtils.isNullOrEmpty(message.getBody())) {
            values.put("message_body", message.getBody());
        }

        if (!StringUtils.isNullOrEmpty(message.getBodyType())) {
            values.put("message_type", message.getBodyType());
        }

        if (message.getChatType() >= 0) {
            values.put("message_chat_type", message.getChatType());
        }

        if (!StringUtils.isNullOrEmpty(message.getFromId())) {
            // Example: with current uid "u1", a group message from "u2" to "u1" in group "g9" is
            // stored with fromid "g9" and toid "u1".
            if (2 == message.getChatType()
                    && currentUid.equals(message.getToId())) {
                values.put("message_fromid", message.getGroups());
            } else {
                values.put("message_fromid", message.getFromId());
            }
        }

        if (!StringUtils.isNullOrEmpty(message.getToId())) {
            // When the current user sent the group message, the toid column holds the group id
            // instead.
            if (2 == message.getChatType()
                    && currentUid.equals(message.getFromId())) {
                values.put("message_toid", message.getGroups());
            } else {
                values.put("message_toid", message.getToId());
            }
        }

        if (!StringUtils.isNullOrEmpty(message.getExt())) {
            values.put("message_ext", message.getExt());
        }

        if (message.getCreateTime() > 0) {
            long currentTime = StringUtils.TimeUtils.formatTimeInMS(message.getCreateTime());
            values.put("message_time", currentTime);
        }

        if (message.getStatus() > -1) {
            values.put("message_status", message.getStatus());
        }

        if (!TextUtils.isEmpty(message.getGroups())) {
            values.put("message_groupid", message.getGroups());
        }
    }

    /**
     * Exceptions propagate to the caller, but the manager is still released. The return value is
     * whatever SelectBuilder.delete reports.
     */
    public int deleteMessages(String selection, String[] selectionArg) {
        try {
            SQLiteDatabase database = ChatDbManager.getInstance().acquire();
            SelectBuilder builder = new SelectBuilder();
            builder.table("messages").where(selection, selectionArg);
            return builder.delete(database);
        } finally {
            ChatDbManager.getInstance().release();
        }
    }

    /**
     * Returns the new row id, or -1 for a null message, a missing body type or any exception. The
     * early return for a missing type still passes through the finally block that releases the
     * manager.
     */
    public long insertMessage(MessageEntity message, boolean notify) {
        if (message == null) {
            return -1;
        }
        long id = -1;
        try {
            SQLiteDatabase db = ChatDbManager.getInstance().acquire();
            ContentValues values = new ContentValues();
            fillValuesFromEntity(message, values);
            // Rows without a body type are never stored.
            if (TextUtils.isEmpty(values.getAsString("message_type"))) {
                return -1;
            }
            id = db.insertWithOnConflict("messages", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
            // The row is read back by id so observers get the stored values, including the
            // normalised time and the generated _id.
            if (notify && id > 0) {
                Cursor cursor = new SelectBuilder().table("messages")
                        .where(" _id = ? ", String.valueOf(id))
                        .query(db, null, "");
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            MessageEntity newMessage = new MessageEntity();
                            fillEntityFromCursor(cursor, newMessage);
                            setChanged();
                            notifyObservers(newMessage);
                        }
                    } finally {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            id = -1;
        } finally {
            ChatDbManager.getInstance().release();
        }
        return id;
    }

    /**
     * Inserts all rows in one transaction and skips those without a body type. Observers get the
     * position argument instead of a message. If an insert throws, the transaction is rolled back
     * and nothing is notified.
     */
    public void bulkInsertMessages(List<ContentValues> valueses, boolean notify,
            Integer position) {
        try {
            SQLiteDatabase db = ChatDbManager.getInstance().acquire();
            db.beginTransaction();
            try {
                for (ContentValues values : valueses) {
                    if (TextUtils.isEmpty(values.getAsString("message_type"))) {
                        continue;
                    }
                    db.insertWithOnConflict("messages", null, values,
                            SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // Observers are notified only after the transaction has ended. An exception during the
            // inserts skips this step.
            if (notify) {
                setChanged();
                notifyObservers(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ChatDbManager.getInstance().release();
        }
    }

    /**
     * setChanged is required because Observable only dispatches when its changed flag is set. This
     * and notifyMessageUpdated send the same kind of argument, so observers cannot tell them apart
     * by argument type.
     */
    public void notifyNewMessage(MessageEntity message) {
        setChanged();
        notifyObservers(message);
    }

    public void notifyMessageUpdated(MessageEntity message) {
        setChanged();
        notifyObservers(message);
    }

    /**
     * Returns messages that match selection, ordered by orderBy and capped by limit. A null or
     * empty limit becomes 10. On any exception, the rows read so far are returned.
     */
    public List<MessageEntity> queryMessages(String selection, String[] selectionArgs,
            String orderBy,
            String limit) {
        List<MessageEntity> messages = new ArrayList<>();
        SelectBuilder builder = new SelectBuilder();
        String limitMessageCount;

        if (null == limit || limit.isEmpty()) {
            limit = "10";
        }
        limitMessageCount = limit;

        try {
            SQLiteDatabase database = ChatDbManager.getInstance().acquire();
            Cursor cursor = builder.table("messages")
                    .where(selection, selectionArgs)
                    .queryWithLimit(database, false, null, orderBy, limitMessageCount);
            if (cursor != null) {
                // getCount is checked first so an empty result never enters the do-while loop.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        MessageEntity chatMessage = new MessageEntity();
                        fillEntityFromCursor(cursor, chatMessage);
                        messages.add(chatMessage);
                    } while (cursor.moveToNext());
                }
                notifyObservers(messages);

                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ChatDbManager.getInstance().release();
        }
        return messages;
    }
}
