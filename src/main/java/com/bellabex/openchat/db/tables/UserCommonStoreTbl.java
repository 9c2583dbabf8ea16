/*
 * Keeps per-user values in a key/owner/value table, where owner is the logged-in user's id, read
 * from LoginManager on every call, so each user only sees their own rows. Push settings are stored
 * under one fixed key as Gson JSON. replacePushInfo serializes the object and upserts it, and
 * getPushInfo reads the column back through getCol1 and parses it. Database errors are printed and
 * swallowed, so a failed read returns null.
 */
package com.bellabex.openchat.db.tables;

import com.bellabex.openchat.bean.PushInfo;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.db.WmDbHelper;
import com.bellabex.openchat.util.JsonUtil;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class UserCommonStoreTbl {
	private static final String TAG = UserCommonStoreTbl.class.getSimpleName();
	
	public static final String TABLE_USER_COMMON_STORE = "user_common_store";
	
	/**
	 * The composite primary key (key, owner) allows one row per key for each user, which is what
	 * lets REPLACE INTO work as an upsert.
	 */
	public static final String SQL_CREATE = "CREATE TABLE " + TABLE_USER_COMMON_STORE + " (" +
				"key VARCHAR," +
				"owner VARCHAR," +
				"col1 VARCHAR, " +
             	"CONSTRAINT pk_ucs PRIMARY KEY (key,owner)" +
             	")";
	
	public static final String FIELD_KEY = "key";
	public static final String FIELD_OWNER = "owner";
	public static final String FIELD_COL1 = "col1";
	
	/**
	 * volatile makes the double-checked null test in getInstance see a fully constructed instance.
	 */
	private static volatile UserCommonStoreTbl userCommonStore;
	
	private UserCommonStoreTbl() {
		
	}
	
	public static UserCommonStoreTbl getInstance() {
		if (userCommonStore == null) {
			synchronized (UserCommonStoreTbl.class) {
				if (userCommonStore == null) {
					userCommonStore = new UserCommonStoreTbl();
				}
			}
		}
		
		return userCommonStore;
	}
	
	private final String KEY_PUSH_INFO = "1001";				// PushInfo
	
	public void replacePushInfo(PushInfo pushInfo) {
		String pushInfoJsonStr = JsonUtil.getGson().toJson(pushInfo);
		replacePushInfo(pushInfoJsonStr);
	}
	
	/**
	 * REPLACE removes any row with the same key and owner before inserting, so repeated saves
	 * leave a single row. If LoginManager.loginUserInfo is null, getId throws inside the try and
	 * nothing is written.
	 */
	public void replacePushInfo(String pushInfoJsonStr) {
		String sql = "REPLACE INTO " + TABLE_USER_COMMON_STORE + "(" + FIELD_KEY + "," + FIELD_OWNER + "," + FIELD_COL1 + 
				") VALUES(?,?,?);";
		
		try {
			SQLiteDatabase db = WmDbHelper.getInstance().getSqliteDatabase();
			db.execSQL(sql, new Object[]{KEY_PUSH_INFO, LoginManager.loginUserInfo.getId(), pushInfoJsonStr});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public PushInfo getPushInfo() {
		PushInfo pushInfo = null;
		
		String pushInfoJson = getCol1(KEY_PUSH_INFO);
		if (pushInfoJson != null) {
			pushInfo = PushInfo.getPushInfo(pushInfoJson);
		}
		
		return pushInfo;
	}
	
	/**
	 * Returns null when no row matches, when the stored column is NULL, or when the query throws.
	 * Only the first row is read, and the primary key allows at most one.
	 */
	public String getCol1(String key) {
		String col1 = null;
		
		String sql = "SELECT " + UserCommonStoreTbl.FIELD_COL1 + " FROM " + TABLE_USER_COMMON_STORE + " WHERE " +
				UserCommonStoreTbl.FIELD_KEY + " = ? AND " + FIELD_OWNER + " = ?";
		
		try {
			SQLiteDatabase db = WmDbHelper.getInstance().getSqliteDatabase();
			Cursor cursor = db.rawQuery(sql, new String[]{key, LoginManager.loginUserInfo.getId()});
			if (cursor.moveToNext()) {
				col1 = cursor.getString(cursor.getColumnIndex(FIELD_COL1));
			}
			
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return col1;
	}
}
