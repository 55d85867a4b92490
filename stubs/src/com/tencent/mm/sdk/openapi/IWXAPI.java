// Stand-in for the WeChat SDK (com.tencent.mm.sdk): the app's API handle.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendAuth;

public interface IWXAPI {
    boolean sendReq(SendAuth.Req req);
}
