/*
 * Keeps one text draft per (target, sender) pair in the drafts table of the shared WmDbHelper
 * database. replaceDrafts writes or overwrites a pair's row and getDrafts reads it back as a
 * Drafts bean. Both print the stack trace on failure and report it only through their return
 * value.
 */
package com.bellabex.openchat.db.tables;

import com.bellabex.openchat.bean.Drafts;
import com.bellabex.openchat.db.WmDbHelper;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class DraftTbl {
	
	public static final String TABLE_DF_NAME = "drafts";
	
	public static final String FIELD_DF_TARGET = "target";
	public static final String FIELD_DF_SENDER = "sender";
	public static final String FIELD_DF_CONTENT = "content";
	
	private static volatile DraftTbl draftTbl;
	
	private DraftTbl(){
		
	}
	
	/**
	 * Lazy singleton with double-checked locking; the volatile field makes an instance built
	 * inside the class lock visible to threads that skip the lock.
	 */
	public static DraftTbl getInstance() {
		if (draftTbl == null) {
			synchronized (DraftTbl.class) {
				if (draftTbl == null) {
					draftTbl = new DraftTbl();
				}
			}
		}
		return draftTbl;
	}
	
	/**
	 * The primary key is (target, sender), so REPLACE deletes any row for that pair before
	 * inserting; saving twice leaves one row with the latest content. Returns false if the write
	 * threw.
	 */
	public synchronized boolean replaceDrafts(Drafts drafts){
		String sql = "REPLACE INTO drafts(target,sender,content) VALUES(?,?,?)";
		boolean ret = false;
		try {
			SQLiteDatabase db = WmDbHelper.getInstance().getSqliteDatabase();
			db.execSQL(sql, new Object[]{drafts.getTarget(),drafts.getSender(),drafts.getContent()});
			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public Drafts getDrafts(String target, String sender){
		Drafts drafts = null;
		try {
			SQLiteDatabase db = WmDbHelper.getInstance().getSqliteDatabase();
			String sql = "SELECT * FROM drafts WHERE target = ?  AND sender = ? ";
			Cursor cursor = db.rawQuery(sql, new String[] { target,sender});
			// The composite key allows at most one match, so only the first row is read. Returns
			// null when no row matches or the query fails.
			if (cursor.moveToNext()) {
				drafts = new Drafts();
				drafts.setTarget(cursor.getString(cursor.getColumnIndex(FIELD_DF_TARGET)));
				drafts.setSender(cursor.getString(cursor.getColumnIndex(FIELD_DF_SENDER)));
				drafts.setContent(cursor.getString(cursor.getColumnIndex(FIELD_DF_CONTENT)));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drafts;
	}
	
    public static final String SQL_CREATE = "CREATE TABLE " + TABLE_DF_NAME + " (" +
    		FIELD_DF_TARGET + " VARCHAR," +
    		FIELD_DF_SENDER + " VARCHAR," +
    		FIELD_DF_CONTENT + " VARCHAR DEFAULT ''," +
    		"CONSTRAINT pk_df PRIMARY KEY (" + FIELD_DF_TARGET + "," + FIELD_DF_SENDER + "))";
}
