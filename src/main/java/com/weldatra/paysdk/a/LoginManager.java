/*
 * Logs in with the account and password saved in SpUtils. The reply reaches a Handler, which fills
 * the shared UserManager user info and then tells the LoginCallback whether login worked.
 */
package com.weldatra.paysdk.a;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.e.LoginResult;
import com.weldatra.paysdk.f.c.LoginRequest;
import com.weldatra.paysdk.utils.SpUtils;

public class LoginManager {
    private Context context;
    private LoginCallback callback;

    public LoginManager(Context context) {
        this.context = context;
    }

    public void login(LoginCallback callback) {
        // Stored for the later reply; a second login before that reply arrives replaces it.
        this.callback = callback;

        LoginRequest request = new LoginRequest();
        request.setAccount(SpUtils.getString("account", context));
        request.setPassword(SpUtils.getString("password", context));

        request.setHandler(handler);
        request.post();

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 1 is success: obj is cast to LoginResult, and its user id, channel id and phone
            // are copied before the callback gets true. Code 2 reports false, and other codes are
            // ignored.
            switch (msg.what) {
                case 1:
                    LoginResult result = (LoginResult) msg.obj;
                    UserManager.getInstance().userInfo.setUserId(result.getUserId());
                    UserManager.getInstance().userInfo.setChannelId(result.getChannelId());
                    UserManager.getInstance().userInfo.setPhone(result.getPhone());

                    if (callback != null)
                        callback.onLoginResult(true);

                    break;
                case 2:
                    if (callback != null)
                        callback.onLoginResult(false);

                    break;
                default:
                    break;
            }
        }
    };

    public interface LoginCallback {
        void onLoginResult(boolean successful);
    }
}
