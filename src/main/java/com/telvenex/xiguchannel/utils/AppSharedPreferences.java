/*
 * Stores string key-value pairs in one private SharedPreferences file, through a single instance
 * tied to the application context.
 */
package com.telvenex.xiguchannel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 渠道的本地存储
 */
public class AppSharedPreferences {

	public static final String OTHER = "OTHER";

	private static final String SP_NAME = "YLChannel_XiGu";

	private static AppSharedPreferences instance;

	private Context mAppContext;
	private SharedPreferences mSp;

	private AppSharedPreferences(Context context) {
		mAppContext = context.getApplicationContext();
		mSp = mAppContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public static AppSharedPreferences getInstance(Context context) {
		// A new instance is made when the application context differs from the one held, otherwise
		// the cached one is returned.
		if (instance == null || instance.mAppContext != context.getApplicationContext()) {
			instance = new AppSharedPreferences(context);
		}
		return instance;
	}

	/**
	 * 没有存过时返回""
	 */
	public String loadKey(String key) {
		return mSp.getString(key, "");
	}

	public void saveKey(String key, String value) {
		// commit writes synchronously, so the caller waits for the disk write; its success result
		// is not checked.
		mSp.edit().putString(key, value).commit();
	}
}
