/*
 * Asks /pay/query whether an order is paid, sending the order id and the current login token.
 */
package com.weldatra.paysdk.f.c;

import android.os.Message;

import com.weldatra.paysdk.a.UserManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付结果查询: 已支付 what=104，未支付或查询失败 what=105
 */
public class OrderQueryTask extends BaseRequest {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected String path() {
        return "/pay/query";
    }

    @Override
    protected Map<String, String> params() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("order_id", orderId);
        map.put("login_token", UserManager.getInstance().getLoginToken());
        return map;
    }

    @Override
    protected Message answer(JSONObject json) {
        Message msg = new Message();
        // Gives 104 only when status is 1 and pay_status is exactly "paid". Any other reply, or a
        // null json from a failed call, gives 105, so a network error looks the same as unpaid. No
        // obj is set.
        msg.what = json != null && json.optInt("status") == 1 && "paid".equals(json.optString("pay_status")) ? 104 : 105;
        return msg;
    }
}
