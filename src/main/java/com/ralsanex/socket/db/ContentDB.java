/*
 * Wraps a single FinalDb database behind one process-wide instance that init creates and
 * getInstance returns, and passes each save, update, delete and query straight through to it.
 * Every pass-through first checks the stored context. When that check fails, writes do nothing and
 * reads return null, or false for saveBindId. The class is also FinalDb's update listener. When an
 * existing database is at version 1, onUpgrade adds the columns that version 2 needs, using
 * isExistField to skip columns already present.
 */
package com.ralsanex.socket.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

public class ContentDB implements FinalDb.DbUpdateListener {
    private static final boolean isDebug = false;
    private static final String dbName = "yht.db"; // 数据库名称
    /**
     * Handed to FinalDb.create along with this object as the update listener; onUpgrade only acts
     * when the old version is 1.
     */
    private static final int dbVersion = 2; // 数据库版本
    /**
     * Holds the one instance; stays null until init runs.
     */
    private static ContentDB mContentDB;
    private FinalDb mFinalDb;
    private Context mContext;

    private ContentDB(Context context) {
        mContext = context;
        mFinalDb = FinalDb.create(context, dbName, isDebug, dbVersion, this);
    }

    /**
     * Only the first call builds the instance; later calls keep the first context and ignore the
     * one passed. Must run before getInstance, which returns null until then.
     */
    public static void init(Context context) {
        if (mContentDB == null) {
            mContentDB = new ContentDB(context);
        }
    }

    public synchronized static ContentDB getInstance() {
        return mContentDB;
    }

    /**
     * The context is only assigned in the constructor, so this is false only when init was given a
     * null context.
     */
    private boolean isCanOperation() {
        return mContext != null;
    }

    /**
     * Only an oldVersion of 1 triggers any schema change; other values leave the tables untouched.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 从版本1升级时，用sql给已有的表追加字段
        if (oldVersion == 1) {
            // The Conversation columns are added without an existence check, unlike the
            // IMMessageBaseBean columns below.
            db.execSQL("ALTER TABLE Conversation ADD serviceType text");
            db.execSQL("ALTER TABLE Conversation ADD isblacklist text");
            db.execSQL("ALTER TABLE Conversation ADD isChat text");
            db.execSQL("ALTER TABLE Conversation ADD hid text");
            db.execSQL("ALTER TABLE Conversation ADD city text");
            db.execSQL("ALTER TABLE Conversation ADD phone text");
            db.execSQL("ALTER TABLE Conversation ADD housetype text");
            // Lists every table name so the IMMessageBaseBean columns are added only when that
            // table already exists.
            Cursor query = db.rawQuery("select name from sqlite_master where type='table' order by name", null);
            while (query.moveToNext()) {
                String table_name = query.getString(0);
                if ("IMMessageBaseBean".equals(table_name)) {
                    // Each column is checked separately so an existing msgID or file column is not
                    // added a second time.
                    if (!isExistField(db, "IMMessageBaseBean", "msgID")) {
                        db.execSQL("ALTER TABLE IMMessageBaseBean ADD msgID int");
                    }
                    if (!isExistField(db, "IMMessageBaseBean", "file")) {
                        db.execSQL("ALTER TABLE IMMessageBaseBean ADD file text");
                    }
                }
            }
            if (query != null) {
                query.close();
            }
        }
    }

    // For save single entity
    public void save(Object entity) {
        if (isCanOperation()) {
            mFinalDb.save(entity);
        }
    }

    // For save single entity
    public boolean saveBindId(Object entity) {
        // Returns false without touching the database when isCanOperation fails.
        return isCanOperation() ? mFinalDb.saveBindId(entity) : false;
    }

    // For update single entity
    public void update(Object entity) {
        if (isCanOperation()) {
            mFinalDb.update(entity);
        }
    }

    // For update single entity
    public void update(Object entity, String strWhere) {
        if (isCanOperation()) {
            mFinalDb.update(entity, strWhere);
        }
    }

    // For delete single entity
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

    public <T> T findById(Object id, Class<T> clazz) {
        return isCanOperation() ? mFinalDb.findById(id, clazz) : null;
    }

    public <T> T findWithManyToOneById(Object id, Class<T> clazz) {
        return isCanOperation() ? mFinalDb.findWithManyToOneById(id, clazz) : null;
    }

    public <T> T findWithManyToOneById(Object id, Class<T> clazz, Class<?>... findClass) {
        return isCanOperation() ? mFinalDb.findWithManyToOneById(id, clazz, findClass) : null;
    }

    public <T> T findWithOneToManyById(Object id, Class<T> clazz) {
        return isCanOperation() ? mFinalDb.findWithOneToManyById(id, clazz) : null;
    }

    public <T> T findWithOneToManyById(Object id, Class<T> clazz, Class<?>... findClass) {
        return isCanOperation() ? mFinalDb.findWithOneToManyById(id, clazz, findClass) : null;
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return isCanOperation() ? mFinalDb.findAll(clazz) : null;
    }

    public <T> List<T> findAll(Class<T> clazz, String orderBy) {
        return isCanOperation() ? mFinalDb.findAll(clazz, orderBy) : null;
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        return isCanOperation() ? mFinalDb.findAllByWhere(clazz, strWhere) : null;
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy) {
        return isCanOperation() ? mFinalDb.findAllByWhere(clazz, strWhere, orderBy) : null;
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy, String limit) {
        return isCanOperation() ? mFinalDb.findAllByWhere(clazz, strWhere, orderBy, limit) : null;
    }

    public DbModel findDbModelBySQL(String strSQL) {
        return isCanOperation() ? mFinalDb.findDbModelBySQL(strSQL) : null;
    }

    public List<DbModel> findDbModelListBySQL(String strSQL) {
        return isCanOperation() ? mFinalDb.findDbModelListBySQL(strSQL) : null;
    }

    public <T> List<T> findAllBySql(Class<T> clazz, String sql) {
        return isCanOperation() ? mFinalDb.findAllBySql(clazz, sql) : null;
    }

    public List<DbModel> findByConditions(boolean distinct, String table, String[] columns, String selection,
                                          String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return isCanOperation() ? mFinalDb.findByConditions(distinct, table, columns, selection, selectionArgs, groupBy,
                having, orderBy, limit) : null;
    }

    /**
     * 判断表中是否存在指定字段,升级追加字段时使用
     */
    private boolean isExistField(SQLiteDatabase db, String strTableName, String strFieldName) {
        // Builds a WHERE clause on sqlite_master. For IMMessageBaseBean and msgID it reads name =
        // 'IMMessageBaseBean' AND sql LIKE '%msgID%', which matches when the field name appears
        // anywhere in that table's stored CREATE statement.
        StringBuilder builder = new StringBuilder();
        builder.append("name = '").append(strTableName).append("' AND ").append("sql LIKE '%").append(strFieldName)
                .append("%'");

        Cursor cursor = null;
        try {
            cursor = db.query("sqlite_master", null, builder.toString(), null, null, null, null);
            // Any matching row means the name was found in that table's definition.
            return (cursor.getCount() > 0);
        } catch (Exception exc) {
            // A failed query is reported as the field being absent, so the caller goes on to add
            // the column.
            exc.printStackTrace();
            return false;
        } finally {
            // Runs on every path, including the early returns, so the cursor is always closed.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
