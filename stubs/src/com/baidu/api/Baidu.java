// Stand-in for the Baidu sign-in SDK (com.baidu.api): reports cancel unless a test's own call set an account.
package com.baidu.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Baidu {
    private static String accountToken;

    private final AccessTokenManager tokenManager = new AccessTokenManager();

    /** Test hook: the token the next authorization reports (null: nobody signed in, it reports cancel). */
    public static void setAccount(String token) {
        accountToken = token;
    }

    /**
     * Both arguments are ignored; the real SDK uses the client id.
     */
    public Baidu(String clientId, Context context) {
    }

    public AccessTokenManager getAccessTokenManager() {
        return tokenManager;
    }

    public void authorize(Activity activity, boolean isForceLogin, boolean isConfirmLogin,
                          BaiduDialog.BaiduDialogListener listener) {
        if (accountToken == null) {
            listener.onCancel();
            return;
        }
        tokenManager.setAccessToken(accountToken);
        listener.onComplete(new Bundle());
    }
}
