/*
 * Stores a Weibo OAuth token's uid and access token in its own private preferences file. It
 * rebuilds an Oauth2AccessToken from them through the Weibo SDK's parseAccessToken. saveToken does
 * nothing when given a null context or token.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 保存新浪微博授权信息
 */
public class WeiboTokenHelper {
    private static final String NAME = "mch_weibo_token";

    public static void saveToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        editor.putString("uid", token.getUid());
        editor.putString("access_token", token.getToken());
        // Synchronous write, so a loadToken that follows sees the new values.
        editor.commit();
    }

    public static Oauth2AccessToken loadToken(Context context) {
        // Unlike saveToken, there is no null check, so the context must be non-null. Keys never
        // saved are passed on as empty strings.
        SharedPreferences pref = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        Bundle values = new Bundle();
        values.putString("uid", pref.getString("uid", ""));
        values.putString("access_token", pref.getString("access_token", ""));
        return Oauth2AccessToken.parseAccessToken(values);
    }
}
