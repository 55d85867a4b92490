// Stand-in for the Weibo sign-in SDK (com.sina.weibo.sdk): the token read from an authorization Bundle.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        if (values == null) {
            return null;
        }
        Oauth2AccessToken t = new Oauth2AccessToken();
        // Unlike the Weibo SDK, which also reads expires_in and refresh_token from the Bundle,
        // this stub keeps only uid and access_token.
        t.uid = values.getString("uid", "");
        t.token = values.getString("access_token", "");
        return t;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token);
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
