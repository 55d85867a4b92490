/*
 * Holds the logged-in user in one static field shared across the process. isLogin requires both
 * that user and its token to be non-null.
 */
package com.telvenex.xiguchannel.common;

import com.telvenex.xiguchannel.bean.UserInfoBean;

public class UserHelper {
    private static UserInfoBean userInfo = null;

    public static UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfoBean userInfo) {
        UserHelper.userInfo = userInfo;
    }

    public static boolean isLogin() {
        return userInfo != null && userInfo.getToken() != null;
    }
}
