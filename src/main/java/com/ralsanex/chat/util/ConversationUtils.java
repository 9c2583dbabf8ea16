package com.ralsanex.chat.util;

import android.content.ContentValues;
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
    private static Context appContext;
    /** The chat types of the subscriptions (house and city channels). */
    private static final String[] SUBSCRIPTION_TYPES = {"1", "4"};

    private ConversationUtils() {
    }

    private static synchronized SQLiteDatabase db(Context context) {
        if (helper == null) {
            appContext = context.getApplicationContext();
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
                conversation.setAvatar(cursor.getString(cursor.getColumnIndexOrThrow("avatar")));
                conversation.setNickName(cursor.getString(cursor.getColumnIndexOrThrow("nickName")));
                conversation.setGroupUid(cursor.getString(cursor.getColumnIndexOrThrow("groupUid")));
                conversation.setPresence(cursor.getInt(cursor.getColumnIndexOrThrow("presence")));
                conversation.setServiceType(cursor.getString(cursor.getColumnIndexOrThrow("serviceType")));
                conversations.add(conversation);
            }
        } finally {
            cursor.close();
        }
        return conversations;
    }

    /**
     * The user's subscriptions (the chat types given, the house and city channels when none are),
     * latest first: those active since the time stamp given (all when none is), up to the limit
     * given (all when none is).
     */
    public static List<ConversationEntity> queryConversations(Context context, String uid, String[] chatTypes,
            String since, String limit) {
        List<ConversationEntity> conversations = new ArrayList<>();
        long from = since == null || since.isEmpty() ? 0 : Long.parseLong(since);
        for (ConversationEntity conversation : getConversations(context, uid,
                chatTypes == null || chatTypes.length == 0 ? SUBSCRIPTION_TYPES : chatTypes)) {
            if (conversation.getTimeStamp() >= from) {
                conversations.add(conversation);
            }
        }
        int max = limit == null || limit.isEmpty() ? -1 : Integer.parseInt(limit);
        return max >= 0 && conversations.size() > max ? conversations.subList(0, max) : conversations;
    }

    /** The user's subscriptions of the given chat types, latest first. */
    public static List<ConversationEntity> queryConversations(Context context, String uid, String[] chatTypes) {
        return queryConversations(context, uid, chatTypes, "", "");
    }

    /** The user's conversations of the given chat types (the advisers' are 2 and 3), latest first. */
    public static List<ConversationEntity> queryConversationsByChatType(Context context, String uid, int[] chatTypes) {
        String[] types = new String[chatTypes == null ? 0 : chatTypes.length];
        for (int i = 0; i < types.length; i++) {
            types[i] = String.valueOf(chatTypes[i]);
        }
        return getConversations(context, uid, types);
    }

    /** How many conversations of these chat types the signed-in user has. */
    public static int countConversations(Context context, String[] chatTypes) {
        return getConversations(context, ChatUtil.getUid(context), chatTypes).size();
    }

    /** The signed-in user's unread messages over all conversations. */
    public static int getUnreadCount(Context context) {
        Cursor cursor = db(context).rawQuery("SELECT SUM(unread) FROM " + TABLE + " WHERE ofusr = ?",
                new String[]{ChatUtil.getUid(context)});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Marks every conversation of the signed-in user read. */
    public static void markAllRead(Context context) {
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        db(context).update(TABLE, values, "ofusr = ?", new String[]{ChatUtil.getUid(context)});
    }

    /** Takes this conversation off the list (the one its user holds with its sender). */
    public static void removeConversation(ConversationEntity conversation) {
        if (conversation == null || appContext == null) {
            return;
        }
        db(appContext).delete(TABLE, "ofusr = ? AND fromId = ? AND chatType = ?", new String[]{
                conversation.getOfusr(), conversation.getFromId(), String.valueOf(conversation.getChatType())});
    }

    /** Removes what the user keeps of the subscription to this sender (its id before the '@'). */
    public static void removeSubscription(Context context, String fromId, String uid) {
        db(context).delete(TABLE, "ofusr = ? AND (fromId = ? OR fromId LIKE ?)",
                new String[]{uid == null ? "" : uid, fromId, fromId + "@%"});
    }

    /** Puts the user's conversations as the chat server lists them in place of those kept. */
    public static void replaceConversations(Context context, String uid, List<ConversationEntity> conversations) {
        SQLiteDatabase db = db(context);
        db.beginTransaction();
        try {
            db.delete(TABLE, "ofusr = ?", new String[]{uid == null ? "" : uid});
            for (ConversationEntity conversation : conversations) {
                ContentValues values = new ContentValues();
                values.put("id", conversation.getId());
                values.put("fromId", conversation.getFromId());
                values.put("toId", conversation.getToId());
                values.put("name", conversation.getName());
                values.put("content", conversation.getContent());
                values.put("unread", conversation.getUnread());
                values.put("ofusr", uid);
                values.put("sn", conversation.getSn());
                values.put("ext", conversation.getExt());
                values.put("chatType", conversation.getChatType());
                values.put("timeStamp", conversation.getTimeStamp());
                values.put("avatar", conversation.getAvatar());
                values.put("nickName", conversation.getNickName());
                values.put("groupUid", conversation.getGroupUid());
                values.put("presence", conversation.getPresence());
                values.put("serviceType", conversation.getServiceType());
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, "chat_conversations.db", null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id TEXT, fromId TEXT, toId TEXT, name TEXT, content TEXT,"
                    + " unread INTEGER DEFAULT 0, ofusr TEXT, sn TEXT, ext TEXT, chatType INTEGER,"
                    + " timeStamp INTEGER DEFAULT 0, avatar TEXT, nickName TEXT, groupUid TEXT,"
                    + " presence INTEGER DEFAULT 0, serviceType TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // the rows are a copy of the chat server's list: the next sync fills the new table
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
