package com.rennotia.supersdk.utils;

import android.util.Log;

/**
 * SDK日志输出
 */
public class LogUtil {

	public static final String TAG = "ZalvoFenSDK";

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void debugOut(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
