/*
 * SQLite helper for mf_chat.db, creating the messages, sessions and push tables. Each table has a
 * UNIQUE key with ON CONFLICT REPLACE, so inserting an existing key replaces the stored row.
 * Upgrading from version 1 drops and recreates all three tables, discarding their data.
 */
package com.ralsanex.platform.message;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 */
public class LJChatDataBase extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "mf_chat.db";
	/**
	 * Raising this runs onUpgrade on existing databases. onUpgrade handles only the step from 1 to
	 * 2.
	 */
	private static final int VERSION = 2;

	private final Context mContext;

	public LJChatDataBase(Context context) {
		super(context, DATABASE_NAME, null, VERSION);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// A message with a known message_id overwrites the stored one. When omitted,
		// message_status defaults to -1 and message_seq to 0.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ "messages" + " (" + "_id"
				+ " INTEGER PRIMARY KEY," + "message_id"
				+ " TEXT NOT NULL," + "message_fromid" + " TEXT,"
				+ "message_toid" + " TEXT,"
				+ "message_body" + " TEXT,"
				+ "message_type" + " TEXT NOT NULL,"
				+ "message_ext" + " TEXT,"
				+ "message_time" + " INTEGER,"
				+ "message_chat_type" + " INTEGER,"
				+ "message_status" + " INTEGER default -1,"
				+ "message_local" + " TEXT,"
				+ "message_readstatus" + " INTEGER,"
				+ "message_groupid" + " TEXT,"
				+ "message_selfSend" + " TEXT,"
				+ "message_replyType" + " TEXT,"
				+ "message_seq" + " INTEGER default 0,"
				+ "message_sessionId" + " TEXT,"
				+ "UNIQUE (" + "message_id" + ") ON CONFLICT REPLACE)"
		);

		// _id is a plain INTEGER here, so session_id alone identifies a session. Replacing a
		// session resets omitted columns, such as session_unread, to their defaults.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ "sessions" + " (" + "_id" + " INTEGER,"
				+ "session_id" + " TEXT NOT NULL,"
				+ "session_fromid" + " TEXT,"
				+ "session_toid" + " TEXT,"
				+ "session_sn" + " TEXT,"
				+ "session_chat_type" + " INTEGER,"
				+ "session_relation_type" + " INTEGER,"
				+ "session_unread" + " INTEGER default 0,"
				+ "session_service_type" + " INTEGER,"
				+ "session_ext" + " TEXT,"
				+ "session_body" + " TEXT,"
				+ "session_body_type" + " TEXT,"
				+ "session_black_list" + " TEXT,"
				+ "session_nick" + " TEXT,"
				+ "session_usr_name" + " TEXT,"
				+ "session_presence" + " INTEGER,"
				+ "session_timestatmp" + " INTEGER,"
				+ "session_avatar" + " TEXT,"
				+ "session_group_id" + " TEXT,"
				+ "session_expert" + " INTEGER default 0,"
				+ "UNIQUE (" + "session_id" + ") ON CONFLICT REPLACE)"
		);

		// Uniqueness is on push_id and push_toid together, so one push id can be stored once per
		// recipient.
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ "push" + " (" + "_id"
				+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "push_id" + " TEXT NOT NULL,"
				+ "push_fromid" + " TEXT,"
				+ "push_toid" + " TEXT,"
				+ "push_msg_type" + " TEXT,"
				+ "push_subtype" + " TEXT,"
				+ "push_description" + " TEXT,"
				+ "push_title" + " TEXT,"
				+ "push_topic" + " TEXT,"
				+ "push_notifyid" + " TEXT,"
				+ "push_content" + " TEXT,"
				+ "push_ext" + " TEXT,"
				+ "push_body_type" + " TEXT,"
				+ "push_timestamp" + " INTEGER,"
				+ "push_imid" + " TEXT,"
				+ "UNIQUE (" + "push_id" + "," + "push_toid" + ") ON CONFLICT REPLACE)"
		);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any other version pair, for example 2 to 3, runs nothing and leaves the existing tables
		// untouched.
		if (oldVersion == 1 && newVersion == 2) {
			db.execSQL("DROP TABLE IF EXISTS messages");
			db.execSQL("DROP TABLE IF EXISTS sessions");
			db.execSQL("DROP TABLE IF EXISTS push");
			onCreate(db);
		}
	}
}
