// Stand-in for xUtils 2 (com.lidroid.xutils): DbUtils, one SQLite table per entity class, key column id.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {
	private final SQLiteDatabase db;

	private DbUtils(SQLiteDatabase db) {
		this.db = db;
	}

	public static DbUtils create(Context context, String dbName) {
		// A new DbUtils on each call, while xUtils returns one shared instance per database name.
		return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
	}

	public <T> List<T> findAll(Class<T> type) throws DbException {
		// Never null here: table() creates a missing table, so an empty list comes back, while
		// xUtils returns null for a missing table.
		return query(type, null, null, null);
	}

	@SuppressWarnings("unchecked")
	public <T> T findFirst(Selector selector) throws DbException {
		List<?> list = query(selector.entityType, selector.where,
				selector.where == null ? null : new String[] { String.valueOf(selector.value) }, "1");
		return list.isEmpty() ? null : (T) list.get(0);
	}

	public void save(Object entity) throws DbException {
		try {
			ContentValues values = new ContentValues();
			Field idField = null;
			for (Field f : columns(entity.getClass())) {
				Object v = f.get(entity);
				if (f.getName().equals("id")) idField = f;
				else if (v == null) values.putNull(f.getName());
				else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
				else if (v instanceof Double || v instanceof Float) values.put(f.getName(), ((Number) v).doubleValue());
				else if (v instanceof Number) values.put(f.getName(), ((Number) v).longValue());
				else values.put(f.getName(), v.toString());
			}
			long id = db.insertOrThrow(table(entity.getClass()), null, values);
			// Writes the new row id back into the entity; xUtils' save leaves it unset, and only
			// saveBindingId fills it.
			if (idField != null) idField.set(entity, idField.getType() == long.class || idField.getType() == Long.class ? (Object) id : (Object) (int) id);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void deleteById(Class<?> type, Object id) throws DbException {
		try {
			db.delete(table(type), "id = ?", new String[] { String.valueOf(id) });
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	private <T> List<T> query(Class<T> type, String where, String[] args, String limit) throws DbException {
		List<T> list = new ArrayList<>();
		try (Cursor c = db.query(table(type), null, where, args, null, null, null, limit)) {
			while (c.moveToNext()) {
				T e = type.getDeclaredConstructor().newInstance();
				for (Field f : columns(type)) {
					int i = c.getColumnIndex(f.getName());
					Class<?> t = f.getType();
					if (i < 0 || c.isNull(i)) continue;
					if (t == int.class || t == Integer.class) f.set(e, c.getInt(i));
					else if (t == long.class || t == Long.class) f.set(e, c.getLong(i));
					else if (t == double.class || t == Double.class) f.set(e, c.getDouble(i));
					else if (t == float.class || t == Float.class) f.set(e, c.getFloat(i));
					else if (t == boolean.class || t == Boolean.class) f.set(e, c.getInt(i) != 0);
					else f.set(e, c.getString(i));
				}
				list.add(e);
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
		return list;
	}

	/** The table of type, created when missing: id INTEGER PRIMARY KEY AUTOINCREMENT plus a column per field. */
	private String table(Class<?> type) {
		String name = type.getName().replace('.', '_');
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field f : columns(type)) {
			Class<?> t = f.getType();
			if (f.getName().equals("id")) continue;
			sql.append(", ").append(f.getName()).append(t == double.class || t == float.class || t == Double.class || t == Float.class ? " REAL"
					: t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class ? " INTEGER" : " TEXT");
		}
		db.execSQL(sql.append(")").toString());
		return name;
	}

	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<>();
		for (Field f : type.getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
			f.setAccessible(true);
			fields.add(f);
		}
		return fields;
	}
}
