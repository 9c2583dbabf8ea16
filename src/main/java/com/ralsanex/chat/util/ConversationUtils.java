/*
 * Keeps chat conversations, messages and orders in a local SQLite database, opened lazily through
 * one shared helper. Conversation reads build a parameterised WHERE over the owning user (ofusr)
 * and, optionally, chat types, sorted newest first; callers then filter or cut the lists in
 * memory. A sync replaces a user's conversation rows as a whole inside one transaction, while
 * messages and orders are written over any row with the same primary key. Methods that take no
 * Context use the application context saved by the first db call, so one call with a Context must
 * come first.
 */
package com.ralsanex.chat.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralsanex.app.bean.ConversationEntity;
import com.ralsanex.app.bean.MessageEntity;
import com.ralsanex.app.bean.OrderEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The message service's conversations (advisers, subscribed cities and houses ...), one row each
 * in the app's conversation table, owned by the user id they were received for (ofusr) and kept
 * by chat type.
 */
public class ConversationUtils {

    /**
     * The conversation table has no primary key, so its updates and deletes pick rows by id, by
     * owner, sender and type, or by owner alone.
     */
    private static final String TABLE = "conversation";
    /** The chat service's (MessengerService) messages and orders, by their ids. */
    private static final String MESSAGES = "message";
    /**
     * The order rows are keyed on orderId, so writing an order again replaces the row.
     */
    private static final String ORDERS = "orderEntity";
    /**
     * Created once, together with appContext, on the first db call, and reused from then on.
     */
    private static Helper helper;
    /**
     * Saved on the first db call for the methods that take no Context; it stays null until then.
     */
    private static Context appContext;
    /** The chat types of the subscriptions (house and city channels). */
    private static final String[] SUBSCRIPTION_TYPES = {"1", "4"};

    /**
     * Only static members; no instances are made.
     */
    private ConversationUtils() {
    }

    /**
     * Synchronized so that two threads making the first call don't both create a helper.
     * getWritableDatabase opens or creates the file and runs onCreate or onUpgrade when it is
     * first opened.
     */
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
        // For example, uid "u1" and types {"1", "4"} give "ofusr = ? AND chatType IN (?, ?)" with
        // arguments u1, 1 and 4. A null uid matches rows owned by "". A null or empty type array
        // adds no type filter, so every type is returned.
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
        // Values are bound as arguments rather than pasted into the SQL; rows come back in
        // descending timeStamp order.
        return readConversations(db(context).query(TABLE, null, where.toString(), args.toArray(new String[0]),
                null, null, "timeStamp DESC"));
    }

    private static List<ConversationEntity> readConversations(Cursor cursor) {
        List<ConversationEntity> conversations = new ArrayList<>();
        try {
            // Column lookups throw if a column is missing, and the finally block still closes the
            // cursor when they do.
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
                conversation.setBodyType(cursor.getString(cursor.getColumnIndexOrThrow("bodyType")));
                conversation.setFlag(cursor.getString(cursor.getColumnIndexOrThrow("flag")));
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
        // A non-numeric since throws NumberFormatException. For example, since "100" keeps only
        // rows with timeStamp 100 or more.
        long from = since == null || since.isEmpty() ? 0 : Long.parseLong(since);
        for (ConversationEntity conversation : getConversations(context, uid,
                chatTypes == null || chatTypes.length == 0 ? SUBSCRIPTION_TYPES : chatTypes)) {
            if (conversation.getTimeStamp() >= from) {
                conversations.add(conversation);
            }
        }
        // For example, with 5 matches, a limit of "2" returns the first two and "0" returns an
        // empty list, while "" returns all 5. When the list is cut, the result is a subList view
        // backed by the list built above.
        int max = limit == null || limit.isEmpty() ? -1 : Integer.parseInt(limit);
        return max >= 0 && conversations.size() > max ? conversations.subList(0, max) : conversations;
    }

    /** The user's subscriptions of the given chat types, latest first. */
    public static List<ConversationEntity> queryConversations(Context context, String uid, String[] chatTypes) {
        // Empty strings mean no time filter and no limit.
        return queryConversations(context, uid, chatTypes, "", "");
    }

    /** The user's conversations of the given chat types (the advisers' are 2 and 3), latest first. */
    public static List<ConversationEntity> queryConversationsByChatType(Context context, String uid, int[] chatTypes) {
        // A null array gives an empty one, which getConversations treats as no type filter, so
        // every conversation the user has is returned.
        String[] types = new String[chatTypes == null ? 0 : chatTypes.length];
        for (int i = 0; i < types.length; i++) {
            types[i] = String.valueOf(chatTypes[i]);
        }
        return getConversations(context, uid, types);
    }

    /** How many conversations of these chat types the signed-in user has. */
    public static int countConversations(Context context, String[] chatTypes) {
        // Counts by loading the full rows for the uid that ChatUtil has stored; null types counts
        // all of them.
        return getConversations(context, ChatUtil.getUid(context), chatTypes).size();
    }

    /** The signed-in user's unread messages over all conversations. */
    public static int getUnreadCount(Context context) {
        // The aggregate gives one row even when nothing matches, and its NULL sum is read by
        // getInt as 0.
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
        // Sets unread to 0 on every row owned by the stored uid, whatever its chat type.
        db(context).update(TABLE, values, "ofusr = ?", new String[]{ChatUtil.getUid(context)});
    }

    /** Takes this conversation off the list (the one its user holds with its sender). */
    public static void removeConversation(ConversationEntity conversation) {
        // Without a Context, this needs the appContext saved by an earlier db call; before one,
        // nothing is deleted.
        if (conversation == null || appContext == null) {
            return;
        }
        // Rows are matched by owner, sender and type rather than by id, so every row with that
        // triple is removed.
        db(appContext).delete(TABLE, "ofusr = ? AND fromId = ? AND chatType = ?", new String[]{
                conversation.getOfusr(), conversation.getFromId(), String.valueOf(conversation.getChatType())});
    }

    /** Removes what the user keeps of the subscription to this sender (its id before the '@'). */
    public static void removeSubscription(Context context, String fromId, String uid) {
        // For example, fromId "abc" removes rows whose sender is exactly "abc" and those starting
        // with "abc@".
        db(context).delete(TABLE, "ofusr = ? AND (fromId = ? OR fromId LIKE ?)",
                new String[]{uid == null ? "" : uid, fromId, fromId + "@%"});
    }

    /** Puts the user's conversations as the chat server lists them in place of those kept. */
    public static void replaceConversations(Context context, String uid, List<ConversationEntity> conversations) {
        SQLiteDatabase db = db(context);
        // The delete and all inserts commit together. If anything throws before
        // setTransactionSuccessful, endTransaction rolls back and the old rows stay.
        db.beginTransaction();
        try {
            db.delete(TABLE, "ofusr = ?", new String[]{uid == null ? "" : uid});
            for (ConversationEntity conversation : conversations) {
                ContentValues values = values(conversation);
                // This overwrites the ofusr that values() copied from the entity, so every row
                // belongs to the user synced for.
                values.put("ofusr", uid);
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Maps all eighteen conversation columns. Inserts and updates write every one of them, so
     * fields left null in the entity become null in the row.
     */
    private static ContentValues values(ConversationEntity conversation) {
        ContentValues values = new ContentValues();
        values.put("id", conversation.getId());
        values.put("fromId", conversation.getFromId());
        values.put("toId", conversation.getToId());
        values.put("name", conversation.getName());
        values.put("content", conversation.getContent());
        values.put("unread", conversation.getUnread());
        values.put("ofusr", conversation.getOfusr());
        values.put("sn", conversation.getSn());
        values.put("ext", conversation.getExt());
        values.put("chatType", conversation.getChatType());
        values.put("timeStamp", conversation.getTimeStamp());
        values.put("avatar", conversation.getAvatar());
        values.put("nickName", conversation.getNickName());
        values.put("groupUid", conversation.getGroupUid());
        values.put("presence", conversation.getPresence());
        values.put("serviceType", conversation.getServiceType());
        values.put("bodyType", conversation.getBodyType());
        values.put("flag", conversation.getFlag());
        return values;
    }

    // the chat service's (MessengerService) conversations, messages and orders

    private static ConversationEntity firstConversation(Context context, String where, String... args) {
        // Returns the newest match, or a fresh empty entity rather than null when nothing matches.
        List<ConversationEntity> found = readConversations(db(context).query(TABLE, null, where, args, null, null, "timeStamp DESC"));
        return found.isEmpty() ? new ConversationEntity() : found.get(0);
    }

    /** The conversation between these two ids (empty when there is none). */
    public static ConversationEntity getConversation(Context context, String fromId, String toId) {
        return firstConversation(context, "fromId = ? AND toId = ?", nz(fromId), nz(toId));
    }

    /** The missed-call conversation from this caller's phone (empty when there is none). */
    public static ConversationEntity getCallConversation(Context context, String fromId, String toId, String phone) {
        // The missed-call row matches either the caller's id or the phone number, which is stored
        // in content.
        return firstConversation(context, "bodyType = 'misscall' AND toId = ? AND (fromId = ? OR content = ?)", nz(toId), nz(fromId), nz(phone));
    }

    /** The conversation of notices of this kind (bodyType, e.g. sysmsg), empty when there is none. */
    public static ConversationEntity getConversationByType(Context context, String bodyType) {
        return firstConversation(context, "bodyType = ?", nz(bodyType));
    }

    /** The conversation of notices of any of these kinds, written as a quoted list (reception','servmsg). */
    public static ConversationEntity getConversationByTypes(Context context, String bodyTypes) {
        // For example, "reception','servmsg" splits into two types and two placeholders, while a
        // plain "sysmsg" gives one. A null list becomes "" and matches only an empty bodyType.
        String[] types = nz(bodyTypes).split("','");
        StringBuilder where = new StringBuilder("bodyType IN (");
        for (int i = 0; i < types.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
        }
        return firstConversation(context, where.append(")").toString(), types);
    }

    public static void insertConversation(ConversationEntity conversation) {
        // A plain insert: it adds a row even when one with the same id already exists.
        db(appContext).insert(TABLE, null, values(conversation));
    }

    /** Writes the conversation over the one with its id. */
    public static void updateConversation(ConversationEntity conversation) {
        // Every column is rewritten from the entity, not only the changed ones.
        db(appContext).update(TABLE, values(conversation), "id = ?", new String[]{nz(conversation.getId())});
    }

    /**
     * Maps all fifteen message columns; identifier is the primary key of the message table.
     */
    private static ContentValues values(MessageEntity message) {
        ContentValues values = new ContentValues();
        values.put("identifier", message.getIdentifier());
        values.put("fromId", message.getFromId());
        values.put("toId", message.getToId());
        values.put("body", message.getBody());
        values.put("ext", message.getExt());
        values.put("createTime", message.getCreateTime());
        values.put("chatType", message.getChatType());
        values.put("bodyType", message.getBodyType());
        values.put("sessionId", message.getSessionId());
        values.put("msgGroup", message.getMsgGroup());
        values.put("status", message.getStatus());
        values.put("ofusr", message.getOfusr());
        values.put("readState", message.getReadState());
        values.put("pushMsgType", message.getPushMsgType());
        values.put("subtype", message.getSubtype());
        return values;
    }

    /** The stored message with this id (an empty one, with no ids, when there is none). */
    public static MessageEntity getMessage(Context context, String msgId) {
        MessageEntity message = new MessageEntity();
        // Null ids are looked up as "", which no stored message is likely to have, so the empty
        // message comes back.
        Cursor c = db(context).query(MESSAGES, null, "identifier = ?", new String[]{nz(msgId)}, null, null, null);
        try {
            if (c.moveToFirst()) {
                message.setIdentifier(c.getString(c.getColumnIndexOrThrow("identifier")));
                message.setFromId(c.getString(c.getColumnIndexOrThrow("fromId")));
                message.setToId(c.getString(c.getColumnIndexOrThrow("toId")));
                message.setBody(c.getString(c.getColumnIndexOrThrow("body")));
                message.setExt(c.getString(c.getColumnIndexOrThrow("ext")));
                message.setCreateTime(c.getLong(c.getColumnIndexOrThrow("createTime")));
                message.setChatType(c.getInt(c.getColumnIndexOrThrow("chatType")));
                message.setBodyType(c.getString(c.getColumnIndexOrThrow("bodyType")));
                message.setSessionId(c.getString(c.getColumnIndexOrThrow("sessionId")));
                message.setMsgGroup(c.getString(c.getColumnIndexOrThrow("msgGroup")));
                message.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
                message.setOfusr(c.getString(c.getColumnIndexOrThrow("ofusr")));
                message.setReadState(c.getInt(c.getColumnIndexOrThrow("readState")));
                message.setPushMsgType(c.getInt(c.getColumnIndexOrThrow("pushMsgType")));
                message.setSubtype(c.getString(c.getColumnIndexOrThrow("subtype")));
            }
        } finally {
            c.close();
        }
        return message;
    }

    /**
     * Same lookup as getMessage.
     */
    public static MessageEntity findMessage(Context context, String msgId) {
        return getMessage(context, msgId);
    }

    /** Keeps the message (in place of one with its id). */
    public static void insertMessage(MessageEntity message) {
        // CONFLICT_REPLACE on the identifier key means saving a message again replaces its earlier
        // row.
        db(appContext).insertWithOnConflict(MESSAGES, null, values(message), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The sent message the server acknowledged: marked delivered (status 1) and returned. */
    public static MessageEntity getAckedMessage(Context context, String msgId) {
        // The update comes first and the row is then read back. With no such id, nothing changes
        // and an empty message is returned.
        ContentValues values = new ContentValues();
        values.put("status", 1);
        db(context).update(MESSAGES, values, "identifier = ?", new String[]{nz(msgId)});
        return getMessage(context, msgId);
    }

    /**
     * Maps all seventeen order columns for inserts and whole-row updates.
     */
    private static ContentValues values(OrderEntity order) {
        ContentValues values = new ContentValues();
        values.put("orderId", order.getOrderId());
        values.put("id", order.getId());
        values.put("orderKey", order.getOrderKey());
        values.put("orderType", order.getOrderType());
        values.put("orderAction", order.getOrderAction());
        values.put("orderActionState", order.getOrderActionState());
        values.put("orderProcessResult", order.getOrderProcessResult());
        values.put("body", order.getBody());
        values.put("bodyType", order.getBodyType());
        values.put("groupUid", order.getGroupUid());
        values.put("ext", order.getExt());
        values.put("orderExt", order.getOrderExt());
        values.put("createTime", order.getCreateTime());
        values.put("fromId", order.getFromId());
        values.put("toId", order.getToId());
        values.put("ofusr", order.getOfusr());
        values.put("flag", order.getFlag());
        return values;
    }

    /** The stored order with this id (an empty one, with no ids, when there is none). */
    public static OrderEntity getOrder(Context context, String orderId) {
        OrderEntity order = new OrderEntity();
        // Looks up a single row by its orderId key; with no match, the empty order made above is
        // returned.
        Cursor c = db(context).query(ORDERS, null, "orderId = ?", new String[]{nz(orderId)}, null, null, null);
        try {
            if (c.moveToFirst()) {
                order.setOrderId(c.getString(c.getColumnIndexOrThrow("orderId")));
                order.setId(c.getString(c.getColumnIndexOrThrow("id")));
                order.setOrderKey(c.getString(c.getColumnIndexOrThrow("orderKey")));
                order.setOrderType(c.getString(c.getColumnIndexOrThrow("orderType")));
                order.setOrderAction(c.getString(c.getColumnIndexOrThrow("orderAction")));
                order.setOrderActionState(c.getInt(c.getColumnIndexOrThrow("orderActionState")));
                order.setOrderProcessResult(c.getInt(c.getColumnIndexOrThrow("orderProcessResult")));
                order.setBody(c.getString(c.getColumnIndexOrThrow("body")));
                order.setBodyType(c.getString(c.getColumnIndexOrThrow("bodyType")));
                order.setGroupUid(c.getString(c.getColumnIndexOrThrow("groupUid")));
                order.setExt(c.getString(c.getColumnIndexOrThrow("ext")));
                order.setOrderExt(c.getString(c.getColumnIndexOrThrow("orderExt")));
                order.setCreateTime(c.getLong(c.getColumnIndexOrThrow("createTime")));
                order.setFromId(c.getString(c.getColumnIndexOrThrow("fromId")));
                order.setToId(c.getString(c.getColumnIndexOrThrow("toId")));
                order.setOfusr(c.getString(c.getColumnIndexOrThrow("ofusr")));
                order.setFlag(c.getString(c.getColumnIndexOrThrow("flag")));
            }
        } finally {
            c.close();
        }
        return order;
    }

    public static void insertOrder(OrderEntity order) {
        // Replaces any stored order with the same orderId.
        db(appContext).insertWithOnConflict(ORDERS, null, values(order), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void updateOrder(OrderEntity order) {
        // Rewrites every column of the row with this orderId.
        db(appContext).update(ORDERS, values(order), "orderId = ?", new String[]{nz(order.getOrderId())});
    }

    /** A grab order's result: the other offers of the same order (its key) end with it. */
    public static void updateGrabOrder(OrderEntity order) {
        // The state and result are first set on every order sharing this key and action, then the
        // order itself is written in full.
        ContentValues values = new ContentValues();
        values.put("orderActionState", order.getOrderActionState());
        values.put("orderProcessResult", order.getOrderProcessResult());
        db(appContext).update(ORDERS, values, "orderKey = ? AND orderAction = ?", new String[]{nz(order.getOrderKey()), nz(order.getOrderAction())});
        updateOrder(order);
    }

    /**
     * Selection arguments are bound as strings, and a null one is rejected at bind time, so null
     * is turned into "" here.
     */
    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            // Version 3: opening a file made with a lower version runs onUpgrade.
            super(context, "chat_conversations.db", null, 3);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Conversation rows, with unread, timeStamp and presence defaulting to 0 when an
            // insert leaves them out.
            db.execSQL("CREATE TABLE " + TABLE + " (id TEXT, fromId TEXT, toId TEXT, name TEXT, content TEXT,"
                    + " unread INTEGER DEFAULT 0, ofusr TEXT, sn TEXT, ext TEXT, chatType INTEGER,"
                    + " timeStamp INTEGER DEFAULT 0, avatar TEXT, nickName TEXT, groupUid TEXT,"
                    + " presence INTEGER DEFAULT 0, serviceType TEXT, bodyType TEXT, flag TEXT)");
            // Messages, keyed on identifier.
            db.execSQL("CREATE TABLE " + MESSAGES + " (identifier TEXT PRIMARY KEY, fromId TEXT, toId TEXT, body TEXT,"
                    + " ext TEXT, createTime INTEGER, chatType INTEGER, bodyType TEXT, sessionId TEXT, msgGroup TEXT,"
                    + " status INTEGER, ofusr TEXT, readState INTEGER, pushMsgType INTEGER, subtype TEXT)");
            // Orders, keyed on orderId.
            db.execSQL("CREATE TABLE " + ORDERS + " (orderId TEXT PRIMARY KEY, id TEXT, orderKey TEXT, orderType TEXT,"
                    + " orderAction TEXT, orderActionState INTEGER, orderProcessResult INTEGER, body TEXT, bodyType TEXT,"
                    + " groupUid TEXT, ext TEXT, orderExt TEXT, createTime INTEGER, fromId TEXT, toId TEXT, ofusr TEXT, flag TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // the rows are a copy of the chat server's list: the next sync fills the new table
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            // Messages and orders are dropped as well, so any version change clears them along
            // with the conversations.
            db.execSQL("DROP TABLE IF EXISTS " + MESSAGES);
            db.execSQL("DROP TABLE IF EXISTS " + ORDERS);
            // Recreates all three tables with the current schema.
            onCreate(db);
        }
    }
}
