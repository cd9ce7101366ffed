package com.brirevio.weixuetang.util.db;

import android.database.Cursor;

import java.lang.reflect.Field;

/**
 * 把Cursor当前行转换为对象：列名与字段名相同的列赋值给该字段，其余的列忽略
 *
 */
public class CursorUtil {

	public static <T> T fromJson(Cursor cursor, Class<T> clazz) {
		T obj = null;
		try {
			obj = clazz.newInstance();
			Field[] fields = clazz.getDeclaredFields();
			for (Field field : fields) {
				int index = cursor.getColumnIndex(field.getName());
				if (index == -1) {
					continue;
				}
				field.setAccessible(true);
				Class<?> type = field.getType();
				if (cursor.isNull(index) && !type.isPrimitive()) {
					field.set(obj, null);
				} else if (type == int.class || type == Integer.class) {
					field.set(obj, cursor.getInt(index));
				} else if (type == long.class || type == Long.class) {
					field.set(obj, cursor.getLong(index));
				} else if (type == double.class || type == Double.class) {
					field.set(obj, cursor.getDouble(index));
				} else if (type == float.class || type == Float.class) {
					field.set(obj, cursor.getFloat(index));
				} else if (type == short.class || type == Short.class) {
					field.set(obj, cursor.getShort(index));
				} else if (type == String.class) {
					field.set(obj, cursor.getString(index));
				} else if (type == byte[].class) {
					field.set(obj, cursor.getBlob(index));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}
}
