/*
 * Maps the ILogin interface onto DKPSDK. Login and LoginDefault lead to the same MainSDK.login
 * call, and each stores the given callback as the one that login results are reported to. The
 * listener that relays those results is registered in DKPSDK.auth, so auth has to run before any
 * login.
 */
package com.rennotia.bridgexigu;

import android.app.Activity;

import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLLogoutCallBack;
import com.rennotia.supersdk.face.ILogin;

public class DKPLogin implements ILogin {

    @Override
    public void Login(Activity context, YLLoginCallBack kploginCallBack) {
        DKPSDK.getInstance().login(context,kploginCallBack);
    }

    @Override
    public void LoginDefault(Activity activity, YLLoginCallBack loginCallBack) {
        DKPSDK.getInstance().loginDefault(activity,loginCallBack);
    }

    @Override
    public void logoutAccount() {
        DKPSDK.getInstance().logoutAccount();
    }

    @Override
    public void registerLogoutCallBack(YLLogoutCallBack kplogoutCallBack) {
        DKPSDK.getInstance().registerLogoutCallBack(kplogoutCallBack);
    }

    @Override
    public boolean isLogin() {
        return DKPSDK.getInstance().isLogin();
    }
}
