/*
 * Keeps one shared handle to the local "yht.db" database through the afinal FinalDb library,
 * created by init and read back through getInstance, which returns null until init has run. Every
 * data method first checks that a context was given, then forwards its arguments unchanged to
 * FinalDb; if the check fails it returns null or false, or does nothing. The instance also
 * registers itself as FinalDb's upgrade listener, so a schema version change runs onUpgrade.
 * onUpgrade adds columns to older tables and stamps every stored row with the visitor id kept in
 * shared preferences.
 */
package com.ralsanex.socket.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralsanex.socket.util.IMSharedPrefUtil;
import com.ralsanex.socket.util.StringUtil;

import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalDb.DbUpdateListener;
import net.tsz.afinal.db.sqlite.DbModel;

/**
 * @desc 数据库类
 */
public class IMContentDB implements DbUpdateListener {
	/**
	 * Created once in the constructor; every query and write below goes through this handle.
	 */
	private FinalDb mFinalDb;
	/**
	 * Set only by init, so it stays null until init is called.
	 */
	private static IMContentDB mContentDB;
	private static final String dbName = "yht.db";// 数据库名称
	/**
	 * Passed to FinalDb as the schema version, and it reaches onUpgrade as newVersion; the user id
	 * rewrite there runs only while this value is above 2.
	 */
	private static final int dbVersion = 3;// 数据库版本
	private Context mContext;
	private static final boolean isDebug = false;

	private IMContentDB(Context context) {
		mContext = context;
		// Passing this registers the instance as the DbUpdateListener, so version changes are
		// routed to onUpgrade during this call.
		mFinalDb = FinalDb.create(context, dbName, isDebug, dbVersion, this);
	}

	/**
	 * Synchronized but only reads the field; callers get null if init has not run yet.
	 */
	public static synchronized IMContentDB getInstance() {
		return mContentDB;
	}

	/**
	 * Not synchronized; once an instance exists, later calls are ignored, including calls with a
	 * different context.
	 */
	public static void init(Context context) {
		if (mContentDB == null) {
			mContentDB = new IMContentDB(context);
		}
	}

	/**
	 * 数据库的版本更新
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only an upgrade from version 1 adds the Conversation columns and the IMMessageBaseBean
		// fields. Every old version gets the user id rewrite when the target version is above 2.
		if (oldVersion == 1) {
			db.execSQL("ALTER TABLE Conversation ADD serviceType text");// 访客的type
			db.execSQL("ALTER TABLE Conversation ADD isblacklist text");// 访客黑名单状态
			db.execSQL("ALTER TABLE Conversation ADD isChat text");// 标识是否正在聊天
			db.execSQL("ALTER TABLE Conversation ADD hid text");// 楼盘id
			db.execSQL("ALTER TABLE Conversation ADD city text");// 城市
			db.execSQL("ALTER TABLE Conversation ADD phone text");// 访客电话
			db.execSQL("ALTER TABLE Conversation ADD housetype text");// 楼盘类型
			// 查询数据库表
			Cursor cursor = db.rawQuery("select name from sqlite_master where type='table' order by name", null);
			while (cursor.moveToNext()) {
				String tableName = cursor.getString(0);
				if ("IMMessageBaseBean".equals(tableName)) {
					if (!isExistField(db, "IMMessageBaseBean", "msgID")) {
						db.execSQL("ALTER TABLE IMMessageBaseBean ADD msgID int");
					}
					if (!isExistField(db, "IMMessageBaseBean", "file")) {
						db.execSQL("ALTER TABLE IMMessageBaseBean ADD file text");// 文件
					}
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		if (newVersion > 2) {
			updataDBUserId(db);
		}

	}
	/**
	 * 用来判断当前表里有没有当前字段
	 * @param db
	 * @param table
	 * @param field
	 * @return true 为存在;false为不存在
	 */
	private boolean isExistField(SQLiteDatabase db, String table, String field) {
		Cursor c = null;
		boolean isExist = false;
		try {
			StringBuilder selection = new StringBuilder();
			// The check is a text match against the table's CREATE statement stored in
			// sqlite_master, so the field name counts as present wherever it appears in that SQL,
			// even inside a longer word.
			selection.append("name = '").append(table).append("' AND sql LIKE '%").append(field).append("%'");
			c = db.query(
					"sqlite_master", //表名
					null, //列名
					selection.toString(),//where 
					null,//where args
					null,//groupBy
					null,//having
					null);//orderby
			// Any matching row means the field exists; if the query throws, the method returns the
			// initial false.
			isExist = c.getCount() > 0;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return isExist;
	}

	/**
	 * 更新数据库的访客ID
	 * 
	 * @param db
	 */
	private void updataDBUserId(SQLiteDatabase db) {
		// Example: with client id "abc@host" and no stored user id, "abc" is saved as the user id;
		// a client id without "@" is saved whole.
		String CLIENT_ID_ = IMSharedPrefUtil.getImClientId();
		// 访客id为空时，用clientId中@之前的部分作为访客id
		if (StringUtil.isStringEmpty(IMSharedPrefUtil.getImUserId())) {
			if (StringUtil.isStringNotEmpty(CLIENT_ID_)) {
				IMSharedPrefUtil.put("leju_im_user_id", CLIENT_ID_.indexOf("@") != -1 ? CLIENT_ID_.substring(0, CLIENT_ID_.indexOf("@")) : CLIENT_ID_);
			}
		}
		String userId = IMSharedPrefUtil.getImUserId();
		// With no user id even after the fallback, both tables are left as they are.
		if (userId.equals("")) {
			return;
		}
		try {
			// Both UPDATEs have no WHERE clause, so every row in both tables gets the same id. If
			// either statement throws, setTransactionSuccessful is skipped, endTransaction rolls
			// both back, and the error is swallowed.
			db.beginTransaction();
			// 聊天列表更新访客id
			db.execSQL("UPDATE Conversation SET db_user_id = ?", new Object[] { userId });
			// 聊天记录更新访客id
			db.execSQL("UPDATE IMMessageBaseBean SET db_user_id = ?", new Object[] { userId });
			db.setTransactionSuccessful();
		} catch (Exception e) {

		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Only checks for a non-null context; the constructor always stores init's argument, so this
	 * is false only when init received null.
	 */
	private boolean isCanOperation() {
		if (mContext != null) {
			return true;
		}
		return false;
	}

	/**
	 * Like every wrapper below, this returns null rather than an empty list when the context check
	 * fails, so callers must handle null.
	 */
	public <T> List<T> findAll(Class<T> clazz) {
		if (isCanOperation()) {
			return mFinalDb.findAll(clazz);
		}
		return null;
	}

	public void deleteByWhere(Class<?> clazz, String strWhere) {
		if (isCanOperation()) {
			mFinalDb.deleteByWhere(clazz, strWhere);
		}

	}

	/**
	 * 
	 * @param distinct
	 *            是否删除组合中的重复项
	 * @param table
	 *            表名
	 * @param columns
	 *            要返回的列
	 * @param selection
	 *            sql 约束语句
	 * @param selectionArgs
	 *            替换语句中的？的数据数组
	 * @param groupBy
	 *            分组语句，你可以指定分组，格式为“colName1, colName2, colName3...”， 和SQL的的group
	 *            by语句一样。如果你传递空，那么就不会有分组。
	 * @param having
	 *            having条件语句，限制分组，和SQL的having语句一样，参考SQL中having的用法。
	 * @param orderBy
	 *            排序语句，指定排序，和SQL的order by语句一样，除此之外，你还可以在该参数中指定“ASC”或“DESC”。
	 * @param limit
	 *            限制语句，限制返回行，你可以限制返回条数以及返回的偏移量，该参数中的返回值如同SQL的limit语句一样。
	 * @return
	 */
	public List<DbModel> findByConditions(boolean distinct, String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
		// All nine arguments pass through unchanged; the description of each parameter above
		// applies to the FinalDb query built from them.
		if (isCanOperation()) {
			return mFinalDb.findByConditions(distinct, table, columns, selection, selectionArgs, groupBy, having,
					orderBy, limit);
		}
		return null;
	}

	/**
	 * 根据sql查询所有记录
	 * 
	 * @param clazz
	 * @param strSQL
	 * @return
	 */
	public <T> List<T> findAllBySql(Class<T> clazz, String strSQL) {
		if (isCanOperation()) {
			return mFinalDb.findAllBySql(clazz, strSQL);
		}
		return null;
	}

	public void deleteById(Class<?> clazz, Object valu) {
		if (isCanOperation()) {
			mFinalDb.deleteById(clazz, valu);
		}

	}

	public void update(Object entity, String strWhere) {
		if (isCanOperation()) {
			mFinalDb.update(entity, strWhere);
		}

	}

	public void save(Object entity) {
		if (isCanOperation()) {
			mFinalDb.save(entity);
		}

	}

	public void update(Object entity) {
		if (isCanOperation()) {
			mFinalDb.update(entity);
		}

	}

	public void delete(Object entity) {
		if (isCanOperation()) {
			mFinalDb.delete(entity);
		}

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

	public <T> T findWithManyToOneById(Object id, Class<T> type) {
		if (isCanOperation()) {
			return mFinalDb.findWithManyToOneById(id, type);
		}
		return null;
	}

	/** 返回typex所指定的多对一对象 */
	public <T> T findWithManyToOneById(Object id, Class<T> type, Class<?>... typex) {
		if (isCanOperation()) {
			// The typex classes are forwarded as the varargs array; FinalDb loads only the
			// many-to-one relations of those types.
			return mFinalDb.findWithManyToOneById(id, type, typex);
		}
		return null;
	}

	/** 查询指定id的对象,返回T类型的单个对象 */
	public <T> T findById(Object id, Class<T> clazz) {
		if (isCanOperation()) {
			return mFinalDb.findById(id, clazz);
		}
		return null;
	}

	public boolean saveBindId(Object entity) {
		if (isCanOperation()) {
			// Returns false when the context check fails; otherwise it returns whatever FinalDb
			// reports for the save.
			return mFinalDb.saveBindId(entity);
		}
		return false;
	}

	/** 返回T类型的集合 */
	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy) {
		if (isCanOperation()) {
			return mFinalDb.findAllByWhere(clazz, strWhere, orderBy);
		}
		return null;
	}

	/** 返回T类型的集合 */
	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy, String limit) {
		if (isCanOperation()) {
			return mFinalDb.findAllByWhere(clazz, strWhere, orderBy, limit);
		}
		return null;
	}

	/** 返回T类型的集合 */
	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
		if (isCanOperation()) {
			return mFinalDb.findAllByWhere(clazz, strWhere);
		}
		return null;
	}

	/** 返回指定id的对象 */
	public <T> T findWithOneToManyById(Object id, Class<T> clazz) {
		if (isCanOperation()) {
			return mFinalDb.findWithOneToManyById(id, clazz);
		}
		return null;
	}

	/** 返回typex所指定的一对多关联对象 */
	public <T> T findWithOneToManyById(Object id, Class<T> clazz, Class<?>... typex) {
		if (isCanOperation()) {
			// As with the many-to-one overload, only the one-to-many relations named in typex are
			// requested.
			return mFinalDb.findWithOneToManyById(id, clazz, typex);
		}
		return null;
	}

	/** 返回T类型的集合 */
	public <T> List<T> findAll(Class<T> clazz, String orderBy) {
		if (isCanOperation()) {
			return mFinalDb.findAll(clazz, orderBy);
		}
		return null;
	}

}
