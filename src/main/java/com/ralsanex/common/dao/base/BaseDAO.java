/*
 * Persists a model type M to SQLite through reflection: the concrete subclass's type argument
 * supplies the model class, whose public non-static, non-final fields become both the table
 * columns and the values written and read. Construction fixes currentTableName and creates the
 * table, and every later query builds SQL against that name. Writes flatten a model into
 * ContentValues by field name; reads create a fresh model per cursor row and copy matching columns
 * back by lowercased field name. Each method opens its own database handle and closes it before
 * returning.
 */
package com.ralsanex.common.dao.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.ralsanex.common.dao.impl.DAO;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseDAO<M> extends DBHelper implements DAO<M> {

	/**
	 * Set by the constructors before creatTable runs, because table creation and every query read
	 * it.
	 */
	public String	currentTableName;

	public BaseDAO(Context context, int version) {
		super(context, version);
		currentTableName = getTableName();
		creatTable();
	}

	/**
	 * Uses a caller-chosen table name, while the columns still come from the model class found by
	 * getGenericClass.
	 */
	public BaseDAO(Context context, String tableName, int version) {
		super(context, version);
		currentTableName = tableName;
		creatTable();
	}

	/**
	 * Combined with getFields, this keeps only public instance fields that can be written,
	 * including inherited public ones.
	 */
	private boolean fieldsFilter(Field field) {
		return (field != null) && (!Modifier.isStatic(field.getModifiers())) && (!Modifier.isFinal(field.getModifiers()));
	}

	/**
	 * Copies int, long, short, String, float and double fields under their unlowered names; SQLite
	 * matches column names regardless of case, so a field Name fills column name. Other field
	 * types are skipped, and an exception part way through leaves values partly filled.
	 */
	@SuppressWarnings("unchecked")
	private void setContentValue(M model, ContentValues values) {
		try {
			for (Field field:model.getClass().getFields()) {
				if (fieldsFilter(field)) {
					if (field.getType() == int.class) {
						values.put(field.getName(), (Integer) field.get(model));
					} else if (field.getType() == long.class) {
						values.put(field.getName(), (Long) field.get(model));
					} else if (field.getType() == short.class) {
						values.put(field.getName(), (Short) field.get(model));
					} else if (field.getType() == String.class) {
						values.put(field.getName(), (String) field.get(model));
					} else if (field.getType() == float.class) {
						values.put(field.getName(), (Float) field.get(model));
					} else if (field.getType() == double.class) {
						values.put(field.getName(), (Double) field.get(model));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setPropertyValueByType(M model, Field field, Cursor cursor) throws Exception {
		// Columns are looked up by lowercased field name, which is how creatTable names them; a
		// field whose column is absent from the cursor, as with a narrowed select, keeps its
		// current value.
		int columnIndex = cursor.getColumnIndex(field.getName().toLowerCase());
		if (columnIndex < 0) {
			return;
		} else if (field.getType() == int.class) {
			field.set(model, cursor.getInt(columnIndex));
		} else if (field.getType() == long.class) {
			field.set(model, cursor.getLong(columnIndex));
		} else if (field.getType() == short.class) {
			field.set(model, cursor.getShort(columnIndex));
		} else if (field.getType() == float.class) {
			field.set(model, cursor.getFloat(columnIndex));
		} else if (field.getType() == double.class) {
			field.set(model, cursor.getDouble(columnIndex));
		} else if (field.getType() == String.class) {
			field.set(model, cursor.getString(columnIndex));
		}
	}

	/**
	 * Adds a column named by parame, with type VARCHAR(8), to the current table.
	 */
	public void alterTable(String parame) {
		SQLiteDatabase db = this.getWritableDatabase();
		StringBuffer sb = new StringBuffer();
		sb.append("ALTER TABLE ");
		sb.append(currentTableName);
		sb.append(" ADD ");
		sb.append(parame);
		sb.append(" VARCHAR(8)");
		db.execSQL(sb.toString());
		db.close();
	}

	public boolean checkColumnExist(String column) {
		boolean result = false;
		Cursor cursor = null;
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			// LIMIT 0 returns no rows but still carries the column names, which is all
			// getColumnIndex needs.
			cursor = db.rawQuery("SELECT * FROM " + currentTableName + " LIMIT 0", null);
			if (cursor != null && cursor.getColumnIndex(column) != -1) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return result;
	}

	protected synchronized void creatTable() {
		try {
			StringBuffer sbuf = new StringBuffer();
			// The id column always comes first as text primary key, and other columns are declared
			// without a type. For a class User with public int id, String Name and long time, this
			// builds create table if not exists User(id text primary key,name,time);.
			sbuf.append("create table if not exists ").append(currentTableName).append("(id text primary key");
			Field[] allFields = getGenericClass().getFields();
			String name = "";
			for (Field field:allFields) {
				name = field.getName().toLowerCase();
				// A field named id in any case is skipped so the key column is not declared twice.
				if (fieldsFilter(field) && !name.equals("id")) {
					sbuf.append("," + name);
				}
			}
			sbuf.append(");");
			SQLiteDatabase db = getWritableDatabase();
			db.execSQL(sbuf.toString());
			db.close();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void delete(Serializable id) {
		SQLiteDatabase db = getWritableDatabase();
		StringBuffer sbuf = new StringBuffer();
		sbuf.append("DELETE FROM [").append(currentTableName).append("] ");
		sbuf.append("WHERE id= ?");
		// The id is bound in its toString form, so Integer 5 is compared as the text 5.
		db.execSQL(sbuf.toString(), new Object[] {id.toString()});
		db.close();
	}

	@Override
	public boolean deleteAll() {
		StringBuffer deleteSQL = new StringBuffer();
		deleteSQL.append("delete from '");
		SQLiteDatabase db = getWritableDatabase();
		try {
			deleteSQL.append(currentTableName).append("';");
			db.execSQL(deleteSQL.toString());
		} catch (SQLException e) {
			db.close();
			e.printStackTrace();
			return false;
		}
		// Resetting the sqlite_sequence counter sits in its own try so that, if it fails, the rows
		// are already gone and the method still returns true.
		try {
			deleteSQL.delete(0, deleteSQL.toString().length());
			String upSql = "select * from sqlite_sequence;";
			db.execSQL(upSql);
			upSql = deleteSQL.append("update sqlite_sequence set seq=0 where name='").append(currentTableName).append("';").toString();
			db.execSQL(upSql);
		} catch (SQLException e) {
			db.close();
			e.printStackTrace();
		}
		// The catch above may already have closed the handle, so it is closed here only if it is
		// still open.
		if (db.isOpen() == true)
			db.close();
		return true;
	}

	@Override
	public void deleteByParams(Map<String, String> params) {
		StringBuilder builder = new StringBuilder();
		List<Object> args = new ArrayList<Object>();
		builder.append("DELETE FROM [").append(currentTableName).append("] ");
		builder.append("WHERE ");
		for (Map.Entry<String, String> entry:params.entrySet()) {
			builder.append(entry.getKey()).append("=").append("?").append(" AND ");
			args.add(entry.getValue());
		}
		// Each key becomes key=? followed by AND and a space, with values bound in the same order.
		// For {a:1, b:2} the text ends in b=? AND plus a space, and dropping the last four
		// characters removes that AND and its space.
		String deleteSQL = builder.substring(0, builder.length() - 4);
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(deleteSQL, args.toArray());
		db.close();
	}

	@Override
	public void dropTable() {
		SQLiteDatabase db = getWritableDatabase();
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("DROP TABLE IF EXISTS ").append(currentTableName);
		db.execSQL(sBuilder.toString());
		db.close();
	}

	@Override
	public List<M> findAll() {
		SQLiteDatabase db = getReadableDatabase();
		List<M> models = new ArrayList<M>();
		Cursor cursor = db.rawQuery("select * from " + currentTableName, null);
		M model;
		// Rows come back in the order the query yields them, with one new model per row.
		while (cursor.moveToNext()) {
			model = getInstance();
			setProperties(model, cursor);
			models.add(model);
		}
		db.close();
		cursor.close();
		return models;
	}

	public List<M> findAllByDesc() {
		Cursor cursor = null;
		SQLiteDatabase db = getReadableDatabase();
		List<M> models = new ArrayList<M>();
		try {
			cursor = db.rawQuery("select * from " + currentTableName, null);
			M model;
			// Walks from the last row back to the first, so models come out in reverse query
			// order. On an empty result, moveToLast leaves the cursor before the first row and the
			// loop never runs.
			cursor.moveToLast();
			while (!cursor.isBeforeFirst()) {
				model = getInstance();
				setProperties(model, cursor);
				models.add(model);
				cursor.moveToPrevious();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return models;
	}

	@Override
	public M findById(Serializable id) {
		M model = null;
		SQLiteDatabase db = getReadableDatabase();
		// The lowercased table name still matches because SQLite table names ignore case; a
		// missing row leaves model null.
		Cursor cursor = db.rawQuery("select * from " + currentTableName.toLowerCase() + " where id=?", new String[] {id.toString()});
		if (cursor.moveToFirst()) {
			model = getInstance();
			setProperties(model, cursor);
			db.close();
			cursor.close();
		} else {
			cursor.close();
			db.close();
		}
		return model;
	}

	@Override
	public ArrayList<M> findBySpecifiedConditions(String[] values) {
		ArrayList<M> models = new ArrayList<M>();
		SQLiteDatabase db = getReadableDatabase();
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append("select");
		int index = 0;
		// The values are column names joined with commas, so {id, name} gives select id, name from
		// User. Model fields for unselected columns keep their defaults.
		for (String value:values) {
			if (index != 0) {
				sBuffer.append(",");
			}
			sBuffer.append(" " + value);
			index++;
		}
		Cursor cursor = db.rawQuery(sBuffer.append(" from " + currentTableName).toString(), null);
		M model;
		if (cursor != null) {
			while (cursor.moveToNext()) {
				model = getInstance();
				setProperties(model, cursor);
				models.add(model);
			}
		}
		cursor.close();
		db.close();
		return models;
	}

	@Override
	public ArrayList<M> findBySpecifiedValue(Serializable column, Serializable value) {
		ArrayList<M> models = new ArrayList<M>();
		SQLiteDatabase db = getReadableDatabase();
		// Only the value is bound; column goes into the SQL text in its toString form.
		Cursor cursor = db.rawQuery("select * from " + currentTableName.toLowerCase() + " where "
				+ column.toString() + "=?", new String[] {value.toString()});
		M model;
		if (cursor != null) {
			while (cursor.moveToNext()) {
				model = getInstance();
				setProperties(model, cursor);
				models.add(model);
			}
		}
		cursor.close();
		db.close();
		return models;
	}

	protected Class<?> getGenericClass() {
		// Reads the type argument from the runtime class's direct superclass, so class UserDAO
		// extends BaseDAO<User> yields User. When that superclass is not parameterized, the result
		// is null.
		Type type = getClass().getGenericSuperclass();
		Class<?> calzz = null;
		if (type instanceof ParameterizedType) {
			calzz = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
		}
		return calzz;
	}

	protected M getInstance() {
		Class<?> clazz = getGenericClass();
		if (clazz != null) {
			try {
				// Needs a no-argument constructor the caller can reach. On failure, or with no
				// model class, null is returned.
				return (M) clazz.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	protected String getTableName() {
		// The default table name is the model's simple class name, for example User.
		return getGenericClass().getSimpleName();
	}

	@Override
	public void insert(M model) {
		try {
			SQLiteDatabase db = getWritableDatabase();
			ContentValues values = new ContentValues();
			// Every supported field, id included, is written as one row.
			setContentValue(model, values);
			db.insert(currentTableName, null, values);
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void setProperties(M model, Cursor cursor) {
		try {
			for (Field field:model.getClass().getFields()) {
				if (fieldsFilter(field)) {
					field.setAccessible(true);
					setPropertyValueByType(model, field, cursor);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int totleCount() {
		SQLiteDatabase db = getReadableDatabase();
		// Counts rows by selecting only the id column and reading the cursor's row count.
		Cursor cursor = db.rawQuery("select id from " + currentTableName, null);
		int c = 0;
		if (cursor != null) {
			c = cursor.getCount();
		}
		db.close();
		cursor.close();
		return c;
	}

	@Override
	public void update(M model) {
		try {
			SQLiteDatabase db = getWritableDatabase();
			ContentValues values = new ContentValues();
			setContentValue(model, values);
			String id;
			try {
				// The id field is read separately to build the WHERE match. An int id of 5 becomes
				// the string 5, which equals the key stored by insert, because SQLite stores the
				// integer as text in a text column.
				Field field = model.getClass().getField("id");
				field.setAccessible(true);
				id = String.valueOf(field.get(model));
			} catch (Exception e) {
				e.printStackTrace();
				id = "";
			}
			// All supported fields, id included, are written back, so the id column is set to the
			// value it was matched on.
			db.update(currentTableName, values, "id=?", new String[] {id});
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
