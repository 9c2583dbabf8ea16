/*
 * Keeps an integer flag per conversation for the logged-in user in the ccfg table. The singleton's
 * reads filter by the id from LoginManager.loginUserInfo, and the write stores that id as owner,
 * so a user must be logged in before any call. Every method catches and logs exceptions, returning
 * an empty map or 0 instead.
 */
package com.bellabex.openchat.db.tables;

import android.util.Log;

import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.db.WmDbHelper;

import java.util.HashMap;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

// 对话当前状态
public class ConversationCurrentFlagTbl {

    public static final String TABLE_CONVERSATION_CURRENT_FLAG = "ccfg";
    public static final String FIELD_CCFG_CONVERSATION_ID = "conversation_id";
    public static final String FIELD_CCFG_OWNER = "owner";
    public static final String FIELD_CCFG_FLAG = "flag";

    /**
     * Only conversation_id is the key, so one row exists per conversation id; a REPLACE from
     * another owner takes over that row.
     */
    public static final String SQL_CREATE = "CREATE TABLE " + TABLE_CONVERSATION_CURRENT_FLAG + "(" +
            FIELD_CCFG_CONVERSATION_ID + " VARCHAR PRIMARY KEY," +
            FIELD_CCFG_OWNER + " VARCHAR," +
            FIELD_CCFG_FLAG + " INTEGER" +
            ")";

    private static final String TAG = ConversationCurrentFlagTbl.class.getSimpleName();

    private static volatile ConversationCurrentFlagTbl conversationCurrentFlagTbl;

    public static ConversationCurrentFlagTbl getInstance() {
        if (conversationCurrentFlagTbl == null) {
            synchronized (ConversationCurrentFlagTbl.class) {
                if (conversationCurrentFlagTbl == null) {
                    conversationCurrentFlagTbl = new ConversationCurrentFlagTbl();
                }
            }
        }
        return conversationCurrentFlagTbl;
    }

    private ConversationCurrentFlagTbl() {

    }

    /**
     * Builds a map of conversation id to flag for the current owner. The map is empty when nothing
     * matches or the query fails, and the key rules out duplicate ids.
     */
    public HashMap<String, Integer> getAllConversationCurrentFlag() {
        HashMap<String, Integer> flagMap = new HashMap<String, Integer>();

        try{
            String sql = "SELECT * FROM " + TABLE_CONVERSATION_CURRENT_FLAG + " WHERE " + FIELD_CCFG_OWNER + " = ?;";
            SQLiteDatabase sqLiteDatabase = WmDbHelper.getInstance().getSqliteDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{LoginManager.loginUserInfo.getId()});
            while (cursor.moveToNext()) {
                String cid = cursor.getString(cursor.getColumnIndex(FIELD_CCFG_CONVERSATION_ID));
                int flag = cursor.getInt(cursor.getColumnIndex(FIELD_CCFG_FLAG));
                flagMap.put(cid, flag);
            }

            cursor.close();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return flagMap;
    }

    /**
     * 0 is returned both for a missing row and on error, so callers cannot tell either case from a
     * stored 0.
     */
    public int getConversationCurrentFlagByConversationId(String conversationId){
        int flag = 0;
        String sql = "SELECT * FROM " + TABLE_CONVERSATION_CURRENT_FLAG +
                " WHERE " + FIELD_CCFG_CONVERSATION_ID + " = ? "
                + " AND " + FIELD_CCFG_OWNER + " = ? ";
        try {
            SQLiteDatabase sqLiteDatabase = WmDbHelper.getInstance().getSqliteDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery(sql,new String[]{conversationId, LoginManager.loginUserInfo.getId()});
            if (cursor.moveToNext()) {
                flag = cursor.getInt(cursor.getColumnIndex(FIELD_CCFG_FLAG));
            }
            cursor.close();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        return flag;
    }


    /**
     * Upsert: the REPLACE removes any existing row for this conversation id and writes it with the
     * current user's id as owner. Failures are only logged, so the caller gets no signal.
     */
    public void setConversationCurrentFlag(String conversationId, int flag) {
        String sql = "REPLACE INTO " +TABLE_CONVERSATION_CURRENT_FLAG+
                "(" + FIELD_CCFG_CONVERSATION_ID + "," + FIELD_CCFG_OWNER + "," + FIELD_CCFG_FLAG + ")" +
                "VALUES(?,?,?)";
        try {
            SQLiteDatabase sqLiteDatabase = WmDbHelper.getInstance().getSqliteDatabase();
            sqLiteDatabase.execSQL(sql, new Object[]{conversationId, LoginManager.loginUserInfo.getId(), flag});
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }
}
