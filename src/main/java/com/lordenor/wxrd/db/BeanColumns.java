/*
 * Copies a bean to and from a database row by matching column names to the bean's public instance
 * fields through reflection. toValues builds ContentValues for a chosen list of columns.
 * fromCursor fills the fields from every column of the cursor's current row. Both methods convert
 * types the same way: numbers and text are stored as they are, booleans as 1 or 0, and any other
 * type as Gson JSON. The shared field lookup decides which names count as columns.
 */
package com.lordenor.wxrd.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Copies a bean's public fields to and from table rows, column by column (same names). Fields of
 * other types than numbers, booleans and text are stored as JSON text.
 */
public class BeanColumns {
    private static final Gson GSON = new Gson();

    /**
     * Only the named columns are written, and a name with no public instance field is skipped, so
     * the result can hold fewer entries than there are columns.
     */
    public static ContentValues toValues(Object bean, String[] columns) {
        ContentValues values = new ContentValues();
        for (String column : columns) {
            Field field = field(bean.getClass(), column);
            if (field == null) continue;
            try {
                Object value = field.get(bean);
                Class<?> type = field.getType();
                // A null field becomes SQL NULL whatever its type, and fromCursor skips such
                // columns when reading them back.
                if (value == null) {
                    values.putNull(column);
                } else if (type == int.class || type == Integer.class) {
                    values.put(column, (Integer) value);
                } else if (type == long.class || type == Long.class) {
                    values.put(column, (Long) value);
                } else if (type == float.class || type == Float.class) {
                    values.put(column, (Float) value);
                } else if (type == double.class || type == Double.class) {
                    values.put(column, (Double) value);
                } else if (type == boolean.class || type == Boolean.class) {
                    // Booleans are stored as integers: true is written as 1, and it reads back as
                    // true because fromCursor tests for a nonzero value.
                    values.put(column, ((Boolean) value) ? 1 : 0);
                } else if (type == String.class) {
                    values.put(column, (String) value);
                } else {
                    // Any other type, such as a list, is written as JSON using the field's generic
                    // type, so element types are kept for fromCursor to parse back.
                    values.put(column, GSON.toJson(value, field.getGenericType()));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return values;
    }

    /**
     * Reads only the row the cursor is already on, so the caller must have moved the cursor to a
     * row first. A column with no matching field, or with a NULL value, leaves the field as it
     * was.
     */
    public static void fromCursor(Object bean, Cursor cursor) {
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            Field field = field(bean.getClass(), cursor.getColumnName(i));
            if (field == null || cursor.isNull(i)) continue;
            Class<?> type = field.getType();
            try {
                if (type == int.class || type == Integer.class) {
                    field.set(bean, cursor.getInt(i));
                } else if (type == long.class || type == Long.class) {
                    field.set(bean, cursor.getLong(i));
                } else if (type == float.class || type == Float.class) {
                    field.set(bean, cursor.getFloat(i));
                } else if (type == double.class || type == Double.class) {
                    field.set(bean, cursor.getDouble(i));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(bean, cursor.getInt(i) != 0);
                } else if (type == String.class) {
                    field.set(bean, cursor.getString(i));
                } else {
                    field.set(bean, GSON.fromJson(cursor.getString(i), field.getGenericType()));
                }
            } catch (Exception e) {
                // a value of another shape than the field leaves the field as it was
            }
        }
    }

    /**
     * getField finds public fields, including inherited ones. A static field gives null, so values
     * shared by the whole class are never read or written.
     */
    private static Field field(Class<?> type, String name) {
        try {
            Field field = type.getField(name);
            return Modifier.isStatic(field.getModifiers()) ? null : field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
