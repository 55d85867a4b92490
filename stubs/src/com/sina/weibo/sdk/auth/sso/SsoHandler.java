// Stand-in for the Weibo sign-in SDK (com.sina.weibo.sdk): reports cancel unless a test's own call set an account.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    private static String uid;
    private static String accessToken;

    /** Test hook: the account the next authorization reports (null: nobody signed in, it reports cancel). */
    public static void setAccount(String weiboUid, String token) {
        uid = weiboUid;
        accessToken = token;
    }

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(WeiboAuthListener listener) {
        if (uid == null) {
            listener.onCancel();
            return;
        }
        Bundle values = new Bundle();
        values.putString("uid", uid);
        values.putString("access_token", accessToken);
        listener.onComplete(values);
    }

    /**
     * Empty here; the real handler finishes SSO authorization from this result.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
