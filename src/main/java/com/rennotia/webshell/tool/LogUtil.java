/*
 * Logging helpers with four level methods and a generic out method. The level methods replace an
 * empty or null message with the text "null", and every method passes the message on to debugOut
 * only when LOG_SWITCH is true.
 */
package com.rennotia.webshell.tool;

import android.text.TextUtils;

/**
 * <p>描        述:Log封装。
 */
public class LogUtil {
    public static final String TAG = "H5SDK";
    /**
     * This compile-time constant gates every call to debugOut in this class.
     */
    public static final boolean LOG_SWITCH = false;

    /**
     * The prefix is passed through as given; only the message is checked for empty or null.
     */
    public static void e(String Prefix, String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "null";
        }
        if (LOG_SWITCH) {
            debugOut(Prefix, msg);
        }
    }

    public static void i(String Prefix, String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "null";
        }
        if (LOG_SWITCH) {
            debugOut(Prefix, msg);
        }
    }

    public static void d(String Prefix, String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "null";
        }
        if (LOG_SWITCH) {
            debugOut(Prefix, msg);
        }
    }

    public static void w(String Prefix, String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "null";
        }
        if (LOG_SWITCH) {
            debugOut(Prefix, msg);
        }
    }

    public static void debugOut(String Prefix, String msg) {
    }

    /**
     * Unlike the level methods, this accepts any object and turns it into text with toString,
     * mapping null to "null"; an empty string passes through unchanged.
     */
    public static void out(String Prefix, Object msg) {
        if (LOG_SWITCH) {
            debugOut(Prefix, msg == null ? "null" : msg.toString());
        }
    }


}
