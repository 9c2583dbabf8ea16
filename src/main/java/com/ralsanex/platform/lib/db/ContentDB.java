/*
 * Wraps a single FinalDb database in an app-wide singleton and migrates its tables when the schema
 * version rises. init must run with a Context before getInstance returns anything but null. Each
 * data method forwards to FinalDb and returns null or false, or does nothing, when isCanOperation
 * fails. FinalDb calls back onUpgrade, which chooses one migration from the old and new versions:
 * drop everything, move the legacy tables into FavoriteBean and browsinghistory, rebuild
 * browsinghistory keyed by hid, or drop everything except service.
 */
package com.ralsanex.platform.lib.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

public class ContentDB implements FinalDb.DbUpdateListener {

	private Context mContext;
	private FinalDb mFinalDb;
	private static final String dbName = "leju.db";
	private static final int dbVersion = 10;
	private static final boolean isDebug = false; // 是否为测试
	private static ContentDB mContentDB = null;

	private ContentDB(Context c) {
		mContext = c;
		// Passing this registers onUpgrade as the upgrade callback for leju.db.
		mFinalDb = FinalDb.create(c, dbName, isDebug, dbVersion, this);
	}

	/**
	 * Creates the instance only on the first call; later calls keep the first Context and ignore
	 * their argument.
	 */
	public static void init(Context c) {
		if (null == mContentDB) {
			mContentDB = new ContentDB(c);
		}
	}

	/**
	 * Returns null until init has run.
	 */
	public static synchronized ContentDB getInstance() {
		return mContentDB;
	}

	/**
	 * mContext comes only from the constructor argument, so this is false only when init received
	 * a null Context. Every operation below then becomes a no-op or returns null or false.
	 */
	private boolean isCanOperation() {
		return mContext != null;
	}

	public void checkTableExist(Class<?> clazz) {
		mFinalDb.checkTableExist(clazz);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//版本过低直接drop 表
		if(oldVersion < 6){
			// Any old version below 6 stops here whatever newVersion is; for example, 5 to 10
			// drops every table and migrates nothing.
			update_lt_6(db);
			return;
		}
		
		// These branches match exact version pairs. 7 to 10 skips the next branch because
		// newVersion is not 8 and falls through to newVersion == 10. 6 to 10 reaches
		// updateFrom8To9 the same way.
		if(oldVersion == 6  && newVersion == 7){
			updateFrom3_3(db);
			try{
				// Rewrites each browsinghistory time, given as yyyy-MM-dd HH:mm:ss text, as epoch
				// milliseconds stored as text. The catch sits outside the loop, so the first row
				// that fails to parse ends the conversion for all later rows, and no error is
				// raised.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Calendar calendar = Calendar.getInstance();
				//更新时间
				Cursor cursor = db.rawQuery("select * from browsinghistory", new String[]{});
				while(cursor != null && cursor.moveToNext()){
					String time = cursor.getString(cursor.getColumnIndex("time"));
					long id = cursor.getLong(cursor.getColumnIndex("id"));
					calendar.setTime(simpleDateFormat.parse(time));
					long ltime = calendar.getTimeInMillis();
					String sql = "UPDATE browsinghistory SET time = '" + ltime + "' WHERE id = '" + id + "'";
					db.execSQL(sql);
				}
			}catch (Exception e) {
				
			}
		}else if(oldVersion == 7 && newVersion == 8){
			updataFrom3_5TO3_9(db);
			return;
		}else if(newVersion == 10){
			// Reached by any old version of 6 or higher not matched above, such as 8 to 10; it
			// drops every table except sqlite_sequence and service.
			updateFrom8To9(db);
		}
		
	}
	
	
	public void save(Object entity) {
		if (isCanOperation()) {
			mFinalDb.save(entity);
		}
	}

	public boolean saveBindId(Object entity) {
		if (isCanOperation()) {
			return mFinalDb.saveBindId(entity);
		}
		return false;
	}

	public void update(Object entity) {
		if (isCanOperation()) {
			mFinalDb.update(entity);
		}
	}

	public void update(Object entity, String strWhere) {
		if (isCanOperation()) {
			mFinalDb.update(entity, strWhere);
		}
	}

	public void delete(Object entity) {
		if (isCanOperation()) {
			mFinalDb.delete(entity);
		}
	}

	public void deleteById(Class<?> clazz, Object id) {
		if (isCanOperation()) {
			mFinalDb.deleteById(clazz, id);
		}
	}

	public void deleteByWhere(Class<?> clazz, String strWhere) {
		if (isCanOperation()) {
			mFinalDb.deleteByWhere(clazz, strWhere);
		}
	}

	// //////////////////////////////////////////////////////////////// 查找//////////////////////////////
	public <T> T findById(Object id, Class<T> clazz) {
		if (isCanOperation()) {
			return mFinalDb.findById(id, clazz);
		}
		return null;
	}
	public <T> T findWithManyToOneById(Object id, Class<T> clazz) {
		if (isCanOperation()) {
			return mFinalDb.findWithManyToOneById(id, clazz);
		}
		return null;
	}
	public <T> T findWithManyToOneById(Object id, Class<T> clazz,Class<?>... findClass) {
		if (isCanOperation()) {
			return mFinalDb.findWithManyToOneById(id, clazz,findClass);
		}
		return null;
	}
	public <T> T findWithOneToManyById(Object id, Class<T> clazz) {
		if (isCanOperation()) {
			return mFinalDb.findWithOneToManyById(id, clazz);
		}
		return null;
	}
	public <T> T findWithOneToManyById(Object id, Class<T> clazz,
			Class<?>... findClass) {
		if (isCanOperation()) {
			return mFinalDb.findWithOneToManyById(id, clazz, findClass);
		}
		return null;
	}
	public <T> Cursor findBySQL(Class<T> clazz, String sql) {
		if (isCanOperation()) {
			return mFinalDb.findBySQL(clazz, sql);
		}
		return null;
	}
	/**
	 * 查询: 有结果时返回已移到第一行的 Cursor, 无结果或不能操作时返回 null
	 */
	public <T> Cursor query(Class<T> clazz, String sql) {
		// The caller owns the returned cursor and must close it. An empty result is closed here
		// before null is returned.
		Cursor cursor = findBySQL(clazz, sql);
		if (cursor != null && !cursor.moveToFirst()) {
			cursor.close();
			return null;
		}
		return cursor;
	}
	public <T> List<T> findAll(Class<T> clazz) {
		if (isCanOperation()) {
			return mFinalDb.findAll(clazz);
		}
		return null;
	}

	/**
	 * @param orderBy 按什么顺序查出来依赖的数据库的规则
	 *            ("id desc")
	 */
	public <T> List<T> findAll(Class<T> clazz, String orderBy) {
		if (isCanOperation()) {
			return mFinalDb.findAll(clazz, orderBy);
		}
		return null;
	}
	/**
	 * strWhere is raw SQL condition text handed to FinalDb unchanged.
	 */
	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
		if (isCanOperation()) {
			return mFinalDb.findAllByWhere(clazz, strWhere);
		}
		return null;
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere,
			String orderBy) {
		if (isCanOperation()) {
			return mFinalDb.findAllByWhere(clazz, strWhere, orderBy);
		}
		return null;
	}
	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere,
			String orderBy, String limit) {
		if (isCanOperation()) {
			return mFinalDb.findAllByWhere(clazz, strWhere, orderBy, limit);
		}
		return null;
	}
	public DbModel findDbModelBySQL(String strSQL) {
		if (isCanOperation()) {
			return mFinalDb.findDbModelBySQL(strSQL);
		}
		return null;
	}
	public List<DbModel> findDbModelListBySQL(String strSQL) {
		if (isCanOperation()) {
			return mFinalDb.findDbModelListBySQL(strSQL);
		}
		return null;
	}
	
	/**
	 * Walks every table in sqlite_master. NewHouseBean rows move into FavoriteBean, and their old
	 * id becomes hid. NewHouseHistoryInfo rows move into browsinghistory with new autoincrement
	 * ids. Any other table is dropped.
	 */
	public void updateFrom3_3(SQLiteDatabase db){
		Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type ='table'", null);
		if(cursor != null){
			while (cursor.moveToNext()) {
				String tableName = cursor.getString(cursor.getColumnIndex("name"));
				if("NewHouseBean".equalsIgnoreCase(tableName)){
					try{
						db.beginTransaction();
						//迁移数据表
						String createsql = "CREATE TABLE IF NOT EXISTS FavoriteBean(id INTEGER PRIMARY KEY AUTOINCREMENT,hid TEXT,site TEXT,address TEXT,saletext TEXT,pic_s TEXT,coordx2 TEXT,coordy2 TEXT,is_top TEXT,main_housetype TEXT,name TEXT,price_trend TEXT,price_rate TEXT,district TEXT,price_display TEXT,special TEXT,total TEXT,equan_isexist TEXT,kft_isexist TEXT,proj121 TEXT,video_isexist TEXT,salersim_isexist TEXT,distance TEXT,city TEXT)";
						db.execSQL(createsql);
						
						// Columns left out of this list, such as is_top or total, are NULL in the
						// copied rows.
						String insertsql = "INSERT INTO FavoriteBean(hid,site,address,saletext,pic_s,coordx2,coordy2,name,district,price_display,city) SELECT id,site,address,saletext,pic_s,coordx2,coordy2,name,district,price_display,city FROM NewHouseBean";
						db.execSQL(insertsql);
						
						String dropsql = "DROP TABLE IF EXISTS NewHouseBean";
						db.execSQL(dropsql);
						db.setTransactionSuccessful();
					}catch (Exception e) {
						String dropsql = "DROP TABLE IF EXISTS NewHouseBean";
						db.execSQL(dropsql);
					}finally{
						db.endTransaction();
					}
				}else if("NewHouseHistoryInfo".equalsIgnoreCase(tableName)){
					try{
						db.beginTransaction();
						String createsql = "CREATE TABLE IF NOT EXISTS browsinghistory(id INTEGER PRIMARY KEY AUTOINCREMENT,hid TEXT,site TEXT,address TEXT,saletext TEXT,pic_s TEXT,coordx2 TEXT,coordy2 TEXT,is_top TEXT,main_housetype TEXT,name TEXT,price_trend TEXT,price_rate TEXT,district TEXT,price_display TEXT,special TEXT,total TEXT,equan_isexist TEXT,kft_isexist TEXT,proj121 TEXT,video_isexist TEXT,salersim_isexist TEXT,distance TEXT,city TEXT,time TEXT)";
						db.execSQL(createsql);
						String insertsql = "INSERT INTO browsinghistory(hid,site,address,saletext,pic_s,coordx2,coordy2,is_top,name,district,price_display,distance,city,time) SELECT hid,site,address,saletext,pic_s,coordx2,coordy2,is_top,name,district,price_display,distance,city,time FROM NewHouseHistoryInfo";
						db.execSQL(insertsql);
						String dropsql = "DROP TABLE IF EXISTS NewHouseHistoryInfo";
						db.execSQL(dropsql);
						db.setTransactionSuccessful();
					}catch (Exception e) {
						String dropsql = "DROP TABLE IF EXISTS NewHouseHistoryInfo";
						db.execSQL(dropsql);
					}finally{
						db.endTransaction();
					}
				}else{
					// sqlite_sequence is SQLite's internal AUTOINCREMENT table, which SQLite does
					// not allow to be dropped, so it is skipped.
					if(!tableName.equalsIgnoreCase("sqlite_sequence")){
						db.execSQL("DROP TABLE  IF EXISTS " + tableName );
					}
				}
			}
		}
	}
	
	/**
	 * Rebuilds browsinghistory so that hid is the primary key and id is a plain integer. It uses
	 * copy, drop and rename because SQLite cannot change a primary key in place. FavoriteBean and
	 * all other tables are left as they are.
	 */
	public void updataFrom3_5TO3_9(SQLiteDatabase db){
		Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type ='table'", null);
		if(cursor != null){
			while (cursor.moveToNext()) {
				String tableName = cursor.getString(cursor.getColumnIndex("name"));
				if("FavoriteBean".equalsIgnoreCase(tableName)){
					// 收藏表保持不变
				}else if("browsinghistory".equalsIgnoreCase(tableName)){
					try{
						db.beginTransaction();
						//备份数据表
					    String createsql = "CREATE TABLE IF NOT EXISTS browsinghistory_backup(id INTEGER,hid TEXT PRIMARY KEY ,site TEXT,address TEXT,saletext TEXT,pic_s TEXT,coordx2 TEXT,coordy2 TEXT,is_top TEXT,main_housetype TEXT,name TEXT,price_trend TEXT,price_rate TEXT,district TEXT,price_display TEXT,special TEXT,total TEXT,equan_isexist TEXT,kft_isexist TEXT,proj121 TEXT,video_isexist TEXT,salersim_isexist TEXT,distance TEXT,city TEXT,time TEXT)";
						db.execSQL(createsql);
							
						// With hid as the primary key, two history rows that share a hid make this
						// INSERT fail, which sends control into the catch block.
						String insertsql = "INSERT INTO browsinghistory_backup(id,hid,site,address,saletext,pic_s,coordx2,coordy2,is_top,main_housetype,name,price_trend,price_rate,district,price_display,special,total,equan_isexist,kft_isexist,proj121,video_isexist,salersim_isexist,distance,city,time) SELECT b.id,b.hid,b.site,b.address,b.saletext,b.pic_s,b.coordx2,b.coordy2,b.is_top,b.main_housetype,b.name,b.price_trend,b.price_rate,b.district,b.price_display,b.special,b.total,b.equan_isexist,b.kft_isexist,b.proj121,b.video_isexist,b.salersim_isexist,b.distance,b.city,b.time FROM browsinghistory as b";
						db.execSQL(insertsql);
							
						String dropsql = "DROP TABLE IF EXISTS browsinghistory";
						db.execSQL(dropsql);
							
						String renamesql = "ALTER TABLE browsinghistory_backup RENAME TO browsinghistory";
						db.execSQL(renamesql);
						db.setTransactionSuccessful();
					}catch (Exception e) {
						String dropsql = "DROP TABLE IF EXISTS browsinghistory_backup";
						db.execSQL(dropsql);
						dropsql = "DROP TABLE IF EXISTS browsinghistory";
						db.execSQL(dropsql);
					}finally{
						db.endTransaction();
					}
					
				}
			}
		}
	}
	/**
	 * Drops every user table inside one transaction. An exception is swallowed, and the
	 * transaction is then ended without being marked successful.
	 */
	public void update_lt_6(SQLiteDatabase db){
		try{
			db.beginTransaction();
			Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type ='table'", null);
			if(cursor != null){
				while (cursor.moveToNext()) {
					String tableName = cursor.getString(cursor.getColumnIndex("name"));
					// Same sqlite_sequence exception as in updateFrom3_3.
					if(!tableName.equalsIgnoreCase("sqlite_sequence")){
						db.execSQL("DROP TABLE  IF EXISTS " + tableName );	
					}
				}
			}
			
			db.setTransactionSuccessful();
		}catch (Exception e) {
		}finally{
			db.endTransaction();
		}
	}
	
	/**
	 * Like update_lt_6, but it also keeps the service table and its rows.
	 */
	public void updateFrom8To9(SQLiteDatabase db){
		try{
			db.beginTransaction();
			Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type ='table'", null);
			if(cursor != null){
				while (cursor.moveToNext()) {
					String tableName = cursor.getString(cursor.getColumnIndex("name"));
					if(!tableName.equalsIgnoreCase("sqlite_sequence") && !tableName.equalsIgnoreCase("service")){
						db.execSQL("DROP TABLE  IF EXISTS " + tableName );	
			       }
				}
			}
			
			db.setTransactionSuccessful();
		}catch (Exception e) {
		}finally{
			db.endTransaction();
		}
	}
}
