/*
 * Singleton that works on ContentDB's ConversationModel rows. getAllVMid joins every row's wmID
 * into one comma-separated string, deleteService removes the rows one at a time, and closeDatabase
 * closes the held SQLiteDatabase when it is set. The constructor builds the database path from the
 * package name.
 */
package com.ralsanex.platform.util;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;

import com.ralsanex.platform.discovery.bean.ConversationModel;
import com.ralsanex.platform.lib.db.ContentDB;

import java.io.File;
import java.util.List;

public class CopyDatabaseUtil {
	
	public static final String DB_NAME = "leju.db";
	public static final String PACKAGE_NAME = "com.ralsanex.platform";  
	/**
	 * getDataDirectory normally returns "/data", so this gives
	 * "/data/data/com.ralsanex.platform/databases".
	 */
	public static final String DB_PATH = "/data" 
	         + Environment.getDataDirectory().getAbsolutePath() + "/"  
	         + PACKAGE_NAME + "/databases";  
	 
	private SQLiteDatabase database;
	private File file;
	private String path;
	
	private static CopyDatabaseUtil instance;
	
	private CopyDatabaseUtil(){
		path = DB_PATH + "/" + DB_NAME;
		file = new File(path);
	}
	
	public static CopyDatabaseUtil getInstance(){
		if(instance == null){
			instance = new CopyDatabaseUtil();
		}
		return instance;
	}

	public String getAllVMid(){
		List<ConversationModel> list= ContentDB.getInstance().findAll(ConversationModel.class);
		String strId = "";
		for(ConversationModel bean:list){
			strId+=bean.getWmID()+",";
		}
		// Cuts the trailing comma; e.g. ids 3 and 7 give "3,7", and no rows leave an empty string.
		if(!TextUtils.isEmpty(strId))
			strId = strId.substring(0, strId.length()-1);
		return strId;
	}
	
	public void deleteService(){
		List<ConversationModel> list =ContentDB.getInstance().findAll(ConversationModel.class);
		// A null or empty list deletes nothing.
		if(list!=null&&list.size()>0){
			for(ConversationModel bean:list){
				ContentDB.getInstance().delete(bean);
			}
		}
	}
	
	public void closeDatabase(){
		// database is never assigned in this class, so it is only closed when it is set.
		if(database != null)
			database.close();
	}
	
}
