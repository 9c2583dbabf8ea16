/*
 * Opens the app's single SQLCipher-encrypted database and defines its schema. getInstance() builds
 * the helper lazily. The constructor loads the native libraries, then opens the database with the
 * key and keeps that handle, which the table classes fetch through getSqliteDatabase(). onCreate
 * builds every table for a new database, and onUpgrade adds what version 1 databases lack.
 */
package com.bellabex.openchat.db;

import android.util.Log;

import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.db.tables.BusinessIdCacheTbl;
import com.bellabex.openchat.db.tables.ConversationCurrentFlagTbl;
import com.bellabex.openchat.db.tables.ConversationTbl;
import com.bellabex.openchat.db.tables.TargetSettingTbl;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class WmDbHelper extends SQLiteOpenHelper {

	/**
	 * An existing database with a lower stored version goes through onUpgrade when it is opened in
	 * the constructor.
	 */
	private static int DB_VERSION = 2;
	private static final String DB_NAME = "wm_open_chat_db";
	private static String DB_KEY = "YOUR_DB_KEY";
	private SQLiteDatabase mSqLiteDatabase;
	private static volatile WmDbHelper wmDbHelper;

	/**
	 * Double-checked locking on the volatile field, so concurrent first callers share one
	 * instance; LoginManager.applicationContext must already be set.
	 */
	public static WmDbHelper getInstance() {
		if (wmDbHelper == null) {
			synchronized (WmDbHelper.class) {
				if (wmDbHelper == null) {
					wmDbHelper = new WmDbHelper();
				}
			}
		}
		return wmDbHelper;
	}

	private WmDbHelper() {
		super(LoginManager.applicationContext, DB_NAME, null, DB_VERSION);
		// The native libraries have to be loaded before the open call below, which runs onCreate
		// or onUpgrade as needed.
		SQLiteDatabase.loadLibs(LoginManager.applicationContext);
		// The handle is opened once here and reused by every caller of getSqliteDatabase.
		this.mSqLiteDatabase = getReadableDatabase(DB_KEY);
	}

	public SQLiteDatabase getSqliteDatabase() {
		return this.mSqLiteDatabase;
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		sqLiteDatabase.execSQL(ConversationTbl.SQL_CREATE);
		sqLiteDatabase.execSQL(TargetSettingTbl.SQL_CREATE);

		// Drafts are keyed by target and sender together, so each pair has at most one row.
		String sql = "CREATE TABLE drafts (" + "target VARCHAR," +
				"sender VARCHAR," + "content VARCHAR DEFAULT ''," + "CONSTRAINT pk_df PRIMARY KEY (target,sender)" + ")";
		sqLiteDatabase.execSQL(sql);

		sql = "CREATE TABLE dalmelia_user (_id VARCHAR PRIMARY KEY,nickname VARCHAR,avatar VARCHAR,background VARCHAR,birthdate VARCHAR,"
				+ "gender VARCHAR,description VARCHAR,school VARCHAR,company VARCHAR,career VARCHAR,interests VARCHAR,level INTEGER)";
		sqLiteDatabase.execSQL(sql);

		sql = "CREATE TABLE dalmelia_group (" +
				"_id VARCHAR PRIMARY KEY," +
				"name VARCHAR," +
				"description VARCHAR," +
				"avatar VARCHAR," +
				"background VARCHAR," +
				"address VARCHAR," +
				"lon VARCHAR," +
				"lat VARCHAR," +
				"member_count INTEGER," +
				"max_member_count INTEGER," +
				"cat1 INTEGER DEFAULT -1," +
				"captain VARCHAR," +
				"lastly_users VARCHAR," +
				"temp_name VARCHAR," +
				"temp_avatar VARCHAR," +
				"region VARCHAR," +
				"level INTEGER DEFAULT -1," +
				"cat2 INTEGER DEFAULT -1," +
				"create_time VARCHAR," +
				"parent_id VARCHAR," +
				"groupSettings VARCHAR," +
				"need_pay INTEGER DEFAULT 0," +
				"props VARCHAR" +
				")";
		sqLiteDatabase.execSQL(sql);

		sql = ConversationCurrentFlagTbl.SQL_CREATE;
		sqLiteDatabase.execSQL(sql);

		// Composite key: the same id may appear once per owner.
		sql = "CREATE TABLE table_suser (" +
				"id VARCHAR," +
				"owner VARCHAR," +
				"desc VARCHAR," +
				"icon VARCHAR," +
				"CONSTRAINT pk_suser PRIMARY KEY (id,owner)" +
				");";
		sqLiteDatabase.execSQL(sql);

		sql = BusinessIdCacheTbl.SQL_CREATE;
		sqLiteDatabase.execSQL(sql);

		// 用户的一些通用存储
		sql = "CREATE TABLE user_common_store (" +
				"key VARCHAR," +
				"owner VARCHAR," +
				"col1 VARCHAR," +
				" CONSTRAINT pk_ucs PRIMARY KEY (key,owner)" +
				")";
		sqLiteDatabase.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion,
			int newVersion) {
		// An exception in an upgrade step is logged and swallowed, so the open still succeeds and
		// the stored version is still raised.
		if (oldVersion < newVersion) {// 版本升级
			if (oldVersion < 2) {
				try {
					updateDbBeforeV2(sqLiteDatabase);
				} catch (Exception e) {
					Log.w("", e.toString());
				}
			}
		}
	}

	/**
	 * Same statement as in onCreate, so upgraded and new databases end with the same
	 * user_common_store table.
	 */
	private void updateDbBeforeV2(SQLiteDatabase sqLiteDatabase) {
		String sql;

		sql = "CREATE TABLE user_common_store (" +
				"key VARCHAR," +
				"owner VARCHAR," +
				"col1 VARCHAR," +
				" CONSTRAINT pk_ucs PRIMARY KEY (key,owner)" +
				")";
		sqLiteDatabase.execSQL(sql);
	}

}
