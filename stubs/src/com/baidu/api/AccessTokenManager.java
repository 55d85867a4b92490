// Stand-in for the Baidu sign-in SDK (com.baidu.api): keeps the token of the last authorization.
package com.baidu.api;

public class AccessTokenManager {
    private String accessToken = "";

    void setAccessToken(String token) {
        accessToken = token;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
