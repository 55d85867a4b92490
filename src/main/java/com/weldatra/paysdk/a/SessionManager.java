/*
 * Singleton that holds the observer and dialog of the login in progress, so any login path can
 * close the dialog and deliver the result.
 */
package com.weldatra.paysdk.a;

import android.app.Dialog;

import com.weldatra.open.GPUserResult;
import com.weldatra.open.IGPUserObsv;

/**
 * 保存正在进行的登录(观察者和登录界面)，第三方登录返回后由此回报结果
 */
public class SessionManager {
    private static SessionManager instance;

    private IGPUserObsv obsv;
    private Dialog loginDialog;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void setLogin(IGPUserObsv obsv, Dialog loginDialog) {
        this.obsv = obsv;
        this.loginDialog = loginDialog;
    }

    // 关闭登录界面并回报结果
    public void report(GPUserResult result) {
        // obsv is copied before clear so the observer still gets this result. Because the session
        // is cleared first, a second report, including one made from inside onFinish, finds no
        // observer.
        IGPUserObsv observer = obsv;
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
        clear();
        if (observer != null) {
            observer.onFinish(result);
        }
    }

    public void clear() {
        obsv = null;
        loginDialog = null;
    }
}
