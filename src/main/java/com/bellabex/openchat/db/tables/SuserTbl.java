/*
 * Stores Suser records in table_suser, one row per (id, owner) pair. addSuser writes a record with
 * REPLACE and getSuser reads it back. Both print the stack trace on failure and report it through
 * their return value.
 */
package com.bellabex.openchat.db.tables;

import com.bellabex.openchat.bean.Suser;
import com.bellabex.openchat.db.WmDbHelper;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class SuserTbl {
	  public static final String TABLE_SUSER = "table_suser";
	  public static final String FIELD_SUSER_ID = "id";
	  public static final String FIELD_SUSER_OWNER = "owner";
	  public static final String FIELD_SUSER_DESC = "desc";
	  public static final String FIELD_SUSER_ICON = "icon";
	  
		private static volatile SuserTbl suserTbl;
		
		private SuserTbl(){
			
		}
		
		/**
		 * Lazy singleton with double-checked locking; the volatile field makes the built instance
		 * visible to other threads.
		 */
		public static SuserTbl getInstance() {
			if (suserTbl == null) {
				synchronized (SuserTbl.class) {
					if (suserTbl == null) {
						suserTbl = new SuserTbl();
					}
				}
			}
			return suserTbl;
		}
		
	    /**
	     * Reads the one row for the id and owner pair and returns null if none exists or the query
	     * fails.
	     */
	    public Suser getSuser(final String suserid, final String owner) {
	        Suser suser = null;
	    	try {
		        String sql = "SELECT * FROM " + TABLE_SUSER + " WHERE id = ? AND owner = ?";
	        	SQLiteDatabase db = WmDbHelper.getInstance().getSqliteDatabase();
	        	Cursor cursor = db.rawQuery(sql, new String[] { suserid, owner });
	            if (cursor.moveToNext()) {
	            	suser = new Suser();
	            	suser.id = cursor.getString(cursor.getColumnIndex(FIELD_SUSER_ID));
	            	suser.owner = cursor.getString(cursor.getColumnIndex(FIELD_SUSER_OWNER));
	            	suser.desc = cursor.getString(cursor.getColumnIndex(FIELD_SUSER_DESC));
	            	suser.icon = cursor.getString(cursor.getColumnIndex(FIELD_SUSER_ICON));
	            }
	            cursor.close();
	    	} catch (Exception e) {
	    		e.printStackTrace();
			}
	        return suser;
	    }

	    /**
	     * A null suser is skipped and reported as false. Otherwise REPLACE overwrites any row with
	     * the same id and owner, and true means execSQL completed.
	     */
	    public synchronized boolean addSuser(Suser suser) {
	        boolean isOk = false;
	        try {
		        if(suser != null) {
		        	String sql = "REPLACE INTO " + TABLE_SUSER + " (" + FIELD_SUSER_ID + "," + FIELD_SUSER_OWNER + "," + FIELD_SUSER_DESC + "," + FIELD_SUSER_ICON
		        			+ ") VALUES(?,?,?,?);";
		        	SQLiteDatabase db = WmDbHelper.getInstance().getSqliteDatabase();
		        	db.execSQL(sql, new Object[]{suser.id, suser.owner, suser.desc, suser.icon});
		        	isOk = true;
		        }
	        } catch (Exception e) {
				e.printStackTrace();
			}
	        return isOk;
	    }
	    
	    /**
	     * The composite primary key on id and owner is what makes addSuser's REPLACE overwrite an
	     * existing row instead of adding a duplicate.
	     */
	    public static final String SQL_CREATE = "CREATE TABLE " + SuserTbl.TABLE_SUSER + " (" + FIELD_SUSER_ID + " VARCHAR," + FIELD_SUSER_OWNER + " VARCHAR,"
	    	      + FIELD_SUSER_DESC + " VARCHAR," + FIELD_SUSER_ICON + " VARCHAR,"
	    	      + "CONSTRAINT pk_suser PRIMARY KEY " + "(" + FIELD_SUSER_ID + ","+ FIELD_SUSER_OWNER+ ")" + ");";
}
