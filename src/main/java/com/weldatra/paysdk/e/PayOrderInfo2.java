/*
 * Mutable, serializable holder of the order fields. PayOrderRequest.answer fills it from a
 * successful order reply and sends it as Message.obj with what=106.
 */
package com.weldatra.paysdk.e;

import java.io.Serializable;

/**
 * 平台下单结果：支付方式、支付页面地址、来源页和订单号
 */
public class PayOrderInfo2 implements Serializable {
    /**
     * An explicit id keeps the serialized form's class id fixed instead of computing it from the
     * class shape.
     */
    private static final long serialVersionUID = 1L;

    private String payType;
    private String payUrl;
    private String referer;
    private String orderId;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
