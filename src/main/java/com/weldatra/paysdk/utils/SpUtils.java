/*
 * Reads and writes strings in one private preferences file. It always goes through the application
 * context, so any context passed in reaches the same file. Missing keys read as an empty string.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 平台 SDK 的 SharedPreferences 存取
 */
public class SpUtils {
    private static final String NAME = "mch_sdk_sp";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, Context context) {
        return sp(context).getString(key, "");
    }

    public static void putString(String key, String value, Context context) {
        // commit writes to disk synchronously, so calling this on the main thread blocks it until
        // the write finishes.
        sp(context).edit().putString(key, value).commit();
    }
}
