// Stand-in for the WeChat SDK (com.tencent.mm.sdk): WeChat is not installed here, so a request is not sent (cancel).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(SendAuth.Req req) {
                // Always false and sends nothing; the real handle passes requests to WeChat.
                return false;
            }
        };
    }
}
