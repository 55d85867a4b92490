/*
 * Extends the shared response fields with an order id that has only a getter.
 */
package com.telvenex.xiguchannel.bean.response;

/**
 * 创建订单结果，orderid为服务器生成的订单号
 */
public class DeepCreateResponse extends ResultWrapper {

    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
