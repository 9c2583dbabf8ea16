/*
 * Creates the ljanalytics table, with auto-incremented ids, text content and an integer status,
 * when the database file is first made; the schema is version 1 and an upgrade changes nothing.
 */
package com.ralsanex.analytics.sdk.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteOpenHelper extends SQLiteOpenHelper {
    private static final int DB_VERSION = 1;

	public MySQLiteOpenHelper(Context context, String dbName) {
		super(context, dbName, null, DB_VERSION);
	}


	public MySQLiteOpenHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int dbVersion) {
		super(context, dbName, factory, dbVersion);
	}

	/**
	 * "if not exists" lets the statement run without error when the table is already present.
	 */
	private static final String CREATE_TABLE = "create table if not exists ljanalytics" +
			" (id integer primary key autoincrement, content text, "
			+ "status integer)";

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
