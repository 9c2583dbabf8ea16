/* Stand-in for afinal's FinalDb (net.tsz.afinal), not served, with the app's added findAllBySql, findBySQL and
   findByConditions: stores annotated beans in SQLite (one table per class, columns from the fields). Values always
   go in as parameters; the where/order clauses the callers pass are used as given. */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.ManyToOne;
import net.tsz.afinal.annotation.sqlite.OneToMany;
import net.tsz.afinal.annotation.sqlite.Property;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;
import net.tsz.afinal.db.sqlite.DbModel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class FinalDb {

    private static final String TAG = "FinalDb";
    private static final Map<String, FinalDb> daoMap = new HashMap<>();

    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private final SQLiteDatabase db;
    private final boolean debug;
    private final Set<String> checkedTables = new HashSet<>();

    private FinalDb(Context context, String dbName, boolean debug, int dbVersion, final DbUpdateListener listener) {
        this.debug = debug;
        this.db = new SQLiteOpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                dbName, null, dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase database) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                if (listener != null) {
                    listener.onUpgrade(database, oldVersion, newVersion);
                } else {
                    dropTables(database);
                }
            }
        }.getWritableDatabase();
    }

    public static FinalDb create(Context context) {
        return create(context, "afinal.db", false, 1, null);
    }

    public static FinalDb create(Context context, boolean isDebug) {
        return create(context, "afinal.db", isDebug, 1, null);
    }

    public static FinalDb create(Context context, String dbName) {
        return create(context, dbName, false, 1, null);
    }

    public static FinalDb create(Context context, String dbName, boolean isDebug) {
        return create(context, dbName, isDebug, 1, null);
    }

    public static synchronized FinalDb create(Context context, String dbName, boolean isDebug, int dbVersion,
                                              DbUpdateListener dbUpdateListener) {
        FinalDb dao = daoMap.get(dbName);
        if (dao == null) {
            dao = new FinalDb(context, dbName, isDebug, dbVersion, dbUpdateListener);
            daoMap.put(dbName, dao);
        }
        return dao;
    }

    private static void dropTables(SQLiteDatabase database) {
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name <> ?",
                new String[]{"table", "sqlite_sequence"});
        List<String> names = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String name : names) {
            if (!name.startsWith("android_")) {
                database.execSQL("DROP TABLE IF EXISTS " + quote(name));
            }
        }
    }

    private void debugSql(String sql) {
        if (debug) {
            Log.d(TAG, sql);
        }
    }

    // ---- table description ----

    private static final class Column {
        final Field field;
        final String name;

        Column(Field field, String name) {
            this.field = field;
            this.name = name;
        }
    }

    private static final class TableInfo {
        String name;
        Column id;
        boolean autoIncrement;
        final List<Column> columns = new ArrayList<>();
        final List<Field> oneToMany = new ArrayList<>();
    }

    private static final Map<Class<?>, TableInfo> tableInfos = new HashMap<>();

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private static boolean isBasic(Class<?> type) {
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                || type == Boolean.class || type == Character.class || Date.class.isAssignableFrom(type);
    }

    static synchronized TableInfo tableOf(Class<?> clazz) {
        TableInfo info = tableInfos.get(clazz);
        if (info != null) {
            return info;
        }
        info = new TableInfo();
        Table table = clazz.getAnnotation(Table.class);
        info.name = table != null && !TextUtils.isEmpty(table.name()) ? table.name() : clazz.getName().replace('.', '_');
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                fields.add(f);
            }
        }
        Field idField = null;
        for (Field f : fields) {
            if (f.getAnnotation(Id.class) != null) {
                idField = f;
                break;
            }
        }
        if (idField == null) {
            for (Field f : fields) {
                if ("id".equals(f.getName()) || "_id".equals(f.getName())) {
                    idField = f;
                    break;
                }
            }
        }
        if (idField == null) {
            throw new IllegalStateException("the class[" + clazz + "]'s idField is not exist");
        }
        idField.setAccessible(true);
        Id idAnnotation = idField.getAnnotation(Id.class);
        info.id = new Column(idField, idAnnotation != null && !TextUtils.isEmpty(idAnnotation.column())
                ? idAnnotation.column() : idField.getName());
        Class<?> idType = idField.getType();
        info.autoIncrement = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
        for (Field f : fields) {
            int mod = f.getModifiers();
            if (f == idField || Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                    || f.getAnnotation(Transient.class) != null) {
                continue;
            }
            f.setAccessible(true);
            if (f.getAnnotation(OneToMany.class) != null) {
                info.oneToMany.add(f);
                continue;
            }
            ManyToOne manyToOne = f.getAnnotation(ManyToOne.class);
            if (manyToOne != null) {
                info.columns.add(new Column(f, TextUtils.isEmpty(manyToOne.column()) ? f.getName() : manyToOne.column()));
                continue;
            }
            if (!isBasic(f.getType())) {
                continue;
            }
            Property property = f.getAnnotation(Property.class);
            info.columns.add(new Column(f, property != null && !TextUtils.isEmpty(property.column())
                    ? property.column() : f.getName()));
        }
        tableInfos.put(clazz, info);
        return info;
    }

    public void checkTableExist(Class<?> clazz) {
        TableInfo info = tableOf(clazz);
        if (checkedTables.contains(info.name)) {
            return;
        }
        boolean existed = tableExists(info.name);
        if (!existed) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(info.name)).append(" ( ")
                    .append(quote(info.id.name))
                    .append(info.autoIncrement ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " TEXT PRIMARY KEY");
            for (Column column : info.columns) {
                sql.append(", ").append(quote(column.name));
            }
            sql.append(" )");
            debugSql(sql.toString());
            db.execSQL(sql.toString());
            Table table = clazz.getAnnotation(Table.class);
            if (table != null && !TextUtils.isEmpty(table.onCreated())) {
                db.execSQL(table.onCreated());
            }
        }
        checkedTables.add(info.name);
    }

    private boolean tableExists(String name) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", name});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    // ---- values ----

    private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        }
    };

    private static Object valueOf(Field field, Object entity) {
        try {
            Object value = field.get(entity);
            if (value == null) {
                return null;
            }
            if (field.getAnnotation(ManyToOne.class) != null) {
                TableInfo target = tableOf(value.getClass());
                return target.id.field.get(value);
            }
            if (value instanceof Date) {
                return DATE_FORMAT.get().format((Date) value);
            }
            if (value instanceof Boolean) {
                return ((Boolean) value) ? 1 : 0;
            }
            return value;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Integer) {
            values.put(column, (Integer) value);
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Float) {
            values.put(column, (Float) value);
        } else if (value instanceof Double) {
            values.put(column, (Double) value);
        } else if (value instanceof Short) {
            values.put(column, (Short) value);
        } else if (value instanceof Byte) {
            values.put(column, (Byte) value);
        } else {
            values.put(column, String.valueOf(value));
        }
    }

    private static ContentValues contentValues(TableInfo info, Object entity, boolean withId) {
        ContentValues values = new ContentValues();
        if (withId) {
            put(values, info.id.name, valueOf(info.id.field, entity));
        }
        for (Column column : info.columns) {
            put(values, column.name, valueOf(column.field, entity));
        }
        return values;
    }

    private static boolean hasId(TableInfo info, Object entity) {
        Object id = valueOf(info.id.field, entity);
        if (id == null) {
            return false;
        }
        if (id instanceof Number) {
            return ((Number) id).longValue() != 0;
        }
        return !TextUtils.isEmpty(String.valueOf(id));
    }

    private static void setField(Field field, Object entity, String text) throws Exception {
        Class<?> type = field.getType();
        if (text == null) {
            if (!type.isPrimitive()) {
                field.set(entity, null);
            }
            return;
        }
        if (type == String.class) {
            field.set(entity, text);
        } else if (type == int.class || type == Integer.class) {
            field.set(entity, (int) Double.parseDouble(text));
        } else if (type == long.class || type == Long.class) {
            field.set(entity, (long) Double.parseDouble(text));
        } else if (type == float.class || type == Float.class) {
            field.set(entity, Float.parseFloat(text));
        } else if (type == double.class || type == Double.class) {
            field.set(entity, Double.parseDouble(text));
        } else if (type == short.class || type == Short.class) {
            field.set(entity, (short) Double.parseDouble(text));
        } else if (type == byte.class || type == Byte.class) {
            field.set(entity, (byte) Double.parseDouble(text));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(entity, "1".equals(text) || Boolean.parseBoolean(text));
        } else if (type == char.class || type == Character.class) {
            field.set(entity, text.isEmpty() ? '\0' : text.charAt(0));
        } else if (Date.class.isAssignableFrom(type)) {
            try {
                Date date = DATE_FORMAT.get().parse(text);
                field.set(entity, type == java.sql.Date.class ? new java.sql.Date(date.getTime()) : date);
            } catch (ParseException e) {
                field.set(entity, null);
            }
        }
    }

    private static <T> T fromCursor(Cursor cursor, Class<T> clazz) {
        try {
            TableInfo info = tableOf(clazz);
            java.lang.reflect.Constructor<T> ctor = clazz.getDeclaredConstructor();
            ctor.setAccessible(true);
            T entity = ctor.newInstance();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String name = cursor.getColumnName(i);
                String text = cursor.isNull(i) ? null : cursor.getString(i);
                if (name.equalsIgnoreCase(info.id.name)) {
                    setField(info.id.field, entity, text);
                    continue;
                }
                for (Column column : info.columns) {
                    if (column.name.equalsIgnoreCase(name) && column.field.getAnnotation(ManyToOne.class) == null) {
                        setField(column.field, entity, text);
                        break;
                    }
                }
            }
            return entity;
        } catch (Exception e) {
            Log.e(TAG, "cannot build " + clazz.getName() + " from a row", e);
            return null;
        }
    }

    private static DbModel modelOf(Cursor cursor) {
        DbModel model = new DbModel();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            model.set(cursor.getColumnName(i), cursor.isNull(i) ? null : cursor.getString(i));
        }
        return model;
    }

    private static String idText(Object id) {
        return id == null ? null : String.valueOf(id);
    }

    // ---- writes ----

    public void save(Object entity) {
        TableInfo info = tableOf(entity.getClass());
        checkTableExist(entity.getClass());
        boolean withId = !info.autoIncrement || hasId(info, entity);
        debugSql("INSERT INTO " + info.name);
        db.insert(quote(info.name), null, contentValues(info, entity, withId));
    }

    public boolean saveBindId(Object entity) {
        TableInfo info = tableOf(entity.getClass());
        checkTableExist(entity.getClass());
        boolean withId = !info.autoIncrement || hasId(info, entity);
        long rowId = db.insert(quote(info.name), null, contentValues(info, entity, withId));
        if (rowId == -1) {
            return false;
        }
        if (info.autoIncrement && !withId) {
            try {
                Class<?> type = info.id.field.getType();
                if (type == int.class || type == Integer.class) {
                    info.id.field.set(entity, (int) rowId);
                } else {
                    info.id.field.set(entity, rowId);
                }
            } catch (IllegalAccessException e) {
                return false;
            }
        }
        return true;
    }

    public void update(Object entity) {
        TableInfo info = tableOf(entity.getClass());
        checkTableExist(entity.getClass());
        db.update(quote(info.name), contentValues(info, entity, false), quote(info.id.name) + " = ?",
                new String[]{idText(valueOf(info.id.field, entity))});
    }

    public void update(Object entity, String strWhere) {
        TableInfo info = tableOf(entity.getClass());
        checkTableExist(entity.getClass());
        db.update(quote(info.name), contentValues(info, entity, false), TextUtils.isEmpty(strWhere) ? null : strWhere, null);
    }

    public void delete(Object entity) {
        TableInfo info = tableOf(entity.getClass());
        checkTableExist(entity.getClass());
        db.delete(quote(info.name), quote(info.id.name) + " = ?", new String[]{idText(valueOf(info.id.field, entity))});
    }

    public void deleteById(Class<?> clazz, Object id) {
        TableInfo info = tableOf(clazz);
        checkTableExist(clazz);
        db.delete(quote(info.name), quote(info.id.name) + " = ?", new String[]{idText(id)});
    }

    public void deleteByWhere(Class<?> clazz, String strWhere) {
        TableInfo info = tableOf(clazz);
        checkTableExist(clazz);
        db.delete(quote(info.name), TextUtils.isEmpty(strWhere) ? null : strWhere, null);
    }

    public void deleteAll(Class<?> clazz) {
        deleteByWhere(clazz, null);
    }

    public void dropTable(Class<?> clazz) {
        TableInfo info = tableOf(clazz);
        db.execSQL("DROP TABLE IF EXISTS " + quote(info.name));
        checkedTables.remove(info.name);
    }

    public void dropDb() {
        dropTables(db);
        checkedTables.clear();
    }

    // ---- reads ----

    private <T> List<T> query(Class<T> clazz, String sql, String[] args) {
        checkTableExist(clazz);
        debugSql(sql);
        List<T> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                T entity = fromCursor(cursor, clazz);
                if (entity != null) {
                    list.add(entity);
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public <T> T findById(Object id, Class<T> clazz) {
        TableInfo info = tableOf(clazz);
        List<T> list = query(clazz, "SELECT * FROM " + quote(info.name) + " WHERE " + quote(info.id.name) + " = ?",
                new String[]{idText(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> T findWithManyToOneById(Object id, Class<T> clazz) {
        T entity = findById(id, clazz);
        if (entity != null) {
            loadManyToOne(id, entity, clazz);
        }
        return entity;
    }

    /**
     * findClass is ignored here and every ManyToOne field is loaded, whereas afinal loads only the
     * fields whose type is among the given classes, or all of them when none is given.
     */
    public <T> T findWithManyToOneById(Object id, Class<T> clazz, Class<?>... findClass) {
        return findWithManyToOneById(id, clazz);
    }

    private <T> void loadManyToOne(Object id, T entity, Class<T> clazz) {
        TableInfo info = tableOf(clazz);
        for (Column column : info.columns) {
            if (column.field.getAnnotation(ManyToOne.class) == null) {
                continue;
            }
            Cursor cursor = db.rawQuery("SELECT " + quote(column.name) + " FROM " + quote(info.name) + " WHERE "
                    + quote(info.id.name) + " = ?", new String[]{idText(id)});
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    Object target = findById(cursor.getString(0), column.field.getType());
                    column.field.set(entity, target);
                }
            } catch (IllegalAccessException e) {
                Log.e(TAG, "cannot set " + column.field, e);
            } finally {
                cursor.close();
            }
        }
    }

    public <T> T findWithOneToManyById(Object id, Class<T> clazz) {
        T entity = findById(id, clazz);
        if (entity == null) {
            return null;
        }
        TableInfo info = tableOf(clazz);
        for (Field field : info.oneToMany) {
            java.lang.reflect.Type type = field.getGenericType();
            if (!(type instanceof java.lang.reflect.ParameterizedType)) {
                continue;
            }
            java.lang.reflect.Type arg = ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()[0];
            if (!(arg instanceof Class)) {
                continue;
            }
            Class<?> many = (Class<?>) arg;
            String manyColumn = field.getAnnotation(OneToMany.class).manyColumn();
            TableInfo manyInfo = tableOf(many);
            List<?> list = query(many, "SELECT * FROM " + quote(manyInfo.name) + " WHERE " + quote(manyColumn) + " = ?",
                    new String[]{idText(id)});
            try {
                field.set(entity, list);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "cannot set " + field, e);
            }
        }
        return entity;
    }

    /**
     * findClass is ignored here and every OneToMany list is loaded, whereas afinal loads only the
     * lists whose element type is among the given classes, or all of them when none is given.
     */
    public <T> T findWithOneToManyById(Object id, Class<T> clazz, Class<?>... findClass) {
        return findWithOneToManyById(id, clazz);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return findAllByWhere(clazz, null, null, null);
    }

    public <T> List<T> findAll(Class<T> clazz, String orderBy) {
        return findAllByWhere(clazz, null, orderBy, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        return findAllByWhere(clazz, strWhere, null, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy) {
        return findAllByWhere(clazz, strWhere, orderBy, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy, String limit) {
        TableInfo info = tableOf(clazz);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(info.name));
        if (!TextUtils.isEmpty(strWhere)) {
            sql.append(" WHERE ").append(strWhere);
        }
        if (!TextUtils.isEmpty(orderBy)) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (!TextUtils.isEmpty(limit)) {
            sql.append(" LIMIT ").append(limit);
        }
        return query(clazz, sql.toString(), null);
    }

    public <T> List<T> findAllBySql(Class<T> clazz, String strSQL) {
        return query(clazz, strSQL, null);
    }

    /** The app's addition: the raw cursor of a query on the class's table (the caller closes it). */
    public <T> Cursor findBySQL(Class<T> clazz, String strSQL) {
        checkTableExist(clazz);
        debugSql(strSQL);
        return db.rawQuery(strSQL, null);
    }

    public DbModel findDbModelBySQL(String strSQL) {
        debugSql(strSQL);
        Cursor cursor = db.rawQuery(strSQL, null);
        try {
            return cursor.moveToNext() ? modelOf(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public List<DbModel> findDbModelListBySQL(String strSQL) {
        debugSql(strSQL);
        List<DbModel> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(strSQL, null);
        try {
            while (cursor.moveToNext()) {
                list.add(modelOf(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public List<DbModel> findByConditions(boolean distinct, String table, String[] columns, String selection,
                                          String[] selectionArgs, String groupBy, String having, String orderBy,
                                          String limit) {
        List<DbModel> list = new ArrayList<>();
        Cursor cursor = db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                list.add(modelOf(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public SQLiteDatabase getDb() {
        return db;
    }
}
