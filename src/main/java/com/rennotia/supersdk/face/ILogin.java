package com.rennotia.supersdk.face;

import android.app.Activity;

import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLLogoutCallBack;

/**
 * 渠道登录组件 (type 2)
 */
public interface ILogin {

    public void Login(Activity activity, YLLoginCallBack loginCallBack);

    public void LoginDefault(Activity activity, YLLoginCallBack loginCallBack);

    public void logoutAccount();

    public void registerLogoutCallBack(YLLogoutCallBack logoutCallBack);

    public boolean isLogin();
}
