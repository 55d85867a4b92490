/*
 * Callback for login outcomes: success delivers a UserInfoBean, failure a status string, and
 * cancellation carries nothing.
 */
package com.telvenex.xiguchannel.callback;

import com.telvenex.xiguchannel.bean.UserInfoBean;

public interface LoginCallBack {
    public void loginSuccess(UserInfoBean userInfoBean);
    public void loginFaild(String status);
    public void loginCancel();
}
