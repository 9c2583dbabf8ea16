/*
 * replaceGroup turns a GroupInfo into a 23-value argument array whose order must match the column
 * list built by getReplaceGroupSqlStr, then writes it with REPLACE. getGroup and getGroupInfos map
 * rows back through getGroupInfoFromCursor. Writes are synchronized on the singleton and reads are
 * not. replaceGroup, getGroup and getGroupInfos catch exceptions, log them under TAG and return
 * false, null or the rows gathered so far instead of throwing.
 */
package com.bellabex.openchat.db.tables;

import android.util.Log;

import com.bellabex.openchat.bean.Geo;
import com.bellabex.openchat.bean.GroupInfo;
import com.bellabex.openchat.bean.Props;
import com.bellabex.openchat.db.WmDbHelper;

import java.util.ArrayList;
import java.util.List;

import matrix.sdk.GroupIdConv;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Data access for cached group rows in dalmelia_group, keyed by _id.
 */
public class GroupInfoTbl {
	
	private final static String TAG = GroupInfoTbl.class.getSimpleName();
	
	public static final String TABLE_GROUP_NAME = "dalmelia_group";
	
	public static final String FIELD_GROUP_ID 				= "_id";
	public static final String FIELD_GROUP_NAME 			= "name";
	public static final String FIELD_GROUP_TEMPNAME 		= "temp_name";
	public static final String FIELD_GROUP_DESCRIPTION 		= "description";
	public static final String FIELD_GROUP_AVATAR           = "avatar";
	public static final String FIELD_GROUP_TEMP_AVATAR      = "temp_avatar";
	public static final String FIELD_GROUP_BACKGROUND 		= "background";
	public static final String FIELD_GROUP_CAPTAINID 		= "captain";
	public static final String FIELD_GROUP_MEMBERCOUNT 		= "member_count";
	public static final String FIELD_GROUP_MAXMEMBERCOUNT 	= "max_member_count";
	public static final String FIELD_GROUP_REGION 			= "region";
	public static final String FIELD_GROUP_LEVEL 		    = "level";
	public static final String FIELD_GROUP_ADDRESS 			= "address";
	public static final String FIELD_GROUP_LON 				= "lon";
	public static final String FIELD_GROUP_LAT 				= "lat";
	public static final String FIELD_GROUP_LASTLYUIDS 		= "lastly_users";
	public static final String FIELD_GROUP_CAT1 			= "cat1";
	public static final String FIELD_GROUP_CAT2 			= "cat2";
	public static final String FIELD_GROUP_CREATE_TIME 		= "create_time";
	public static final String FIELD_GROUP_PARENT_ID 		= "parent_id";
	public static final String FIELD_GROUP_SETTINGS 		= "groupSettings";
	public static final String FIELD_GROUP_NEED_PAY 		= "need_pay";
	public static final String FIELD_GROUP_PROPS 		    = "props";

	
	private static volatile GroupInfoTbl groupInfoTbl;
	
	private GroupInfoTbl(){
		
	}
	
	/**
	 * Lazy singleton with double-checked locking on the class; volatile publishes the instance
	 * safely.
	 */
	public static GroupInfoTbl getInstance() {
		if (groupInfoTbl == null) {
			synchronized (GroupInfoTbl.class) {
				if (groupInfoTbl == null) {
					groupInfoTbl = new GroupInfoTbl();
				}
			}
		}
		return groupInfoTbl;
	}
    /**
     * Builds a GroupInfo from the cursor's current row by column name, so it works with SELECT *
     * whatever the column order. A Geo is created every time and filled from address, lon, lat and
     * region, and a Props is created holding only parent_id. The temp_name, temp_avatar,
     * background, captain, lastly_users and props columns are not read.
     */
    private GroupInfo getGroupInfoFromCursor(Cursor cursor) {
		GroupInfo group = new GroupInfo();
		group.setGid(cursor.getString(cursor.getColumnIndex(FIELD_GROUP_ID)));
		group.setName(cursor.getString(cursor.getColumnIndex(FIELD_GROUP_NAME)));
		group.setIntra(cursor.getString(cursor.getColumnIndex(FIELD_GROUP_DESCRIPTION)));
		group.setAvatar(cursor.getString(cursor.getColumnIndex(FIELD_GROUP_AVATAR)));
		Geo geo = new Geo();
		group.setGeo(geo);
		geo.setAddress(cursor.getString(cursor.getColumnIndex(GroupInfoTbl.FIELD_GROUP_ADDRESS)));
		// lon and lat are declared VARCHAR but read with getDouble, which relies on SQLite
		// converting the stored value to a number.
		geo.setLongitude(cursor.getDouble(cursor.getColumnIndex(FIELD_GROUP_LON)));
		geo.setLatitude(cursor.getDouble(cursor.getColumnIndex(FIELD_GROUP_LAT)));
		geo.setRegion(cursor.getString(cursor.getColumnIndex(GroupInfoTbl.FIELD_GROUP_REGION)));
		group.setMembers(cursor.getInt(cursor.getColumnIndex(FIELD_GROUP_MEMBERCOUNT)));
		group.setMaxMembers(cursor.getInt(cursor.getColumnIndex(FIELD_GROUP_MAXMEMBERCOUNT)));
		group.setCat1(cursor.getInt(cursor.getColumnIndex(FIELD_GROUP_CAT1)));
		group.setLevel(cursor.getInt(cursor.getColumnIndex(FIELD_GROUP_LEVEL)));
		group.setCat2(cursor.getInt(cursor.getColumnIndex(FIELD_GROUP_CAT2)));
		group.setCreadate(cursor.getString(cursor.getColumnIndex(FIELD_GROUP_CREATE_TIME)));
		
		Props props = new Props();
		group.setProps(props);
		props.setParentId(cursor.getString(cursor.getColumnIndex(FIELD_GROUP_PARENT_ID)));
		
		group.setNeedPay(cursor.getInt(cursor.getColumnIndex(FIELD_GROUP_NEED_PAY)));
		group.setSettings(cursor.getString(cursor.getColumnIndex(FIELD_GROUP_SETTINGS)));
		return group;
	}
    /**
     * Position i binds the i-th column in getReplaceGroupSqlStr, so adding or moving a column
     * means changing both; for example index 8 is member_count and index 15 is region. Slots 4, 11
     * to 14 and 22 (background, captain, lastly_users, temp_name, temp_avatar, props) are bound as
     * null. Because REPLACE rewrites the whole row, those columns hold null after every save.
     */
    private Object[] getReplaceGroupExecArgs(GroupInfo group){
    	Object [] args = new Object[23];
    	args[0] = group.getGid();
    	args[1] = group.getName();
    	args[2] = group.getIntra();
    	args[3] = group.getAvatar();
    	args[4] = null;
    	// Without a Geo, address, lon, lat and region are bound as null instead of throwing.
    	args[5] = (group.getGeo()!=null)?group.getGeo().getAddress():null;
    	args[6] =(group.getGeo()!=null)? group.getGeo().getLongitude():null;
    	args[7] =(group.getGeo()!=null)? group.getGeo().getLatitude():null;
    	args[8] = group.getMembers();
    	args[9] = group.getMaxMembers();
    	args[10] = group.getCat1();
    	args[11] = null;
    	args[12] = null;
    	args[13] = null;
    	args[14] = null;
    	args[15] = (group.getGeo()!=null)?group.getGeo().getRegion():null;
    	args[16] = group.getLevel();
    	args[17] = group.getCat2();
    	args[18] = group.getCreadate();
    	args[19] = (group.getProps()!=null)?group.getProps().getParentId():null;
    	args[20] = group.getSettings();
    	args[21] = group.getNeedPay();
    	args[22] = null;
		return args;
    }
    /**
     * Returns true only if execSQL completed. A null group throws inside getReplaceGroupExecArgs,
     * within the try, and comes back as false.
     */
    public synchronized boolean replaceGroup(GroupInfo group){
    	boolean ret = false;
    	String sql = getReplaceGroupSqlStr();
    	try{
    		SQLiteDatabase db = WmDbHelper.getInstance().getSqliteDatabase();
	    	db.execSQL(sql, getReplaceGroupExecArgs(group));
	    	ret = true;
    	}catch(Exception e){
    		Log.e(TAG,e.toString());
    	}
    	return ret;
    }
    
    public GroupInfo getGroup(String gid) {
    	GroupInfo group = null;
    	String sql = "SELECT * FROM dalmelia_group WHERE " + FIELD_GROUP_ID + " = ?";
    	try {
    		SQLiteDatabase db = WmDbHelper.getInstance().getSqliteDatabase();
        	// Ids beginning with "G" are passed through GroupIdConv.gidTouid before binding, so
        	// the query compares against the converted value. A null gid throws here inside the
        	// try, and the method returns null.
        	Cursor cursor = db.rawQuery(sql,new String[]{gid.startsWith("G") ? GroupIdConv.gidTouid(gid):gid});
			if (cursor.moveToNext()) {
				group = getGroupInfoFromCursor(cursor);
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(TAG, e.toString());
    	}
    	return group;
    }
    
    /**
     * Unlike getGroup, the ids are bound as given, without the "G" conversion. Rows come back in
     * database order, not the order of gids, and ids with no cached row are simply absent.
     */
    public List<GroupInfo> getGroupInfos(List<String> gids) {
    	List<GroupInfo> groupInfos = new ArrayList<GroupInfo>();
    	// one bound placeholder per gid
    	String gidsQuery = "";
    	// For three ids the loop builds "?,?,?", matching the three strings that gids.toArray
    	// passes to rawQuery.
    	for(int i=0; i<gids.size();i++){
    		if(i>0)
    			gidsQuery+=",";
    		gidsQuery+="?";
    	}
    	String sql = "SELECT * FROM dalmelia_group WHERE " + FIELD_GROUP_ID + " IN ("+gidsQuery+")";
    	try {
    		SQLiteDatabase db = WmDbHelper.getInstance().getSqliteDatabase();
        	Cursor cursor = db.rawQuery(sql,gids.toArray(new String[0]));
        	while(cursor.moveToNext()) {
				groupInfos.add(getGroupInfoFromCursor(cursor));
			}
			cursor.close();
		} catch (Exception e) {
			Log.e(TAG, e.toString());
    	}
    	return groupInfos;
    }
    
    /**
     * Lists 23 columns against 23 placeholders. Count and order must stay in step with
     * getReplaceGroupExecArgs, or values land in the wrong columns or the statement fails.
     */
    private String getReplaceGroupSqlStr() {
		return "REPLACE INTO " + GroupInfoTbl.TABLE_GROUP_NAME + "(" + 
				FIELD_GROUP_ID + "," + FIELD_GROUP_NAME + "," + FIELD_GROUP_DESCRIPTION  + "," + 
				FIELD_GROUP_AVATAR  + "," + FIELD_GROUP_BACKGROUND  + "," + FIELD_GROUP_ADDRESS + "," + 
				FIELD_GROUP_LON + "," + FIELD_GROUP_LAT+ "," + FIELD_GROUP_MEMBERCOUNT  + "," 
				+ FIELD_GROUP_MAXMEMBERCOUNT + "," + FIELD_GROUP_CAT1 + "," +FIELD_GROUP_CAPTAINID + ","
				+ FIELD_GROUP_LASTLYUIDS + "," + FIELD_GROUP_TEMPNAME + "," + FIELD_GROUP_TEMP_AVATAR + ","
				+ FIELD_GROUP_REGION + "," + FIELD_GROUP_LEVEL + "," + FIELD_GROUP_CAT2 + "," + FIELD_GROUP_CREATE_TIME  + "," + FIELD_GROUP_PARENT_ID + ","
				+ FIELD_GROUP_SETTINGS + ","  + FIELD_GROUP_NEED_PAY + "," + FIELD_GROUP_PROPS
				+") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
    
    /**
     * cat1, level and cat2 default to -1 and need_pay to 0. These defaults apply only when an
     * insert omits those columns, and replaceGroup binds a value for every column.
     */
    public static final String SQL_CREATE = "CREATE TABLE " + TABLE_GROUP_NAME + " (" +
    		FIELD_GROUP_ID + " VARCHAR PRIMARY KEY," +
    		FIELD_GROUP_NAME + " VARCHAR," +
    		FIELD_GROUP_DESCRIPTION + " VARCHAR," +
    		FIELD_GROUP_AVATAR + " VARCHAR," +
    		FIELD_GROUP_BACKGROUND + " VARCHAR," +
    		FIELD_GROUP_ADDRESS + " VARCHAR," +
    		FIELD_GROUP_LON + " VARCHAR," +
    		FIELD_GROUP_LAT + " VARCHAR," +
    		FIELD_GROUP_MEMBERCOUNT + " INTEGER," +
    		FIELD_GROUP_MAXMEMBERCOUNT + " INTEGER," +
    		FIELD_GROUP_CAT1 + " INTEGER DEFAULT -1," +
    		FIELD_GROUP_CAPTAINID + " VARCHAR," +
    		FIELD_GROUP_LASTLYUIDS + " VARCHAR," + 
    		FIELD_GROUP_TEMPNAME + " VARCHAR," +
    		FIELD_GROUP_TEMP_AVATAR + " VARCHAR," +
    		FIELD_GROUP_REGION + " VARCHAR," +
    		FIELD_GROUP_LEVEL + " INTEGER DEFAULT -1," +
    		FIELD_GROUP_CAT2  + " INTEGER DEFAULT -1," + 
    		FIELD_GROUP_CREATE_TIME + " VARCHAR," +
    		FIELD_GROUP_PARENT_ID + " VARCHAR," +
    		FIELD_GROUP_SETTINGS + " VARCHAR," +
    		FIELD_GROUP_NEED_PAY + " INTEGER DEFAULT 0," +
    		FIELD_GROUP_PROPS + " VARCHAR" +
    		")";
}
