/*
 * Wraps android.util.Log so that output happens only while the static show flag is true. The flag
 * starts false, so nothing is logged until setShow(true) is called.
 */
package com.weldatra.paysdk.utils;

import android.util.Log;

/**
 * 平台 SDK 日志，MCApi.init 决定是否输出
 */
public class LogUtil2 {
    private static boolean show = false;

    public static void setShow(boolean isShow) {
        show = isShow;
    }

    public static void d(String tag, String msg) {
        if (show) Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        // Despite its name, this writes at error level.
        if (show) Log.e(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (show) Log.w(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        if (show) Log.v(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (show) Log.i(tag, msg);
    }
}
