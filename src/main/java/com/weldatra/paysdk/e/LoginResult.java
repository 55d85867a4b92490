/*
 * Immutable holder of the user id, channel id and phone that LoginRequest reads from a successful
 * login reply and sends as Message.obj.
 */
package com.weldatra.paysdk.e;

/**
 * 平台登录接口返回的用户标识
 */
public class LoginResult {
    private final String userId;
    private final String channelId;
    private final String phone;

    public LoginResult(String userId, String channelId, String phone) {
        this.userId = userId;
        this.channelId = channelId;
        this.phone = phone;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getPhone() {
        return phone;
    }
}
