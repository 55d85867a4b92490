/*
 * Static flags shared across the SDK. isLogin is set true by both login paths shown, and isStart
 * is set when the login dialog opens.
 */
package com.weldatra.open;

/**
 * SDK 的全局状态开关，退出登录时由 UserManager 复位
 */
public class FlagControl {
    public static boolean flag = true;
    public static boolean isLogin = false;
    public static boolean isStart = false;
    public static boolean isJump = false;
    public static boolean isJump2 = false;
    public static boolean isJumpFromBaseToBase = false;
    public static boolean isFloatingOpen = false;
}
