/*
 * Stores, for each business id and owner, the conversation id and message id it maps to, in the
 * business_id_cache table of WmDbHelper's database. A lazily created singleton offers an upsert
 * and a single-row lookup. Both catch exceptions and signal failure only by their return value.
 */
package com.bellabex.openchat.db.tables;

import com.bellabex.openchat.bean.BusinessIdCache;
import com.bellabex.openchat.db.WmDbHelper;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

//业务ID和消息ID、confid的对应表
public class BusinessIdCacheTbl {
    public static final String TABLE_BUSINESS_ID_CACHE = "business_id_cache";
    public static final String FIELD_BIC_BID = "business_id";
    public static final String FIELD_BIC_OWNER = "owner";
    public static final String FIELD_BIC_CONVERSATION_ID = "cid";
    public static final String FIELD_BIC_MSG_ID = "mid";

    /**
     * The primary key pairs business_id with owner, which lets REPLACE in replaceBusinessIdCache
     * overwrite a row instead of adding a duplicate.
     */
    public static final String SQL_CREATE = "CREATE TABLE " +
            TABLE_BUSINESS_ID_CACHE + " (" +
            FIELD_BIC_BID + " VARCHAR," +
            FIELD_BIC_OWNER + " VARCHAR," +
            FIELD_BIC_CONVERSATION_ID + " VARCHAR," +
            FIELD_BIC_MSG_ID + " VARCHAR," +
            " CONSTRAINT pk_bic PRIMARY KEY(" + FIELD_BIC_BID + "," + FIELD_BIC_OWNER + ")" +
            ");";

    private static volatile BusinessIdCacheTbl businessIdCacheTbl;

    /**
     * Double-checked locking; the instance holds no state, and the database handle is fetched on
     * each call.
     */
    public static BusinessIdCacheTbl getInstance() {
        if (businessIdCacheTbl == null) {
            synchronized (BusinessIdCacheTbl.class) {
                if (businessIdCacheTbl == null) {
                    businessIdCacheTbl = new BusinessIdCacheTbl();
                }
            }
        }
        return businessIdCacheTbl;
    }

    private BusinessIdCacheTbl() {

    }

    /**
     * REPLACE deletes any row with the same business id and owner, then inserts. synchronized
     * serialises writers through this instance. Returns false only when the statement throws.
     */
    public synchronized boolean replaceBusinessIdCache(BusinessIdCache businessIdCache) {
        try {
            String sql = "REPLACE INTO " + TABLE_BUSINESS_ID_CACHE + "(" +
                    FIELD_BIC_BID + "," + FIELD_BIC_OWNER + "," + FIELD_BIC_CONVERSATION_ID + "," + FIELD_BIC_MSG_ID +
                    ") VALUES(?,?,?,?)";
            SQLiteDatabase sqliteDatabase = WmDbHelper.getInstance().getSqliteDatabase();
            sqliteDatabase.execSQL(sql, new Object[]{businessIdCache.businessId,businessIdCache.owner,businessIdCache.conversationId,businessIdCache.msgId});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns null both when no row matches and when the query throws; the key allows at most one
     * match, so only the first row is read.
     */
    public BusinessIdCache getBusinessIdCache(String businessId, String owner) {
        try {
            String sql = "SELECT * FROM " + TABLE_BUSINESS_ID_CACHE + " WHERE " + FIELD_BIC_BID + " = ? AND " + FIELD_BIC_OWNER +  " = ?";
            SQLiteDatabase sqLiteDatabase = WmDbHelper.getInstance().getSqliteDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{businessId,owner});
            BusinessIdCache businessIdCache = null;
            if (cursor.moveToNext()) {
                businessIdCache = new BusinessIdCache();
                // Columns are looked up by name, so the column order in SQL_CREATE does not matter
                // here.
                businessIdCache.businessId = cursor.getString(cursor.getColumnIndex(FIELD_BIC_BID));
                businessIdCache.owner = cursor.getString(cursor.getColumnIndex(FIELD_BIC_OWNER));
                businessIdCache.conversationId = cursor.getString(cursor.getColumnIndex(FIELD_BIC_CONVERSATION_ID));
                businessIdCache.msgId = cursor.getString(cursor.getColumnIndex(FIELD_BIC_MSG_ID));
            }
            cursor.close();
            return businessIdCache;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
