/*
 * Caches user profiles in a local table keyed by user id and maps each row to and from a UserInfo
 * bean. Writes use a REPLACE statement with twelve placeholders whose argument array follows the
 * same column order. Single and batch reads share getUserInfoFromCursor. Failures are logged and
 * come back as null, false, or an empty or partly filled list rather than as exceptions.
 */
package com.bellabex.openchat.db.tables;

import android.util.Log;

import com.bellabex.openchat.bean.UserInfo;
import com.bellabex.openchat.db.WmDbHelper;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class UserInfoTbl {
	private static final String TAG = UserInfoTbl.class.getSimpleName();
	
	public final static String TABLE_USER = "dalmelia_user";
	
	public static final String FIELD_USER_ID = "_id";		// 用户ID
	public static final String FIELD_USER_NICKNAME = "nickname";		// 用户昵称
	public static final String FIELD_USER_AVATAR = "avatar";				// 用户头像
	public static final String FIELD_USER_BACKGROUND = "background";			// 用户个人页背景
	public static final String FIELD_USER_BIRTH = "birthdate";				    // 用户出生日期
	public static final String FIELD_USER_GENDER = "gender";    // 用户性别
	public static final String FIELD_USER_DESCRIPTION = "description";		// 用户签名信息
	public static final String FIELD_USER_SCHOOL = "school";			// 用户学校
	public static final String FIELD_USER_COMPANY = "company";			// 用户公司
	public static final String FIELD_USER_CAREER = "career";		// 用户职业
	public static final String FIELD_USER_INTERESTS = "interests";			// 用户兴趣
	public static final String FIELD_USER_LEVEL = "level";					// 用户等级
	
	/**
	 * _id is the primary key, so REPLACE with an existing id overwrites that whole row. level is
	 * the only INTEGER column.
	 */
	public static final String SQL_CREATE = "CREATE TABLE " + TABLE_USER + " (" +
				FIELD_USER_ID + " VARCHAR PRIMARY KEY," +
				FIELD_USER_NICKNAME + " VARCHAR," +
				FIELD_USER_AVATAR + " VARCHAR," +
				FIELD_USER_BACKGROUND + " VARCHAR," +
				FIELD_USER_BIRTH + " VARCHAR," +
				FIELD_USER_GENDER + " VARCHAR," +
				FIELD_USER_DESCRIPTION + " VARCHAR," +
				FIELD_USER_SCHOOL + " VARCHAR," +
				FIELD_USER_COMPANY + " VARCHAR," +
				FIELD_USER_CAREER + " VARCHAR," +
				FIELD_USER_INTERESTS + " VARCHAR," +
				FIELD_USER_LEVEL + " INTEGER" +
				")";
	
	/**
	 * volatile so the unsynchronized first null check in getInstance sees a fully built instance.
	 */
	private static volatile UserInfoTbl userInfoTbl;
	private UserInfoTbl() {}
	public static UserInfoTbl getInstance() {
		if (userInfoTbl == null) {
			synchronized (UserInfoTbl.class) {
				if (userInfoTbl == null) {
					userInfoTbl = new UserInfoTbl();
				}
			}
		}
		
		return userInfoTbl;
	}
	
	/**
	 * The column list and the twelve placeholders must stay in the same order as the array indexes
	 * in getReplaceUserExecArgs. Adding a column means changing both places.
	 */
	private String getReplaceUserSqlStr() {
		String sqlStr = "REPLACE INTO " + TABLE_USER + "(" + FIELD_USER_ID + "," + FIELD_USER_NICKNAME +
				"," + FIELD_USER_AVATAR + "," + FIELD_USER_BACKGROUND + "," + UserInfoTbl.FIELD_USER_BIRTH + 
				"," + FIELD_USER_GENDER + "," + FIELD_USER_DESCRIPTION + "," + FIELD_USER_SCHOOL +
				"," + FIELD_USER_COMPANY + "," + FIELD_USER_CAREER + "," + FIELD_USER_INTERESTS +
				"," + FIELD_USER_LEVEL +
				") VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
		return sqlStr;
	}
	
	/**
	 * Builds one placeholder per id, so three ids give "IN (?,?,?)", and binds the ids in list
	 * order. Rows come back in database order, not input order. Ids with no row are absent, and a
	 * duplicated id matches its row only once.
	 */
	public List<UserInfo> getUsers(List<String> uids) {
		List<UserInfo> userInfos = new ArrayList<UserInfo>();
		String uidsQuery = "";
		for (int i = 0; i < uids.size(); i++) {
			if (i > 0) {
				uidsQuery = uidsQuery + ",";
			}
			
			uidsQuery = uidsQuery + "?";
		}
		
		String sql = "SELECT * FROM " + TABLE_USER + " WHERE " + FIELD_USER_ID + " IN (" + uidsQuery + ")";
		
		try {
			final SQLiteDatabase db = WmDbHelper.getInstance().getSqliteDatabase();
			// The bind array has exactly as many entries as placeholders were generated above.
			final Cursor cursor = db.rawQuery(sql, uids.toArray(new String[uids.size()]));
			while (cursor.moveToNext()) {
				userInfos.add(getUserInfoFromCursor(cursor));
			}
			
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return userInfos;
	}
	
	/**
	 * Looks up each column by name with getColumnIndex, so it works with SELECT * whatever the
	 * column order. The cursor must already be positioned on a row.
	 */
	private UserInfo getUserInfoFromCursor(Cursor cursor) {
		UserInfo userInfo = new UserInfo();
		userInfo.setId(cursor.getString(cursor.getColumnIndex(FIELD_USER_ID)));
		userInfo.setNickname(cursor.getString(cursor.getColumnIndex(FIELD_USER_NICKNAME)));
		userInfo.setAvatar(cursor.getString(cursor.getColumnIndex(FIELD_USER_AVATAR)));
		userInfo.setBirthday(cursor.getString(cursor.getColumnIndex(FIELD_USER_BIRTH)));
		userInfo.setGender(cursor.getString(cursor.getColumnIndex(FIELD_USER_GENDER)));
		userInfo.setDescription(cursor.getString(cursor.getColumnIndex(FIELD_USER_DESCRIPTION)));
		userInfo.setSchool(cursor.getString(cursor.getColumnIndex(FIELD_USER_SCHOOL)));
		userInfo.setCompany(cursor.getString(cursor.getColumnIndex(FIELD_USER_COMPANY)));

		userInfo.setCareer(cursor.getString(cursor.getColumnIndex(FIELD_USER_CAREER)));
		userInfo.setInterests(cursor.getString(cursor.getColumnIndex(FIELD_USER_INTERESTS)));
		userInfo.setLevel(cursor.getInt(cursor.getColumnIndex(FIELD_USER_LEVEL)));
		return userInfo;
	}
	
	/**
	 * Returns null when no row has this id or when the query fails; the error is logged under TAG.
	 */
	public UserInfo getUser(String uid) {
		UserInfo userInfo = null;
		String sql = "SELECT * FROM " + TABLE_USER + " WHERE " + FIELD_USER_ID + " = ?";
		try {
			final SQLiteDatabase db = WmDbHelper.getInstance().getSqliteDatabase();
			final Cursor cursor = db.rawQuery(sql, new String[]{uid});
			if (cursor.moveToNext()) {
				userInfo = getUserInfoFromCursor(cursor);
			}
			
			cursor.close();
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		
		return userInfo;
	}
	
	/**
	 * synchronized on the singleton, so writes made through this method run one at a time. Returns
	 * true only when execSQL finishes without throwing.
	 */
	public synchronized boolean replaceUser(UserInfo userInfo) {
		boolean flag = false;
		
		final String sql = getReplaceUserSqlStr();
		try {
			final SQLiteDatabase db = WmDbHelper.getInstance().getSqliteDatabase();
			db.execSQL(sql, getReplaceUserExecArgs(userInfo));
			flag = true;
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		
		return flag;
	}
	
	/**
	 * Entry i binds to the (i+1)-th placeholder in getReplaceUserSqlStr, so these indexes track
	 * that column order.
	 */
	private Object[] getReplaceUserExecArgs(UserInfo userInfo) {
		Object[] objs = new Object[12];
		objs[0] = userInfo.getId();
		objs[1] = userInfo.getNickname();
		objs[2] = userInfo.getAvatar();
		objs[4] = userInfo.getBirthday();
		objs[5] = userInfo.getGender();
		objs[6] = userInfo.getDescription();
		objs[7] = userInfo.getSchool();
		objs[8] = userInfo.getCompany();
		objs[9] = userInfo.getCareer();
		objs[10] = userInfo.getInterests();
		objs[11] = userInfo.getLevel();
		return objs;
	}
}
