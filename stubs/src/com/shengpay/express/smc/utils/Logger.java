// Stand-in for the Shengpay express SDK's Logger: only e(String), written to the Android log.
package com.shengpay.express.smc.utils;

import android.util.Log;

public class Logger {

	public static void e(String msg) {
		Log.e("SMC", String.valueOf(msg));
	}
}
