package com.rennotia.supersdk.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 配置文件json解析
 */
public class JSONHelper {

	/**
	 * Parses a json object into a map of the given class; every value is kept as its string form.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Map> T parseObject(String json, Class<T> mapClass) throws JSONException {
		JSONObject object = new JSONObject(json);
		T map = newInstance(mapClass);
		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, object.isNull(key) ? null : String.valueOf(object.get(key)));
		}
		return map;
	}

	/**
	 * Parses a json array of objects into a list of beans; each bean field takes the value of the
	 * json key with its name.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> parseCollection(String json, Class<? extends List> listClass, Class<T> beanClass) throws JSONException {
		JSONArray array = new JSONArray(json);
		List<T> list = newInstance(listClass);
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			T bean = newInstance(beanClass);
			for (Field field : beanClass.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || !object.has(field.getName())) {
					continue;
				}
				field.setAccessible(true);
				try {
					Class<?> type = field.getType();
					String name = field.getName();
					if (type == int.class || type == Integer.class) {
						field.set(bean, object.getInt(name));
					} else if (type == long.class || type == Long.class) {
						field.set(bean, object.getLong(name));
					} else if (type == double.class || type == Double.class) {
						field.set(bean, object.getDouble(name));
					} else if (type == boolean.class || type == Boolean.class) {
						field.set(bean, object.getBoolean(name));
					} else {
						field.set(bean, object.getString(name));
					}
				} catch (IllegalAccessException e) {
					throw new JSONException(e.getMessage());
				}
			}
			list.add(bean);
		}
		return list;
	}

	private static <T> T newInstance(Class<T> clazz) throws JSONException {
		try {
			return clazz.newInstance();
		} catch (Exception e) {
			throw new JSONException("cannot create " + clazz.getName());
		}
	}
}
