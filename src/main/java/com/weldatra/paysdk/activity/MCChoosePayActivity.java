/*
 * Payment method screen. On create it reads the pending order from PayManager, shows its name and
 * its amount in yuan, and offers buttons that request an order with pay type "wx" or "zfb". The
 * request answers through handler. what 106 stores the pay callback in ApiCallback and opens
 * MCWapPayActivity with the returned order, and what 107 shows the error text. Backing out reports
 * "-1" to the pay callback and closes the page.
 */
package com.weldatra.paysdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.weldatra.open.ApiCallback;
import com.weldatra.open.OrderInfo;
import com.weldatra.open.PayCallback;
import com.weldatra.open.ToastUtil;
import com.weldatra.paysdk.a.PayManager;
import com.weldatra.paysdk.e.PayOrderInfo2;
import com.weldatra.paysdk.f.c.PayOrderRequest;

import java.math.BigDecimal;

// 选择支付方式页面
public class MCChoosePayActivity extends MCBaseActivity {
    private OrderInfo orderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId("activity_mch_choosepay"));
        // PayManager must already hold an order here, since the next lines read from it.
        orderInfo = PayManager.getInstance().getOrderInfo();
        // 金额单位为分，显示为元
        ((TextView) findViewById(getViewId("tv_goodname"))).setText(orderInfo.getProductName());
        ((TextView) findViewById(getViewId("txt_mch_pay_rmb"))).setText(
                new BigDecimal(orderInfo.getAmount()).movePointLeft(2).toPlainString() + "元");

        findViewById(getViewId("imgbtn_mch_sel_wx")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPayOrder("wx");
            }
        });
        findViewById(getViewId("imgbtn_mch_sel_zfb")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPayOrder("zfb");
            }
        });
        findViewById(getViewId("iv_mch_pay_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消支付
                PayCallback callback = PayManager.getInstance().getCallback();
                // With a null callback nothing is reported, but the page still closes.
                if (callback != null) {
                    callback.callback("-1");
                }
                finish();
            }
        });
    }

    private void requestPayOrder(String payType) {
        // Each tap sends a new request, and its outcome arrives in handler.
        PayOrderRequest request = new PayOrderRequest();
        request.setPayType(payType);
        request.setOrderInfo(orderInfo);
        request.setHandler(handler);
        request.post();
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * messages are handled there and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 106://下单成功，进入支付页面
                    // Stored in ApiCallback so the pay page started next can still reach it after
                    // this activity finishes.
                    ApiCallback.mWFTWapPayCallback = PayManager.getInstance().getCallback();
                    Intent intent = new Intent(MCChoosePayActivity.this, MCWapPayActivity.class);
                    // The cast picks the putExtra overload for the order object's type, and the
                    // pay page reads it under the key WXOrderInfo.
                    intent.putExtra("WXOrderInfo", (PayOrderInfo2) msg.obj);
                    startActivity(intent);
                    // finish removes this page, so going back from the pay page skips it.
                    finish();
                    break;
                case 107://下单失败
                    // For what 107, msg.obj holds the failure text.
                    ToastUtil.show(MCChoosePayActivity.this, (String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };
}
