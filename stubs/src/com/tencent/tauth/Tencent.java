// Stand-in for the QQ sign-in SDK (com.tencent.tauth): reports cancel unless a test's own call set an account.
// One instance per app id keeps its session, as the SDK does, until logout or a new account.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Tencent {
    private static String openId;
    private static String accessToken;
    private static final Map<String, Tencent> instances = new HashMap<>();

    private boolean session;
    private String sessionOpenId;
    private String sessionToken;

    /** Test hook: the account the next login reports (null: nobody signed in, login reports cancel). Ends every session. */
    public static void setAccount(String openid, String token) {
        openId = openid;
        accessToken = token;
        instances.clear();
    }

    public static Tencent createInstance(String appId, Context context) {
        Tencent tencent = instances.get(appId);
        if (tencent == null) {
            tencent = new Tencent();
            instances.put(appId, tencent);
        }
        return tencent;
    }

    public boolean isSessionValid() {
        return session;
    }

    public String getOpenId() {
        return sessionOpenId;
    }

    public String getAccessToken() {
        return sessionToken;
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
        sessionOpenId = openId;
        sessionToken = accessToken;
        listener.onComplete(json);
        return 0;
    }

    public void logout(Context context) {
        session = false;
    }

    /**
     * Always false, and the listener is never called; the real SDK hands the login result to the
     * listener.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
