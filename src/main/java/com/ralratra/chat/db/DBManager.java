/*
 * Maps plain Java entity classes to SQLite tables by reflection, through one shared manager
 * created lazily. initDB opens the database through the inner helper. The helper builds a CREATE
 * TABLE statement from each registered class's declared fields and their EIMDaoKeyType roles, and
 * on a version increase it drops and recreates those tables. Inserts read field values
 * reflectively into ContentValues through the matching put overload. Queries map each cursor row
 * back onto a new instance by calling the cursor getter for each field's type and then the field's
 * setter. A separate group of methods adds, counts, reads and deletes log strings in the LogEntity
 * table; initDB must run before any other method, since they all use the database handle it sets.
 */
package com.ralratra.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.ralratra.chat.bean.LogEntity;
import com.ralratra.chat.bean.MessageEntity;
import com.ralratra.chat.bean.PushMessageEntity;
import com.ralsanex.socket.util.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DBManager {

    private static final String TAG = "DBManager";
    // 我的SQLiteHelper
    private MySqLiteHelper mHelper;
    // 数据库
    private SQLiteDatabase db = null;
    // 数据库名称
    private String db_name;

    /**
     * Stored by initDB together with db_name; deleteDataBase needs both to remove the database
     * file.
     */
    private Context mContext;

    // 静态引用
    private volatile static DBManager dbManager = null;

    /**
     * Private so that getInstance is the only way to get the shared manager.
     */
    private DBManager() {
    }

    /**
     * Builds the Cursor getter name for a field type. Primitives use their type name through
     * DBUtils.capitalize, and other types use their simple name. The result is then adjusted to a
     * getter Cursor has: Integer gives getInteger, then getInt; boolean and Boolean give getInt;
     * char and Character give getString; Date gives getLong; String gives getString unchanged.
     */
    private String getColumnMethodName(Class<?> field) {
        String methodName = "get"
                + (field.isPrimitive() ? DBUtils.capitalize(field.getName())
                : field.getSimpleName());
        methodName = "getBoolean".equals(methodName) ? "getInt" : methodName;
        methodName = "getChar".equals(methodName)
                || "getCharacter".equals(methodName) ? "getString" : methodName;

        methodName = "getDate".equals(methodName) ? "getLong" : methodName;
        methodName = "getInteger".equals(methodName) ? "getInt" : methodName;

        return methodName;
    }

    /**
     * get all the records that mapping Class<T>
     *
     * @param <T>
     * @param cursor
     * @param t
     * @return
     */
    private <T> List<T> getEntity(Cursor cursor, Class<T> t) {
        // Each row gets a fresh instance from the class's no-argument constructor. Each readable
        // column is then copied into it through the field's setter.
        List<T> list = new ArrayList<>();
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Field[] fields = t.getDeclaredFields();
                    T obj = t.newInstance();
                    for (Field field : fields) {
                        if (field.isSynthetic()) {// skip synthetic fields
                            continue;
                        }
                        // Fields marked NOT_KEY have no column, because getCreateTableSql leaves
                        // them out, so they are skipped here. Unannotated fields are read.
                        EIMDbKey eimDbKey = null;
                        EIMDaoKeyType eimDaoKeyType = field.getAnnotation(EIMDaoKeyType.class);
                        if (eimDaoKeyType != null) {
                            eimDbKey = eimDaoKeyType.value();
                            if (EIMDbKey.NOT_KEY.equals(eimDbKey)) {
                                continue;
                            }
                        }
                        // getColumnIndex returns -1 for a column absent from the result, e.g. when
                        // only some columns were requested; such fields are skipped and keep their
                        // default value.
                        int columnIndex = cursor.getColumnIndex(field.getName());
                        if (columnIndex == -1) {
                            continue;
                        }
                        // The Cursor getter is invoked by name. For example, an int field calls
                        // getInt(columnIndex) and a String field calls getString(columnIndex).
                        Object val = cursor.getClass()
                                .getMethod(getColumnMethodName(field.getType()), int.class)
                                .invoke(cursor, columnIndex);
                        // Booleans come back as integers, so 0 and 1 become false and true. Any
                        // other number is left as the Integer.
                        if (field.getType() == boolean.class || field.getType() == Boolean.class) {
                            String value = String.valueOf(val);
                            if ("0".equals(value)) {
                                val = false;
                            } else if ("1".equals(value)) {
                                val = true;
                            }
                        }

                        // Chars are stored as text and only the first character is kept. An empty
                        // string throws here, which ends the whole read.
                        if (field.getType() == char.class || field.getType() == Character.class) {
                            val = ((String) val).charAt(0);
                        }

                        // Dates are stored as epoch milliseconds. Zero or a negative value means
                        // no date: 0 gives null, and 1000 gives a Date one second after the epoch.
                        if (field.getType() == Date.class) {
                            long longdate = (Long) val;
                            if (longdate <= 0) {
                                val = null;
                            } else {
                                val = new Date(longdate);
                            }
                        }
                        // The setter is found with getDeclaredMethod, so it must be declared on
                        // the entity class itself and take exactly the field's type. Its name
                        // comes from makeSetterMethodName.
                        obj
                                .getClass()
                                .getDeclaredMethod(makeSetterMethodName(field), field.getType())
                                .invoke(obj, val);
                    }
                    list.add(obj);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed here in every case, so callers must not use it afterwards.
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * Creates the single instance with double-checked locking. The volatile field makes the fully
     * built object visible to other threads.
     */
    public static DBManager getInstance() {
        if (dbManager == null) {
            synchronized (DBManager.class) {
                if (dbManager == null) {
                    dbManager = new DBManager();
                }
            }
        }
        return dbManager;
    }

    /**
     * Maps a primitive to its wrapper class, which the ContentValues.put overloads take. byte,
     * void and any non-primitive give null.
     */
    private Class<?> getObjectType(Class<?> primitiveType) {
        if (primitiveType != null && primitiveType.isPrimitive()) {
            String primitiveTypeName = primitiveType.getName();
            if ("int".equals(primitiveTypeName)) {
                return Integer.class;
            } else if ("short".equals(primitiveTypeName)) {
                return Short.class;
            } else if ("long".equals(primitiveTypeName)) {
                return Long.class;
            } else if ("float".equals(primitiveTypeName)) {
                return Float.class;
            } else if ("double".equals(primitiveTypeName)) {
                return Double.class;
            } else if ("boolean".equals(primitiveTypeName)) {
                return Boolean.class;
            } else if ("char".equals(primitiveTypeName)) {
                return Character.class;
            }
        }
        return null;
    }

    /**
     * find ItemType in the ContentValus.put() method input parameters
     *
     * @param field
     * @param value
     * @return
     */
    private Class<?>[] getParameterTypes(Field field, Object value, Object[] objects) {
        // Picks the ContentValues.put overload for the field, and rewrites objects[1] where the
        // stored form differs. For example, char 'a' becomes put(String, String) with "a", and int
        // becomes put(String, Integer). A Date becomes put(String, Long) with its epoch
        // milliseconds, and null stays null.
        Class<?>[] types = null;
        if (isCharType(field)) {
            objects[1] = String.valueOf(value);
            types = new Class[]{String.class, String.class};
        } else if (field.getType().isPrimitive()) {
            types = new Class[]{String.class, getObjectType(field.getType())};
        } else if (java.util.Date.class.isAssignableFrom(field.getType())) {
            objects[1] = value == null ? null : ((java.util.Date) value).getTime();
            types = new Class[]{String.class, Long.class};
        } else {
            types = new Class[]{String.class, field.getType()};
        }
        return types;
    }

    /**
     * True for primitive char and for any type whose name ends in Character, such as
     * java.lang.Character.
     */
    private boolean isCharType(Field field) {
        String type = field.getType().getName();
        return type.equals("char") || type.endsWith("Character");
    }

    /**
     * Judge the field of  sTable is contained in class clazz
     *
     * @param clazz
     * @param sTable
     * @return boolean
     */
    private boolean isHasField(Class clazz, String... sTable) {
        // Returns true only if every given name is a field declared on clazz itself; an empty
        // array gives true.
        if (sTable == null) {
            return false;
        }
        Field[] fields = clazz.getDeclaredFields();
        List<String> fieldList = new ArrayList<String>();
        for (Field f : fields) {
            fieldList.add(f.getName());
        }
        for (String tableName : sTable) {
            // Names written as SUM(x) or sum(x) are checked by the text inside the parentheses, so
            // "sum(count)" is reduced to "count". Other aggregates must match a field name exactly
            // as written.
            if (tableName.startsWith("SUM") || tableName.startsWith("sum")) {
                tableName = tableName.substring(tableName.indexOf("("))
                        .replace(")", "").replace("(", "");
                if (!fieldList.contains(tableName)) {
                    return false;
                }
                continue;
            }

            if (!fieldList.contains(tableName)) {
                return false;
            }
        }
        return true;
    }

    private boolean isPrimitiveBooleanType(Field field) {
        // Only primitive boolean counts here, so a Boolean field named isRead gets setIsRead.
        boolean flag = false;
        if ("boolean".equals(field.getType().getName())) {
            flag = true;
        }
        return flag;
    }

    private String makeSetterMethodName(Field field) {
        String setterMethodName = "";
        // Examples: primitive boolean isRead gives setRead; xPos, which is lower then upper case,
        // gives setxPos with no capital; name gives setName.
        if (isPrimitiveBooleanType(field) && field.getName().matches("^is[A-Z]{1}.*$")) {
            // is较特别
            setterMethodName = "set" + field.getName().substring(2);
        } else if (field.getName().matches("^[a-z]{1}[A-Z]{1}.*")) {
            // 首字母小写、第二个字母大写
            setterMethodName = "set" + field.getName();
        } else {
            setterMethodName = "set" + DBUtils.capitalize(field.getName());
        }
        return setterMethodName;
    }

    /**
     * put the class property value into ContentValues
     *
     * @param contentValues
     * @param field
     * @param entity
     */
    private void putValues(ContentValues contentValues, Field field,
                           Object entity) {
        // The value is read with field.get, so the field must already be accessible; insert
        // arranges this before calling here.
        Class<?> contentValuesClz = contentValues.getClass();
        try {
            Object[] objects = {field.getName(), field.get(entity)};
            Class<?>[] paramTypes = getParameterTypes(field, field.get(entity), objects);
            Method method = contentValuesClz.getDeclaredMethod("put",
                    paramTypes);
            method.setAccessible(true);
            // objects may have been rewritten by getParameterTypes, so the value passed matches
            // the chosen overload.
            method.invoke(contentValues, objects);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * 关闭数据库
     */
    public void closeDataBase() {
        // Afterwards db is null, so any other call fails until initDB runs again.
        db.close();
        mHelper = null;
        db = null;
    }

    public int deleteByArgs(Class<?> tableName, String whereClause,
                            String[] whereArgs) {
        // Returns the number of rows deleted.
        return db.delete(DBUtils.getTableName(tableName), whereClause,
                whereArgs);
    }

    public boolean deleteDataBase() {
        return mContext.deleteDatabase(db_name);
    }

    public synchronized boolean deleteLog(String ids) {
        // ids is appended directly after IN, so it must be a parenthesised list such as (1,2,3).
        // Returns true when at least one row was removed.
        long result = db.delete(DBUtils.getTableName(LogEntity.class), "id IN " + ids, null);
        return result > 0;
    }

    /**
     * 删除表
     */
    public void deleteTable(Class<?> clazz) {
        db.execSQL("DROP TABLE IF EXISTS " + DBUtils.getTableName(clazz));
    }

    /**
     * 查询数据库表中所有信息
     */
    public <T> List<T> findAll(Class<T> clazz) {
        String tableName = clazz.getSimpleName();
        Cursor cursor = db.query(tableName, null, null, null, null, null, null);
        return getEntity(cursor, clazz);
    }

    public <T> List<T> findByArgs(Class<T> clazz, String selection, String[] selectionArgs, String orderBy, String limit) {
        String tableName = clazz.getSimpleName();
        // limit is a SQLite LIMIT clause such as "10" or "5,10"; null means no limit.
        Cursor cursor = db.query(tableName, null, selection, selectionArgs, null, null, orderBy, limit);
        return getEntity(cursor, clazz);
    }

    /**
     * 查询相应的记录
     *
     * @param clazz
     * @param selection
     * @return
     */
    public <T> T findById(Class<T> clazz, String selection,
                          String[] selectionArgs) {
        String tableName = clazz.getSimpleName();
        Cursor cursor = db.query(tableName, null, selection,
                selectionArgs, null, null, null);
        // An empty result makes get(0) throw IndexOutOfBoundsException; findItemByArgs returns
        // null in that case.
        return getEntity(cursor, clazz).get(0);
    }

    public int findColumnsColumnByArgs(Class clazz, String[] columns,
                                       String selection, String[] selectionArgs) {
        // Columns are checked against the class fields before querying, with sum(x) reduced to x,
        // and a mismatch throws.
        if (columns != null && !isHasField(clazz, columns)) {
            throw new IllegalArgumentException("String[] columns item is not Class<T> class field");
        }

        String tableName = clazz.getSimpleName();
        Cursor cursor = db.query(tableName, columns, selection,
                selectionArgs, null, null, null);
        try {
            // Only the first column of the first row is read, which suits a count or sum query. No
            // rows gives 0.
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
            return 0;
        } finally {
            cursor.close();
        }

    }

    /**
     * 查询相应的记录
     *
     * @param clazz
     * @param columns       table's columns e.g:new String[]{"id","isRed"}
     * @param selection     table's selection e.g:"mboxtype=?"
     * @param selectionArgs table's selectionArgs e.g:new String[]{"inbox"}
     * @return
     */
    public <T> T findItemByArgs(Class<T> clazz, String[] columns,
                                String selection, String[] selectionArgs) {
        if (columns != null && !isHasField(clazz, columns)) {
            throw new IllegalArgumentException("String[] columns item is not Class<T> class field");
        }
        String tableName = clazz.getSimpleName();
        Cursor cursor = db.query(tableName, columns, selection, selectionArgs, null, null, null);
        List<T> item = getEntity(cursor, clazz);
        // Returns the first mapped row, or null when nothing matched or mapping failed on the
        // first row.
        return item == null || item.size() == 0 ? null : item.get(0);
    }

    /**
     * find all records of class Log
     *
     * @return log count
     */
    public synchronized int getLogCount() {
        Cursor cursor = db.rawQuery(
                "SELECT Count(*) FROM  LogEntity", null);
        try {
            // The while returns on its first pass, so it acts as an if. An empty cursor gives 0.
            while (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } finally {
            cursor.close();
        }

    }

    public void initDB(Context context, String dbName, int dbVersion) {
        // Registers the three chat entity classes, so their tables are created when the database
        // is first made.
        initDB(context, dbName, dbVersion, MessageEntity.class, PushMessageEntity.class, LogEntity.class);
    }

    /**
     * 向数据库表中插入数据
     */
    public synchronized long insert(Object entity) {
        // A null entity gives -1, the same value replace returns on failure.
        if (entity == null) {
            return -1;
        }
        long result;
        String tableName = null;
        ContentValues contentValues = null;
        Class<?> clazz = entity.getClass();
        Field[] fields = clazz.getDeclaredFields();
        tableName = DBUtils.getTableName(clazz);
        contentValues = new ContentValues();

        EIMDbKey eimDbKey = null;
        for (Field field : fields) {
            if (field.isSynthetic()) {// skip synthetic fields
                continue;
            }
            // Makes private fields readable for putValues.
            field.setAccessible(true);
            EIMDaoKeyType eimDaoKeyType = field.getAnnotation(EIMDaoKeyType.class);
            if (eimDaoKeyType != null) {
                eimDbKey = eimDaoKeyType.value();
                // An annotated field is written only when it is PRIMARY or UNIQUE, so
                // PRIMARY_AUTOINCREMENT, NOT_INSERT and the other roles are left out of the row.
                // Unannotated fields are always written.
                if (EIMDbKey.PRIMARY.equals(eimDbKey) || EIMDbKey.UNIQUE.equals(eimDbKey)) {
                    putValues(contentValues, field, entity);
                }

            } else {
                putValues(contentValues, field, entity);
            }
        }
        // replace removes any row that clashes on the primary key or the unique constraint, then
        // inserts. Saving an entity again with an existing primary key therefore overwrites it.
        // Returns the new row ID, or -1 on error.
        result = db.replace(tableName, null, contentValues);
        return result;
    }

    /**
     * search top 5 records from DB
     *
     * @return
     */
    public synchronized Map<Integer, String> selectLog() {
        String tableName = DBUtils.getTableName(LogEntity.class);
        int id;
        String log;
        // At most 5 log rows are read, with no ORDER BY, so SQLite decides which ones.
        Cursor cursor = db.query(tableName, new String[]{"id", "log"}, null,
                null, null, null, null, "5");
        Map<Integer, String> map = new HashMap<Integer, String>();
        // The break makes the outer while run once: it handles the first row, and the inner loop
        // handles the rest. An empty cursor gives an empty map.
        while (cursor.moveToFirst()) {
            id = cursor.getInt(cursor.getColumnIndex("id"));
            log = cursor.getString(cursor.getColumnIndex("log"));
            LogUtil.i("select id:" + id + "==" + log);
            map.put(id, log);
            while (cursor.moveToNext()) {
                id = cursor.getInt(cursor.getColumnIndex("id"));
                log = cursor.getString(cursor.getColumnIndex("log"));
                LogUtil.i("select id:" + id + "==" + log);
                map.put(id, log);
            }
            break;
        }
        cursor.close();
        return map;
    }

    /**
     * 更新数据库表中信息
     *
     * @param clazz
     * @param contentValues
     * @param whereClause
     * @param whereArgs
     */
    public int updateByArgs(Class<?> clazz, ContentValues contentValues,
                            String whereClause, String[] whereArgs) {
        String tableName = clazz.getSimpleName();
        // Returns the number of rows changed.
        return db.update(tableName, contentValues, whereClause, whereArgs);
    }

    public void initDB(Context context, String dbName, int dbVersion, Class<?>... clazzs) {
        // getWritableDatabase opens or creates the file and runs onCreate or onUpgrade as the
        // version needs, so the tables exist once this returns.
        mHelper = new MySqLiteHelper(context, dbName, dbVersion, clazzs);
        db = mHelper.getWritableDatabase();
        mContext = context;
        db_name = dbName;
    }

    /***
     * execute an update SQL statement
     *
     * @param clazz
     * @param colunnValue SQL statement to execute
     */
    public void updateByArgs(Class<?> clazz, String colunnValue) {
        // Null or empty SQL is ignored. An SQL error is printed and swallowed, so the caller
        // cannot tell whether the statement ran.
        if (TextUtils.isEmpty(colunnValue)) {
            return;
        }
        try {
            db.execSQL(colunnValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * * 查询相应的记录  eg:findByArgs(MessageEntity.class, new String[]{"mboxtype", "count(null)"}, "mboxtype!=0 and mbox=? group by mboxtype having count>0", new String[]{"缺省"}, "count DESC");
     * * eg:findByArgs(MessageEntity.class, new String[]{"id", "name"}, "selectedItem!=? ", new String[]{"缺省"}, "count DESC");
     *
     * @param clazz         查询的实体类
     * @param columns       table's columns e.g:new String[]{"id","isRed"}
     * @param selection     table's selection e.g:"mboxtype=?"
     * @param selectionArgs table's selectionArgs e.g:new String[]{"inbox"}
     * @param orderBy       order by
     * @return
     */
    public <T> List<T> findByArgs(Class<T> clazz, String[] columns,
                                  String selection, String[] selectionArgs, String orderBy) {

        // Throws IllegalArgumentException before querying if any column name is not a field of
        // clazz.
        if (columns != null && !isHasField(clazz, columns)) {
            throw new IllegalArgumentException("String[] columns item is not Class<T> class field");
        }

        String tableName = clazz.getSimpleName();
        Cursor cursor = db.query(tableName, columns, selection, selectionArgs, null, null, orderBy);
        return getEntity(cursor, clazz);
    }

    public <T> List<T> findByArgs(Class<T> clazz, String rawQuery) {
        if (TextUtils.isEmpty(rawQuery)) {
            // An empty query gives null, while a query that matches no rows gives an empty list.
            return null;
        }
        Cursor cursor = db.rawQuery(rawQuery, null);
        return getEntity(cursor, clazz);
    }

    /**
     * Adds one log line with insert rather than replace, so a clash fails instead of overwriting.
     * Only a positive row ID counts as success.
     */
    public synchronized boolean insert(String log) {

        long result;
        ContentValues contentValues = new ContentValues();
        contentValues.put("log", log);

        result = db.insert(DBUtils.getTableName(LogEntity.class), null,
                contentValues);
        if (result > 0) {
            return true;
        }
        return false;
    }

    /**
     * Inner helper that holds the entity classes whose tables it creates, and drops on upgrade.
     */
    class MySqLiteHelper extends SQLiteOpenHelper {

        /**
         * Set only by the varargs constructor; the other constructor leaves it null, and then no
         * tables are created.
         */
        private Class[] mClazz;
        private static final String TAG = "MySqLiteHelper";

        public MySqLiteHelper(Context context, String dbName,
                              SQLiteDatabase.CursorFactory factory, int version) {
            super(context, dbName, factory, version);
        }

        public MySqLiteHelper(Context context, String dbName, int version, Class... clazzs) {
            this(context, dbName, null, version);
            mClazz = clazzs;
        }

        private void createTable(SQLiteDatabase db) {
            if (mClazz == null || mClazz.length == 0) {
                return;
            }
            for (Class c : mClazz) {
                db.execSQL(getCreateTableSql(c));
            }
        }

        /**
         * Build the CREATE TABLE statement for the given entity class
         *
         * @param clazz
         * @return
         */
        private String getCreateTableSql(Class<?> clazz) {
            StringBuilder result = new StringBuilder();
            String tableName = DBUtils.getTableName(clazz);
            List<String> unionUniqueStr = new ArrayList<String>();
            // Builds "create table if not exists T (" followed by one "name type ...," part per
            // column.
            result.append("create table if not exists ").append(tableName)
                    .append(" (");

            Field[] fields = clazz.getDeclaredFields();

            EIMDbKey eimDbKey = null;
            String fieldName;
            String fieldType;
            for (Field field : fields) {
                if (field.isSynthetic()) {// skip synthetic fields
                    continue;
                }
                fieldName = field.getName();
                fieldType = field.getType().getName();
                EIMDaoKeyType eimDaoKeyType = field.getAnnotation(EIMDaoKeyType.class);

                if (eimDaoKeyType != null) {
                    eimDbKey = eimDaoKeyType.value();
                    if (EIMDbKey.NOT_KEY.equals(eimDbKey)) {
                        continue;
                    }
                    // Each branch appends the field name, the type text from DBUtils.getColumnType
                    // and any key words. Fields marked NONE or AUTOINCREMENT match no branch and
                    // get no column.
                    if (EIMDbKey.PRIMARY.equals(eimDbKey)) {
                        result.append(fieldName)
                                .append(DBUtils.getColumnType(fieldType))
                                .append("PRIMARY KEY , ");
                    } else if (EIMDbKey.PRIMARY_AUTOINCREMENT.equals(eimDbKey)) {
                        result.append(fieldName)
                                .append(DBUtils.getColumnType(fieldType))
                                .append("PRIMARY KEY AUTOINCREMENT , ");
                    } else if (EIMDbKey.UNIQUE.equals(eimDbKey)) {
                        result.append(fieldName)
                                .append(DBUtils.getColumnType(fieldType)).append(", ");
                        // All UNIQUE fields form one combined unique constraint, not one
                        // constraint per column.
                        unionUniqueStr.add(fieldName);
                    } else if (EIMDbKey.NOT_INSERT.equals(eimDbKey)) {
                        result.append(fieldName)
                                .append(DBUtils.getColumnType(fieldType)).append(", ");
                    }
                } else {
                    result.append(fieldName)
                            .append(DBUtils.getColumnType(fieldType)).append(", ");
                }

            }
            if (unionUniqueStr.size() != 0) {
                result.append("unique (");
                for (String unionUnique : unionUniqueStr) {
                    result.append(unionUnique + ",");
                }
                int len = result.length();
                // Swaps the trailing comma for a closing bracket, so "unique (a,b," becomes
                // "unique (a,b), ".
                result.replace(len - 1, len, "), ");
            }

            int len = result.length();
            // Removes the last ", " and closes the column list. For example, id with
            // PRIMARY_AUTOINCREMENT and a plain name give "... (id<type>PRIMARY KEY AUTOINCREMENT
            // , name<type>)".
            result.replace(len - 2, len, ")");

            Log.d(TAG, "the result is " + result.toString());

            return result.toString();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops every registered table and creates it again, so stored rows are lost on each
            // version increase.
            if (newVersion > oldVersion) {
                if (mClazz != null && mClazz.length != 0) {
                    int len = mClazz.length;
                    for (int i = 0; i < len; i++) {
                        db.execSQL("DROP TABLE IF EXISTS  " + DBUtils.getTableName(mClazz[i]));
                    }
                }
                createTable(db);
            }
        }
    }
}
