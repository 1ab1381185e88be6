// Stand-in for the com.json.util JSON helper library (not in the tree): parse(json, type) builds an object of the
// given bean class and fills each of its declared fields from the JSON key of the same name (text values, or numbers
// and booleans where the field has that type); keys without a field and fields without a key are left alone.
package com.json.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

public class JsonUtil {

	public static <T> T parse(String json, Class<T> type) {
		try {
			JSONObject obj = new JSONObject(json);
			T bean = type.newInstance();
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || !obj.has(field.getName()) || obj.isNull(field.getName())) {
					continue;
				}
				field.setAccessible(true);
				Class<?> fieldType = field.getType();
				String name = field.getName();
				if (fieldType == String.class) {
					field.set(bean, obj.getString(name));
				} else if (fieldType == int.class || fieldType == Integer.class) {
					field.set(bean, obj.getInt(name));
				} else if (fieldType == long.class || fieldType == Long.class) {
					field.set(bean, obj.getLong(name));
				} else if (fieldType == double.class || fieldType == Double.class) {
					field.set(bean, obj.getDouble(name));
				} else if (fieldType == boolean.class || fieldType == Boolean.class) {
					field.set(bean, obj.getBoolean(name));
				}
			}
			return bean;
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot parse " + type.getName() + " from " + json, e);
		}
	}
}
