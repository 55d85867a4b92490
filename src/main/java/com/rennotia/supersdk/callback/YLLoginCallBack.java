/*
 * Reports a login outcome; only success delivers a UserInfo, while failure and cancel carry
 * nothing.
 */
package com.rennotia.supersdk.callback;

import com.rennotia.supersdk.model.params.UserInfo;

public interface YLLoginCallBack {

    public void onLoginSuccess(UserInfo userInfo);

    public void onLoginFailed();

    public void onLoginCanceled();

}
