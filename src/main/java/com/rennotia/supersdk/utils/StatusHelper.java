package com.rennotia.supersdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK接口状态保存 (如 pay_interface_status)
 */
public class StatusHelper {

	private static StatusHelper instance;
	private SharedPreferences sp;

	private StatusHelper(Context context) {
		sp = context.getSharedPreferences("yl_sdk_status", Context.MODE_PRIVATE);
	}

	public static StatusHelper getInstance(Context context) {
		if (context != null || instance == null) {
			instance = new StatusHelper(context);
		}
		return instance;
	}

	public void saveBooleanKey(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}
}
