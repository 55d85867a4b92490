/*
 * Holds one static pay-result callback, which a payment page can read after the activity that
 * started it has finished.
 */
package com.weldatra.open;

public class ApiCallback {
    // 网页支付结果回调，进入支付页面前由选择支付页面设置
    public static PayCallback mWFTWapPayCallback;
}
