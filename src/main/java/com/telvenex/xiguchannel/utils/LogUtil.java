/*
 * Sends each log level to its own FileUtil log file and writes null or empty strings as empty
 * text; debugOut discards its input and d(tag, msg) ignores the tag.
 */
package com.telvenex.xiguchannel.utils;

import android.text.TextUtils;

public class LogUtil {

	public final static String TAG = "聚合_溪谷";
	
	public static void debugOut(String string) {
	}

	public static void out(Object obj) {
		// toString is called on obj, so obj must not be null.
		FileUtil.writeCharToLogFile("outData", obj.toString());
	}

	public static void e(String string) {
		FileUtil.writeCharToLogFile("eData", TextUtils.isEmpty(string)?"":string);		
	}

	public static void i(String string) {
		FileUtil.writeCharToLogFile("iData", TextUtils.isEmpty(string)?"":string);
	}
	
	public static void d(String string) {
		FileUtil.writeCharToLogFile("dData", TextUtils.isEmpty(string)?"":string);
	}

	public static void d(String tag, String msg) {
		FileUtil.writeCharToLogFile("dData", TextUtils.isEmpty(msg)?"":msg);
	}

	public static void w(String string) {
		FileUtil.writeCharToLogFile("wData", TextUtils.isEmpty(string)?"":string);
	}

}
