/*
 * Mutable global holding an app id. It is written at run time rather than fixed at compile time.
 */
package com.weldatra.paysdk.common;

public class Constant {
    // 微信 appid，由第三方登录传入
    public static String WXAPPID = "";
}
