/*
 * Passes payment requests to DKPSDK.pay, which compares the order's user name with the logged-in
 * one before calling MainSDK.pay.
 */
package com.rennotia.bridgexigu;

import android.app.Activity;

import com.rennotia.supersdk.callback.YLPayCallBack;
import com.rennotia.supersdk.face.IPay;
import com.rennotia.supersdk.model.params.PayParams;

public class DKPPay implements IPay {

    @Override
    public void Pay(Activity context, PayParams payParams, YLPayCallBack payCallBack) {
        DKPSDK.getInstance().pay(context,payParams,payCallBack);
    }

}
