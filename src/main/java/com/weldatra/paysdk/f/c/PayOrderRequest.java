/*
 * Places an order at /pay/order. It sends the pay type, the current user id and login token, the
 * game id, and the product, server and role fields of OrderInfo. A reply with status 1 becomes
 * what=106 with a PayOrderInfo2. Anything else becomes what=107 with a reason string.
 */
package com.weldatra.paysdk.f.c;

import android.os.Message;

import com.weldatra.open.OrderInfo;
import com.weldatra.paysdk.a.ChannelManager;
import com.weldatra.paysdk.a.UserManager;
import com.weldatra.paysdk.e.PayOrderInfo2;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台下单: 成功 what=106，obj 为 PayOrderInfo2；失败 what=107，obj 为原因
 */
public class PayOrderRequest extends BaseRequest {
    private String payType;
    private OrderInfo orderInfo;

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Must be set before post(): params() reads it on the calling thread and would throw on null.
     */
    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    protected String path() {
        return "/pay/order";
    }

    @Override
    protected Map<String, String> params() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pay_type", payType);
        map.put("user_id", UserManager.getInstance().getUserId());
        map.put("login_token", UserManager.getInstance().getLoginToken());
        map.put("game_id", ChannelManager.getInstance().getGameId());
        map.put("product_name", orderInfo.getProductName());
        map.put("product_desc", orderInfo.getProductDesc());
        map.put("amount", String.valueOf(orderInfo.getAmount()));
        // Null values here are sent as empty form values by BaseRequest.encode.
        map.put("extend_info", orderInfo.getExtendInfo());
        map.put("server_name", orderInfo.getServerName());
        map.put("server_id", orderInfo.getGameServerId());
        map.put("role_name", orderInfo.getRoleName());
        return map;
    }

    @Override
    protected Message answer(JSONObject json) {
        Message msg = new Message();
        if (json != null && json.optInt("status") == 1) {
            PayOrderInfo2 info = new PayOrderInfo2();
            // Fields missing from a successful reply become empty strings through optString.
            info.setPayType(json.optString("pay_type"));
            info.setPayUrl(json.optString("pay_url"));
            info.setReferer(json.optString("referer"));
            info.setOrderId(json.optString("order_id"));
            msg.what = 106;
            msg.obj = info;
        } else {
            msg.what = 107;
            // A network or parse failure gives the fixed network-error text. A server refusal
            // gives its "msg" field, or an empty string if there is none.
            msg.obj = json == null ? "网络异常，请稍后重试" : json.optString("msg");
        }
        return msg;
    }
}
