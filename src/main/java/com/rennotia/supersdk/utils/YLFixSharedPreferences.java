package com.rennotia.supersdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 热更补丁状态保存 (patch_version_build, patch_path_now ...)
 */
public class YLFixSharedPreferences {

	private static YLFixSharedPreferences instance;
	private SharedPreferences sp;

	private YLFixSharedPreferences(Context context) {
		sp = context.getSharedPreferences("yl_fix_patch", Context.MODE_PRIVATE);
	}

	/**
	 * A null context (getApplicationContext() during attachBaseContext) reuses the last instance.
	 */
	public static YLFixSharedPreferences getInstance(Context context) {
		if (context != null || instance == null) {
			instance = new YLFixSharedPreferences(context);
		}
		return instance;
	}

	/**
	 * @return the stored value, "" when the key is absent
	 */
	public String loadKey(String key) {
		return sp.getString(key, "");
	}

	public void saveKey(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public void removeKey(String key) {
		sp.edit().remove(key).commit();
	}
}
