/*
 * Keeps per-target settings (stick time, remind mode, group nickname display) in target_setting,
 * one row per (id, owner) pair. setRemind loads an existing row or builds defaults, changes the
 * remind value and saves through addTargetSetting. For group ids, addTargetSetting also sets the
 * conversation's parent in ConversationTbl. getRemind reads only the remind column and resolves
 * REMIND_UNKNOW using the cached group's cat1. Writes are synchronized on the singleton and reads
 * are not.
 */
package com.bellabex.openchat.db.tables;

import com.bellabex.openchat.bean.Conversation;
import com.bellabex.openchat.bean.GroupInfo;
import com.bellabex.openchat.bean.TargetSetting;
import com.bellabex.openchat.core.CacheManager;
import com.bellabex.openchat.db.WmDbHelper;

import matrix.sdk.GroupIdConv;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class TargetSettingTbl {
	
	public static final String TABLE_TS_NAME = "target_setting";
	public static final String FIELD_TS_ID = "id";
	public static final String FIELD_TS_OWNER = "owner";
	public static final String FIELD_TS_STICKTIME = "sticktime";
	public static final String FIELD_TS_REMIND = "remind";
	public static final String FIELD_TS_SHOW_GNICK = "show_gnick";
	
	private static volatile TargetSettingTbl targetSettingTbl;
	
	private TargetSettingTbl(){
		
	}
	
	/**
	 * Lazy singleton with double-checked locking; volatile publishes the instance across threads.
	 */
	public static TargetSettingTbl getInstance() {
		if (targetSettingTbl == null) {
			synchronized (TargetSettingTbl.class) {
				if (targetSettingTbl == null) {
					targetSettingTbl = new TargetSettingTbl();
				}
			}
		}
		return targetSettingTbl;
	}
	
    /**
     * When no row exists, the defaults from createTargetSettingObjByDefault are used. id and owner
     * are filled in here because that method leaves them unset.
     */
    public synchronized boolean setRemind(String id,String owner,int remind){
    	TargetSetting setting=getTargetSetting(id, owner);
    	if(setting==null){
    		setting=createTargetSettingObjByDefault(id);
    		setting.setId(id);
    		setting.setOwner(owner);
    	}
    	return setRemind(setting,remind);
    }
    
    public synchronized boolean setRemind(TargetSetting setting,int remind){
    	setting.setRemind(remind);
        return addTargetSetting(setting);
    }
    
	/**
	 * Writes the row with REPLACE, then, only for ids starting with "G", sets the conversation
	 * parent: "B1" when remind is REMIND_CLOSE, otherwise Conversation.PARENT_TOP. If that second
	 * step throws, the method returns false even though the setting row was already written.
	 */
	public synchronized boolean addTargetSetting(TargetSetting targetSetting) {
		boolean isOk = false;
        String sql = getAddTargetSettingSqlStr();
        try {
        	SQLiteDatabase db = WmDbHelper.getInstance().getSqliteDatabase();
        	db.execSQL(sql, getAddTargetSettingExecArgs(targetSetting));
        	if(targetSetting.getId().startsWith("G")){
        		if(targetSetting.getRemind()==TargetSetting.REMIND_CLOSE){
        			ConversationTbl.getInstance().setConversationParent(targetSetting.getId(), "B1");
        		}
        		else{
        			ConversationTbl.getInstance().setConversationParent(targetSetting.getId(), Conversation.PARENT_TOP);
        		}
        	}
        	isOk = true;
        } catch (Exception e) {
        	e.printStackTrace();
		}
        return isOk;
	}
	
	/**
	 * The array order must match the column list in getAddTargetSettingSqlStr: id, owner,
	 * sticktime, remind, show_gnick.
	 */
	private Object[] getAddTargetSettingExecArgs(TargetSetting targetSetting){
		Object [] args = new Object[5];
		args[0] = targetSetting.getId();
		args[1] = targetSetting.getOwner();
		args[2] = targetSetting.getSticktime();
		args[3] = targetSetting.getRemind();
		args[4] = targetSetting.getShowGnick();
		return args;
	}
	
	/**
	 * Returns an unsaved setting with the default stick time and nickname display. remind becomes
	 * REMIND_UNDIS for ids starting with "G" and REMIND_OPEN for all others, so REMIND_UNKNOW is
	 * never kept.
	 */
	public synchronized TargetSetting createTargetSettingObjByDefault(String id){
					TargetSetting targetSetting = new TargetSetting();
					targetSetting.setSticktime(TargetSetting.STICKTIME_DEFAULT);
					targetSetting.setShowGnick(TargetSetting.SHOW_GNICK_DEFAULT);
					int remind = TargetSetting.REMIND_UNKNOW;
					if (id.startsWith("G")) {
						if (id.startsWith("G")) {
							GroupIdConv.gidTouid(id);
						}
						remind = TargetSetting.REMIND_UNDIS;
	
					}else{
						remind = TargetSetting.REMIND_OPEN;
					}
					targetSetting.setRemind(remind);
		return targetSetting;
	}
	
	public TargetSetting getTargetSetting(String id, String owner) {
		String sql = "SELECT * FROM " + TABLE_TS_NAME + " WHERE " + FIELD_TS_ID + " = ? AND "+FIELD_TS_OWNER+" = ? ;";
		TargetSetting targetSetting = null;
		try {
			SQLiteDatabase db = WmDbHelper.getInstance().getSqliteDatabase();
			Cursor cursor = db.rawQuery(sql, new String[] { id, owner });
			if (cursor.moveToNext()) {
				targetSetting = cursorToTargetSetting(cursor);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return targetSetting;
	}
	
	/**
	 * Falls back to REMIND_DEFALUT when no row exists or the query fails. A value equal to
	 * REMIND_UNKNOW, whether read or defaulted, is then resolved. For an id starting with "G", the
	 * group is looked up in CacheManager.groupCache under its converted id, and cat1 == 2 gives
	 * REMIND_UNDIS. An uncached group, any other cat1 or a non-group id gives REMIND_OPEN.
	 */
	public int getRemind(String id, String owner) {
		String sql = "SELECT "+FIELD_TS_REMIND+" FROM " + TABLE_TS_NAME + " WHERE " + FIELD_TS_ID + " = ? AND "+FIELD_TS_OWNER+" = ?;";
		int remind = TargetSetting.REMIND_DEFALUT;
		try {
			SQLiteDatabase db = WmDbHelper.getInstance().getSqliteDatabase();
			Cursor cursor = db.rawQuery(sql, new String[] { id, owner });
			if (cursor.moveToNext()) {
				remind = cursor.getInt(cursor.getColumnIndex(FIELD_TS_REMIND));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (remind == TargetSetting.REMIND_UNKNOW) {
			if (id.startsWith("G")) {
				String uid = id;
				if(id.startsWith("G")){
					uid = GroupIdConv.gidTouid(id);
				}
				GroupInfo groupInfo = CacheManager.groupCache.get(uid);
				if (groupInfo != null && groupInfo.getCat1()==2) {
					remind = TargetSetting.REMIND_UNDIS;
				}else{
					remind = TargetSetting.REMIND_OPEN;
				}
			}else{
				remind = TargetSetting.REMIND_OPEN;
			}
		}
		return remind;
	}
	
	private String getAddTargetSettingSqlStr(){
		return "REPLACE INTO " + TABLE_TS_NAME + " (" +
				FIELD_TS_ID + "," +
				FIELD_TS_OWNER + "," +
				FIELD_TS_STICKTIME + "," +
				FIELD_TS_REMIND + "," +
				FIELD_TS_SHOW_GNICK + ") VALUES (?,?,?,?,?)";
	}
	
	/**
	 * Reads the current row by column name, so the cursor must include all five columns, as the
	 * SELECT * in getTargetSetting does.
	 */
	public TargetSetting cursorToTargetSetting(Cursor cursor) {
		TargetSetting targetSetting = new TargetSetting();
		targetSetting.setId(cursor.getString(cursor.getColumnIndex(FIELD_TS_ID)));
		targetSetting.setOwner(cursor.getString(cursor.getColumnIndex(FIELD_TS_OWNER)));
		targetSetting.setSticktime(cursor.getString(cursor.getColumnIndex(FIELD_TS_STICKTIME)));
		targetSetting.setRemind(cursor.getInt(cursor.getColumnIndex(FIELD_TS_REMIND)));
		targetSetting.setShowGnick(cursor.getInt(cursor.getColumnIndex(FIELD_TS_SHOW_GNICK)));
		return targetSetting;
	}
	
	// target setting
    public static final String SQL_CREATE = "CREATE TABLE "+ TABLE_TS_NAME 
    		+" ("
    		+FIELD_TS_ID+" VARCHAR,"
    		+FIELD_TS_OWNER+" VARCHAR,"
    		+FIELD_TS_STICKTIME+" VARCHAR DEFAULT '0',"
    		+FIELD_TS_REMIND+" INTEGER DEFAULT "+TargetSetting.REMIND_DEFALUT+","
    		+FIELD_TS_SHOW_GNICK+" INTEGER DEFAULT 1,"
    		+ "CONSTRAINT pk_t2 PRIMARY KEY (" +FIELD_TS_ID+","+FIELD_TS_OWNER+")"
    		+")";
}
