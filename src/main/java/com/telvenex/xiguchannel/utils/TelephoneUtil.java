/*
 * Gets a device identifier and checks for Honeycomb or newer. The identifier comes from the
 * telephony device id, falling back to ANDROID_ID.
 */
package com.telvenex.xiguchannel.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class TelephoneUtil {

	/**
	 * 设备IMEI；无权限或取不到时用ANDROID_ID代替
	 */
	public static String getIMEI(Context context) {
		String imei = null;
		try {
			// A null manager throws NullPointerException on the next line, and the catch absorbs
			// it, which leads to the fallback.
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId can also return null, and the empty check below handles that the same
			// way as an exception.
			imei = tm.getDeviceId();
		} catch (Exception e) {
			// SecurityException: 没有READ_PHONE_STATE，或系统不再给出IMEI
		}
		if (TextUtils.isEmpty(imei)) {
			imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return imei;
	}

	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
