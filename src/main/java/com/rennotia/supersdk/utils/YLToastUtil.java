package com.rennotia.supersdk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * SDK提示
 */
public class YLToastUtil {

	public static void showToast(String msg, Context context) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * @param duration in milliseconds; above 2000 ms the long toast is used
	 */
	public static void showToast(Context context, String msg, int duration) {
		Toast.makeText(context, msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
