/*
 * Starts a payment by checking the channel and the login token, storing the order and callback on
 * the lazily created singleton, then opening MCChoosePayActivity; later code can read both back
 * through the getters.
 */
package com.weldatra.paysdk.a;

import android.content.Context;
import android.content.Intent;

import com.weldatra.open.OrderInfo;
import com.weldatra.open.PayCallback;
import com.weldatra.open.ToastUtil;
import com.weldatra.paysdk.activity.MCChoosePayActivity;
import com.weldatra.paysdk.utils.Validator;

public class PayManager {

    private static PayManager instance;
    private PayManager() {
    }
    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    private PayCallback callback;
    private OrderInfo orderInfo = null;

    public void pay(Context context, OrderInfo orderInfo, PayCallback callback) {
        // 检查渠道
        if (!ChannelManager.getInstance().hasValidChannel()) {
            ToastUtil.show(context, "渠道信息异常");
            return;
        }

        // These are stored after the channel check but before the login check. A missing token
        // still replaces the previous order and callback, while a bad channel keeps them.
        this.callback = callback;
        this.orderInfo = orderInfo;
        // 检查登陆信息
        if (Validator.isEmpty(UserManager.getInstance().getLoginToken())) {
            ToastUtil.show(context, "用户未登录");
            return;
        }

        Intent intent = new Intent(context, MCChoosePayActivity.class);
        context.startActivity(intent);
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public PayCallback getCallback() {
        return callback;
    }

}
