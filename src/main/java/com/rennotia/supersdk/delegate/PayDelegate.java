/*
 * Starts a payment through an IPay component from ComponentLoader after three gates: a two-second
 * throttle shared across calls, a parameter check by CheckUtil, and the "ylwl" channel. While a
 * payment runs, the boolean pay_interface_status is stored as true through StatusHelper; each
 * terminal callback clears it and resets the throttle before notifying the caller. On other
 * channels the wrapper's onPayCancel runs directly, so the flag is set and then cleared at once.
 */
package com.rennotia.supersdk.delegate;

import android.app.Activity;
import android.text.TextUtils;

import com.rennotia.fixpatch.AntilazyLoad;
import com.rennotia.supersdk.api.ZalvoFenSDK;
import com.rennotia.supersdk.callback.YLPayCallBack;
import com.rennotia.supersdk.constants.ZalvoFenConstants;
import com.rennotia.supersdk.face.IPay;
import com.rennotia.supersdk.manager.ComponentLoader;
import com.rennotia.supersdk.model.params.PayParams;
import com.rennotia.supersdk.utils.CheckUtil;
import com.rennotia.supersdk.utils.StatusHelper;
import com.rennotia.supersdk.utils.YLToastUtil;

public class PayDelegate {

    private static PayDelegate instance = null;

    private IPay payService;

    public static PayDelegate getInstance() {
        if (instance == null) {
            instance = new PayDelegate();
        }
        return instance;
    }

    public PayDelegate() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void init() {
        payService = (IPay) ComponentLoader.getInstance()
                .createComponent(ZalvoFenConstants.TYPE_PAY);

    }

    /**
     * Static, so the throttle spans every PayDelegate instance; -1 lets the next call through
     * unconditionally.
     */
    private static long lastPayTime = -1;

    public void Pay(final Activity activity, final PayParams payParams, final YLPayCallBack callback) {

        // A null component or activity returns without calling the callback at all.
        if (payService == null || activity == null) {
            return;
        }

        // Example: a call at 10000 ms stores that time; a second call at 11500 ms is 1500 ms later
        // and is cancelled, while one at 12000 ms passes. Any result callback resets the value to
        // -1, so a new order can start as soon as the previous one finishes. A call that then
        // fails validation has already stored its time, so a retry within 2000 ms is rejected.
        if (lastPayTime == -1 || System.currentTimeMillis() - lastPayTime >= 2000) {
            lastPayTime = System.currentTimeMillis();
        } else {
            YLToastUtil.showToast("2秒内只能产生一笔订单!", activity);

            if (callback != null) {
                callback.onPayCancel();
            }
            return;
        }

        String message = CheckUtil.checkPayParamsVaild(payParams);
        if (!TextUtils.isEmpty(message)) {
            YLToastUtil.showToast(message, activity);
            if (callback != null) {
                callback.onPayCancel();
            }
            return;
        }

        //标记支付进行中
        StatusHelper.getInstance(activity).saveBooleanKey("pay_interface_status", true);

        // The wrapper is built before the channel check so that both the real payment and the
        // other-channel cancel go through the same flag and throttle reset.
        YLPayCallBack callBack = new YLPayCallBack() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onPaySuccess() {
                StatusHelper.getInstance(activity).saveBooleanKey("pay_interface_status", false);
                lastPayTime = -1;
                if (callback != null) {
                    callback.onPaySuccess();
                }
            }

            @Override
            public void onPayFailed() {
                StatusHelper.getInstance(activity).saveBooleanKey("pay_interface_status", false);
                lastPayTime = -1;
                if (callback != null) {
                    callback.onPayFailed();
                }
            }

            @Override
            public void onPayCancel() {
                StatusHelper.getInstance(activity).saveBooleanKey("pay_interface_status", false);
                lastPayTime = -1;
                if (callback != null) {
                    callback.onPayCancel();
                }
            }

            @Override
            public void onPayChecking() {
                StatusHelper.getInstance(activity).saveBooleanKey("pay_interface_status", false);
                lastPayTime = -1;
                if (callback != null) {
                    callback.onPayChecking();
                }
            }

        };

        if (ZalvoFenSDK.getNextChannel().equals("ylwl")) {

            payService.Pay(activity, payParams, callBack);
        } else {
            callBack.onPayCancel();
        }
    }

}
