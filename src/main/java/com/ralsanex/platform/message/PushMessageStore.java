/*
 * Deletes and lists server push records in the "push" table of the database shared through
 * ChatDbManager. Deletes go through acquire and release on the manager. Queries read from its
 * readable database without acquiring it, and fillPushEntity maps each cursor row onto a
 * PushMessageEntity.
 */
package com.ralsanex.platform.message;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralsanex.platform.message.bean.PushMessageEntity;

import java.util.ArrayList;
import java.util.List;

public class PushMessageStore {

    /**
     * Creating the store initialises the shared ChatDbManager with the given context before any
     * query or delete uses getInstance.
     */
    public PushMessageStore(Context context) {
        ChatDbManager.init(context);
    }

    /**
     * Returns the SelectBuilder delete result, or -1 if the delete throws. The manager is released
     * either way.
     */
    public int deletePushMessages(String selection, String[] selectionArg) {
        try {
            SQLiteDatabase database = ChatDbManager.getInstance().acquire();
            SelectBuilder builder = new SelectBuilder();
            builder.table("push").where(selection, selectionArg);
            return builder.delete(database);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ChatDbManager.getInstance().release();
        }
        return -1;
    }

    /**
     * Copies the push columns of the cursor's current row into the given entity. A missing column
     * gives getColumnIndex -1.
     */
    public void fillPushEntity(Cursor cursor, PushMessageEntity push) {
        push.pushId = cursor.getString(cursor.getColumnIndex("push_id"));
        push.fromId = cursor.getString(cursor.getColumnIndex("push_fromid"));
        push.toId = cursor.getString(cursor.getColumnIndex("push_toid"));
        push.pushMsgType = cursor.getString(cursor.getColumnIndex("push_msg_type"));
        push.subType = cursor.getString(cursor.getColumnIndex("push_subtype"));
        push.description = cursor
                .getString(cursor.getColumnIndex("push_description"));
        push.title = cursor.getString(cursor.getColumnIndex("push_title"));
        push.topic = cursor.getString(cursor.getColumnIndex("push_topic"));

        push.notifyid = cursor.getInt(cursor.getColumnIndex("push_notifyid"));
        push.content = cursor.getString(cursor.getColumnIndex("push_content"));
        push.ext = cursor.getString(cursor.getColumnIndex("push_ext"));
        push.bodyType = cursor.getString(cursor.getColumnIndex("push_body_type"));


    }

    /**
     * Returns all matching pushes in orderby order with no row limit. An empty list comes back
     * when the query returns no cursor or no rows.
     */
    public List<PushMessageEntity> queryPushMessages(String selection, String[] selectionArgs,
            String orderby) {
        List<PushMessageEntity> pushMessages = new ArrayList<>();
        SelectBuilder builder = new SelectBuilder();
        Cursor cursor = builder.table("push")
                .where(selection, selectionArgs)
                .query(ChatDbManager.getInstance().getReadableDb(), null,
                        orderby);

        if (null == cursor) {
            return pushMessages;
        }

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                PushMessageEntity pushMessage = new PushMessageEntity();
                fillPushEntity(cursor, pushMessage);
                pushMessages.add(pushMessage);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return pushMessages;
    }
}
