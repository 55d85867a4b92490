/*
 * Reads a third-party authorization result from its intent extras and posts it to
 * /user/third_login. On success it saves the user into UserManager and reports a success
 * GPUserResult through SessionManager, which also closes the login dialog. The activity finishes
 * on every path: after the request answers, or at once when the needed extras are empty.
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.weldatra.open.FlagControl;
import com.weldatra.open.GPUserResult;
import com.weldatra.open.ToastUtil;
import com.weldatra.paysdk.a.SessionManager;
import com.weldatra.paysdk.a.UserManager;
import com.weldatra.paysdk.e.LoginResult;
import com.weldatra.paysdk.f.c.LoginRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 接收 ThirdLoginActivity 的授权结果，到平台服务器登录
 */
public class MCControlResActivity extends Activity {

    /**
     * Created on the main thread along with the activity, so the result is applied there. what 1
     * means success, and any other value shows msg.obj as the reason.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                LoginResult result = (LoginResult) msg.obj;
                UserManager.getInstance().userInfo.setUserId(result.getUserId());
                UserManager.getInstance().userInfo.setChannelId(result.getChannelId());
                UserManager.getInstance().userInfo.setPhone(result.getPhone());
                FlagControl.isLogin = true;
                // The user id comes from the response, but the token comes from UserManager.
                SessionManager.getInstance().report(new GPUserResult(1, result.getUserId(),
                        UserManager.getInstance().getToken()));
            } else {
                ToastUtil.show(MCControlResActivity.this, "第三方登录失败：" + msg.obj);
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // A missing bundle makes both type and token empty, and the empty check below turns that
        // into a failure.
        final String type = extras == null ? "" : extras.getString("restype", "");
        String token = extras == null ? "" : extras.getString("accessToken", "");
        // Picks the open id by type: wblogin uses wbuid, qqlogin uses openId, and any other type
        // reuses the token, so wxlogin sends the token as both openid and access_token. extras is
        // only read in the first two branches, which need a non-empty type and therefore a
        // non-null bundle.
        String openId = "wblogin".equals(type) ? extras.getString("wbuid", "")
                : "qqlogin".equals(type) ? extras.getString("openId", "") : token;
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(token)) {
            ToastUtil.show(this, "第三方登录失败");
            finish();
            return;
        }
        // Captured by the anonymous request below, which is why it is final.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("openid", openId);
        params.put("access_token", token);
        LoginRequest request = new LoginRequest() {
            @Override
            protected String path() {
                return "/user/third_login";
            }

            @Override
            protected Map<String, String> params() {
                return params;
            }
        };
        request.setHandler(handler);
        request.post();
    }
}
