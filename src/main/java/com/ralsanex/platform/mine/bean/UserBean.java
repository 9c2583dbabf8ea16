/*
 * Keeps the signed-in user as one shared static instance backed by a "UserBean" table through
 * ContentDB. getInstance re-reads the table into that instance on each call and derives the plain
 * mobile by decoding the encrypted one. saveOrUpdata inserts when the table has no rows and
 * updates otherwise. clean blanks the fields, deletes the row by the stored id and removes the
 * "is_platform_user" preference. Whether the user is logged in is computed from token and uid.
 */
package com.ralsanex.platform.mine.bean;

import android.database.Cursor;
import android.text.TextUtils;

import com.ralsanex.platform.lib.db.ContentDB;
import com.ralsanex.platform.share.StringCodec;
import com.ralsanex.platform.util.PrefUtil;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

@Table(name = "UserBean")
public class UserBean implements Serializable {
    @Transient
	private static final long serialVersionUID = -4840100332989254843L;
	/**
	 * Every getInstance caller gets and mutates this same object, so a change made by one caller
	 * is seen by all the others.
	 */
	private static UserBean userBean = new UserBean();
    private String uid = "";					// 用户 id
    private String token = "";				// 用户 token
    private String userName = "";				// 用户昵称
    private String mobile = "";				// 用户明文手机号
    private String encryptMobile = "";		// 用户加密手机号
    private String icon = "";					// 用户头像 url
    private int id;                            // 当前数据库 id
    private boolean isLogin = false;
    private boolean isMember = false;
    
    private static ContentDB db;
    private UserBean(){
    	
    }
    
    /**
     * 
     * <获取单例>
     * 
     */
    public static UserBean getInstance() {
    	// Whenever the query returns a cursor, its row overwrites the instance's fields, so
    	// in-memory edits not yet saved are lost on the next getInstance call.
    	Cursor cursor = ContentDB.getInstance().query(UserBean.class, "SELECT * FROM UserBean");
    	if(cursor != null){
    		userBean.setId(cursor.getInt(cursor.getColumnIndex("id")));
    		userBean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
    		userBean.setToken(cursor.getString(cursor.getColumnIndex("token")));
    		userBean.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
    		userBean.setEncryptMobile(cursor.getString(cursor.getColumnIndex("encryptMobile")));
    		userBean.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
    		// Membership is stored as a string, and only "1" counts as true; any other value, such
    		// as "0" or "true", gives false.
    		userBean.setMember(cursor.getString(cursor.getColumnIndex("isMember")).equals("1")?true:false);
			// An empty encryptMobile leaves mobile with whatever value it held before, because the
			// decoded value is only written when there is something to decode.
			if (!TextUtils.isEmpty(userBean.encryptMobile)) {
				userBean.setMobile(StringCodec.decodeWrapped(userBean.encryptMobile));
			}
    		cursor.close();
    	}
    	// A null cursor returns the instance with its previous field values unchanged.
    	return userBean;
    }
     
    /**
     * 
     * <保存用户>
     * 
     */
    public static void saveOrUpdata(UserBean user){
    	if(user!=null){
	    	// Insert or update is chosen by whether the table has any row at all, not by the
	    	// user's id. A null cursor is treated like an empty table and saves.
	    	Cursor cursor = ContentDB.getInstance().query(UserBean.class, "SELECT * FROM UserBean");
	    	if(cursor != null){
	    		if(cursor.getCount() == 0 ){
	    			ContentDB.getInstance().save(user);
	    		}else{
	    			ContentDB.getInstance().update(user);
	    		}
	    		cursor.close();
	    	}else{
	    		ContentDB.getInstance().save(user);
	    	}
    	}
    }
    
    /**
     * 
     * <清空用户>
     * 
     */
    public void clean(){
    	// Only the in-memory fields are blanked here; id is kept so the deleteById below can still
    	// find the row. Clearing token and uid is what makes isLogin() return false afterwards.
    	uid = "";               // 用户 id
        token = "";				// 用户 token
        userName = "";				// 用户昵称
        mobile = "";				// 用户明文手机号
        encryptMobile = "";		// 用户加密手机号
        icon = "";					// 用户头像 url
        isMember =false;
    	ContentDB.getInstance().deleteById(UserBean.class, userBean.getId());
    	PrefUtil.remove("is_platform_user");
    }

	public String getEncryptMobile() {
		return encryptMobile;
	}

	public String getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public String getMobile() {
		return mobile;
	}

	public String getToken() {
		return token;
	}

	public String getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isLogin() {
		// Both token and uid must be non-empty; for example, token "abc" with uid "" gives false.
		// The isLogin field set by setIsLogin is not consulted.
		if(token!=null && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(uid)){
			return true;
		}
		return false;
	}

	public boolean isMember() {
		return isMember;
	}

	public void setEncryptMobile(String encryptMobile) {
		this.encryptMobile = encryptMobile;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * This value only shows up in toString; isLogin() ignores it.
	 */
	public void setIsLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public void setMember(boolean isMember) {
		this.isMember = isMember;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		// isLogin here prints the stored field, not the isLogin() result, and isMember is left
		// out.
		return "UserBean{" +
				"id=" + id +
				", uid='" + uid + '\'' +
				", token='" + token + '\'' +
				", userName='" + userName + '\'' +
				", mobile='" + mobile + '\'' +
				", encryptMobile='" + encryptMobile + '\'' +
				", icon='" + icon + '\'' +
				", isLogin=" + isLogin +
				'}';
	}
}
