/*
 * Holds a logged-in user's uid, name and token. uid has no setter here, so it stays null unless it
 * is filled by something other than these methods.
 */
package com.telvenex.xiguchannel.bean;

/**
 * 登录用户信息
 */
public class UserInfoBean {

    private String uid;
    private String username;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
