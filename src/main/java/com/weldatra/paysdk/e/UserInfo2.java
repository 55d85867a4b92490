/*
 * Mutable record of the logged-in user's identity and tokens. LoginRequest.answer writes the
 * token, login token, user name and nickname into the instance held by UserManager, on the
 * request's background thread.
 */
package com.weldatra.paysdk.e;

/**
 * 平台登录用户信息
 */
public class UserInfo2 {
    /**
     * String fields start as empty strings, not null, so getters return non-null values until a
     * setter stores null.
     */
    private String userId = "";
    private String channelId = "";
    private String phone = "";
    private String sessionId = "";
    private String token = "";
    private String loginToken = "";
    private String userName = "";
    private String nickname = "";
    private int age;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Held apart from token: the login reply carries both a "token" field and a "login_token"
     * field, and each setter is fed from its own field.
     */
    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAge() {
        return age;
    }
}
