/*
 * Receives a payment result code. MCChoosePayActivity sends "-1" when the user backs out.
 */
package com.weldatra.open;

/**
 * 支付结果回调："0" 成功，其它为未支付
 */
public interface PayCallback {
    void callback(String errorcode);
}
