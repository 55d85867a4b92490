/*
 * Wraps an ILogin component from ComponentLoader and gates login success on the channel. Login
 * hands the component a wrapper callback: failure and cancel pass straight to the caller, while a
 * success is forwarded only when the channel is "ylwl" and otherwise becomes onLoginFailed, with
 * the UserInfo dropped. Every method is a no-op, or returns false, until init has produced the
 * component.
 */
package com.rennotia.supersdk.delegate;

import android.app.Activity;

import com.rennotia.fixpatch.AntilazyLoad;
import com.rennotia.supersdk.api.ZalvoFenSDK;
import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLLogoutCallBack;
import com.rennotia.supersdk.constants.ZalvoFenConstants;
import com.rennotia.supersdk.face.ILogin;
import com.rennotia.supersdk.manager.ComponentLoader;
import com.rennotia.supersdk.model.params.UserInfo;

public class LoginDelegate {

    private static LoginDelegate instance = null;

    private ILogin loginService;
    

    public static LoginDelegate getInstance() {
        if (instance == null) {
            instance = new LoginDelegate();
        }
        return instance;
    }

    public LoginDelegate() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void init() {
        loginService = (ILogin) ComponentLoader.getInstance().createComponent(ZalvoFenConstants.TYPE_LOGIN);
    }

    /**
     * With no component the caller's callback is never invoked, so a caller waiting on it gets no
     * answer.
     */
    public void Login(Activity activity, final YLLoginCallBack callback) {

        if (loginService != null) {
            YLLoginCallBack callBack = new YLLoginCallBack() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(AntilazyLoad.class);
                    }
                }

                @Override
                public void onLoginSuccess(UserInfo userInfo) {
                    // The channel is checked when the result arrives, not when Login is called.
                    if (ZalvoFenSDK.getNextChannel().equals("ylwl")) {
                        callback.onLoginSuccess(userInfo);
                    } else {
                        callback.onLoginFailed();
                    }
                }

                @Override
                public void onLoginFailed() {
                    callback.onLoginFailed();
                }

                @Override
                public void onLoginCanceled() {
                    callback.onLoginCanceled();
                }

            };
            loginService.Login(activity, callBack);
        }

    }

    public boolean isLogin() {

        if (loginService == null) {
            return false;
        } else {
            return loginService.isLogin();
        }

    }

    /**
     * Logout and registerLogoutCallBack are silently ignored before init, so a callback registered
     * too early is never attached.
     */
    public void logoutAccount() {
        if (loginService != null) {
            loginService.logoutAccount();
        }
    }

    public void registerLogoutCallBack(YLLogoutCallBack logoutCallBack) {
        if (loginService != null) {
            loginService.registerLogoutCallBack(logoutCallBack);
        }
    }
}
