package com.rennotia.supersdk.model.params;

/**
 * 登录成功后返回给游戏的用户信息
 */
public class UserInfo {

    private String userId;
    private String userName;
    private String token;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
