/*
 * Reads per-group user props (mark and show_mark) from group_user_props. One method returns the
 * rows for a user as a list; the other returns a single row for one group and user. Both catch
 * exceptions and print the stack trace instead of throwing, so callers see an empty list or null
 * on failure.
 */
package com.bellabex.openchat.db.tables;

import com.bellabex.openchat.bean.GroupUserProps;
import com.bellabex.openchat.core.login.LoginManager;
import com.bellabex.openchat.db.WmDbHelper;

import java.util.ArrayList;
import java.util.List;

import matrix.sdk.GroupIdConv;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class GroupUserPropsTbl {
	//group user props
    public static final String TABLE_GROUP_USER_PROPS = "group_user_props";
    public static final String FIELD_GUP_GID = "gid";
    public static final String FIELD_GUP_UID = "uid";
    public static final String FIELD_GUP_MARK = "mark";
    public static final String FIELD_GUP_SHOW_MARK = "show_mark";
    
    /**
     * The composite key (gid, uid) allows one row per user per group. show_mark falls back to
     * GroupUserProps.SHOW_MARK_UNKNOW when an insert leaves it out.
     */
    public static final String SQL_CREATE = "CREATE TABLE "
            + TABLE_GROUP_USER_PROPS + "(" 
            + FIELD_GUP_GID + " VARCHAR," 
            + FIELD_GUP_UID + " VARCHAR," 
            + FIELD_GUP_MARK + " VARCHAR," 
            + FIELD_GUP_SHOW_MARK + " INTEGER DEFAULT "+GroupUserProps.SHOW_MARK_UNKNOW+"," 
            + "CONSTRAINT pk_gup PRIMARY KEY " 
            + "(" + FIELD_GUP_GID + ","+ FIELD_GUP_UID + ")"
            + ")";
    
	private static volatile GroupUserPropsTbl groupUserPropsTbl;
	
	private GroupUserPropsTbl(){
		
	}
	
	/**
	 * Lazy singleton with double-checked locking; volatile publishes the instance across threads.
	 */
	public static GroupUserPropsTbl getInstance() {
		if (groupUserPropsTbl == null) {
			synchronized (GroupUserPropsTbl.class) {
				if (groupUserPropsTbl == null) {
					groupUserPropsTbl = new GroupUserPropsTbl();
				}
			}
		}
		return groupUserPropsTbl;
	}
	
	/**
	 * Collects every matching row into a list, which is empty when nothing matches or the query
	 * fails. The inner finally closes the cursor even if reading a row throws.
	 */
	public List<GroupUserProps> getGroupUserProps(String uid) {
		List<GroupUserProps> props = new ArrayList<GroupUserProps>();
		try {
			String sql = "SELECT * FROM " + GroupUserPropsTbl.TABLE_GROUP_USER_PROPS + " WHERE uid = ? ";
        	SQLiteDatabase db = WmDbHelper.getInstance().getSqliteDatabase();
        	Cursor cursor = db.rawQuery(sql, new String[] { LoginManager.loginUserInfo.getId() });
			try {
			while (cursor.moveToNext()) {
				GroupUserProps userProps = new GroupUserProps();
				userProps.gid = cursor.getString(cursor.getColumnIndex(GroupUserPropsTbl.FIELD_GUP_GID));
				userProps.uid = cursor.getString(cursor.getColumnIndex(GroupUserPropsTbl.FIELD_GUP_UID));
				userProps.mark = cursor.getString(cursor.getColumnIndex(GroupUserPropsTbl.FIELD_GUP_MARK));
				userProps.showMark = cursor.getInt(cursor.getColumnIndex(GroupUserPropsTbl.FIELD_GUP_SHOW_MARK));
				props.add(userProps);
			}
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return props;
	}
	
	/**
	 * Group ids starting with "G" are converted with GroupIdConv.gidTouid before the lookup. A
	 * null gid throws here, outside the try block, and reaches the caller. Returns null when no
	 * row matches or the query fails.
	 */
	public GroupUserProps getGroupUserProps(String gid, String uid) {
		if(gid.startsWith("G")){
			gid=GroupIdConv.gidTouid(gid);
		}
		GroupUserProps userProps = null;
		String sql = "SELECT * FROM " + GroupUserPropsTbl.TABLE_GROUP_USER_PROPS + " WHERE gid = ? "+" AND uid = ?";
		try {
        	SQLiteDatabase db = WmDbHelper.getInstance().getSqliteDatabase();
        	Cursor cursor = db.rawQuery(sql, new String[] { gid, uid });
			if (cursor.moveToNext()) {
				userProps = new GroupUserProps();
				userProps.gid = cursor.getString(cursor.getColumnIndex(GroupUserPropsTbl.FIELD_GUP_GID));
				userProps.uid = cursor.getString(cursor.getColumnIndex(GroupUserPropsTbl.FIELD_GUP_UID));
				userProps.mark = cursor.getString(cursor.getColumnIndex(GroupUserPropsTbl.FIELD_GUP_MARK));
				userProps.showMark = cursor.getInt(cursor.getColumnIndex(GroupUserPropsTbl.FIELD_GUP_SHOW_MARK));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userProps;
	}
}
