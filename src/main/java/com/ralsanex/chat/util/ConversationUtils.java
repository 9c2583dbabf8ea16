package com.ralsanex.chat.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralsanex.app.bean.ConversationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The message service's conversations (advisers, subscribed cities and houses ...), one row each
 * in the app's conversation table, owned by the user id they were received for (ofusr) and kept
 * by chat type.
 */
public class ConversationUtils {

    private static final String TABLE = "conversation";
    private static Helper helper;

    private ConversationUtils() {
    }

    private static synchronized SQLiteDatabase db(Context context) {
        if (helper == null) {
            helper = new Helper(context.getApplicationContext());
        }
        return helper.getWritableDatabase();
    }

    /**
     * The user's conversations of the given chat types, latest first.
     */
    public static List<ConversationEntity> getConversations(Context context, String uid, String[] chatTypes) {
        StringBuilder where = new StringBuilder("ofusr = ?");
        List<String> args = new ArrayList<>();
        args.add(uid == null ? "" : uid);
        if (chatTypes != null && chatTypes.length > 0) {
            where.append(" AND chatType IN (");
            for (int i = 0; i < chatTypes.length; i++) {
                where.append(i == 0 ? "?" : ", ?");
                args.add(chatTypes[i]);
            }
            where.append(")");
        }
        List<ConversationEntity> conversations = new ArrayList<>();
        Cursor cursor = db(context).query(TABLE, null, where.toString(), args.toArray(new String[0]),
                null, null, "timeStamp DESC");
        try {
            while (cursor.moveToNext()) {
                ConversationEntity conversation = new ConversationEntity();
                conversation.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                conversation.setFromId(cursor.getString(cursor.getColumnIndexOrThrow("fromId")));
                conversation.setToId(cursor.getString(cursor.getColumnIndexOrThrow("toId")));
                conversation.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                conversation.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
                conversation.setUnread(cursor.getInt(cursor.getColumnIndexOrThrow("unread")));
                conversation.setOfusr(cursor.getString(cursor.getColumnIndexOrThrow("ofusr")));
                conversation.setSn(cursor.getString(cursor.getColumnIndexOrThrow("sn")));
                conversation.setExt(cursor.getString(cursor.getColumnIndexOrThrow("ext")));
                conversation.setChatType(cursor.getInt(cursor.getColumnIndexOrThrow("chatType")));
                conversation.setTimeStamp(cursor.getLong(cursor.getColumnIndexOrThrow("timeStamp")));
                conversations.add(conversation);
            }
        } finally {
            cursor.close();
        }
        return conversations;
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, "chat_conversations.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id TEXT, fromId TEXT, toId TEXT, name TEXT, content TEXT,"
                    + " unread INTEGER DEFAULT 0, ofusr TEXT, sn TEXT, ext TEXT, chatType INTEGER,"
                    + " timeStamp INTEGER DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
