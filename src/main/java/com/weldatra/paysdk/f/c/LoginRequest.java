/*
 * Logs in with the account, password and game id at /user/login. A reply with status 1 gives
 * what=1 and a LoginResult. Anything else gives what=2 with the reason text as obj. On success it
 * also stores the tokens and names in UserManager's shared UserInfo2.
 */
package com.weldatra.paysdk.f.c;

import android.os.Message;

import com.weldatra.paysdk.a.ChannelManager;
import com.weldatra.paysdk.a.UserManager;
import com.weldatra.paysdk.e.LoginResult;
import com.weldatra.paysdk.e.UserInfo2;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号登录: 成功 what=1 obj=LoginResult，失败 what=2 obj=原因
 */
public class LoginRequest extends BaseRequest {
    /**
     * Static, so it holds the reason of the latest failed login from any instance. A successful
     * login does not clear it.
     */
    private static String failReason = "";

    private String account;
    private String password;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    // 最近一次登录失败的原因
    public static String getFailReason() {
        return failReason;
    }

    @Override
    protected String path() {
        return "/user/login";
    }

    @Override
    protected Map<String, String> params() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("account", account);
        map.put("password", password);
        map.put("game_id", ChannelManager.getInstance().getGameId());
        return map;
    }

    @Override
    protected Message answer(JSONObject json) {
        Message msg = new Message();
        if (json == null) {
            failReason = "网络异常，请稍后重试";
            msg.what = 2;
        } else if (json.optInt("status") != 1) {
            failReason = json.optString("msg", "登录失败");
            msg.what = 2;
        } else {
            // Mutates the shared user record on the request's background thread, before the
            // success message reaches the handler.
            UserInfo2 info = UserManager.getInstance().userInfo;
            info.setToken(json.optString("token"));
            info.setLoginToken(json.optString("login_token"));
            info.setUserName(json.optString("account"));
            info.setNickname(json.optString("nickname"));
            msg.what = 1;
            msg.obj = new LoginResult(json.optString("user_id"), json.optString("channel_id"),
                    json.optString("phone"));
        }
        // Both failure branches end here, so obj on what=2 always equals the stored failReason.
        if (msg.what == 2) {
            msg.obj = failReason;
        }
        return msg;
    }
}
