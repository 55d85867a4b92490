// Stand-in for the QQ sign-in SDK (com.tencent.tauth): reports cancel unless a test's own call set an account.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

public class Tencent {
    private static String openId;
    private static String accessToken;

    private boolean session;

    /** Test hook: the account the next login reports (null: nobody signed in, login reports cancel). */
    public static void setAccount(String openid, String token) {
        openId = openid;
        accessToken = token;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return session;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (openId == null) {
            listener.onCancel();
            return 0;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("openid", openId);
            json.put("access_token", accessToken);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        session = true;
        listener.onComplete(json);
        return 0;
    }

    public void logout(Context context) {
        session = false;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
