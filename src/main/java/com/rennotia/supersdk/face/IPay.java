package com.rennotia.supersdk.face;

import android.app.Activity;

import com.rennotia.supersdk.callback.YLPayCallBack;
import com.rennotia.supersdk.model.params.PayParams;

/**
 * 渠道支付组件 (type 3)
 */
public interface IPay {

    public void Pay(Activity activity, PayParams payParams, YLPayCallBack payCallBack);
}
