// Stand-in for the Weibo sign-in SDK (com.sina.weibo.sdk): the app's key, redirect url and scope.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    /**
     * Arguments are ignored here; the real class keeps them.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
