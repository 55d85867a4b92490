/*
 * Holds the signed-in user's info on a lazily created shared instance. Its getters fall back to an
 * empty string when there is no info, and a confirmed logout resets that info and the FlagControl
 * state.
 */
package com.weldatra.paysdk.a;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.open.FlagControl;
import com.weldatra.open.LogoutCallback;
import com.weldatra.open.MCApiFactory;
import com.weldatra.open.ToastUtil;
import com.weldatra.paysdk.dialog.DialogUtil;
import com.weldatra.paysdk.e.UserInfo2;

public class UserManager{
    private static UserManager instance;

    /**
     * The constructor is public, so instances other than the one from getInstance can exist. Field
     * initializers run first, then userInfo is replaced by a fresh UserInfo2.
     */
    public UserManager(){
        userInfo = new UserInfo2();
        busy = false;
    }

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }

        return instance;
    }

    public UserInfo2 userInfo = null;

    private boolean busy = false;

    // 退出登陆
    public void logout(final Activity activity, final LogoutCallback callback) {
        // The check reads the shared instance, not this one; with no login token it only shows a
        // toast.
        if(TextUtils.isEmpty(getInstance().getLoginToken())){
            ToastUtil.show(activity,"用户未登录");
            return;
        }
        Dialog dialog = DialogUtil.createDialog(activity, "提示", "您确定要退出当前账号吗？",
                activity, "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 调用退出登陆的接口
                        MCApiFactory.getMCApi().offLineAnnounce(activity);

                        // Because userInfo is replaced before the callback runs, the callback
                        // already sees the logged-out user data.
                        UserManager.this.userInfo =  new UserInfo2();
                        //退出登录
                        if (callback != null) {
                            callback.logoutResult("1");
                        }
                        // flag becomes true and the other six flags become false.
                        FlagControl.flag = true;
                        FlagControl.isLogin = false;
                        FlagControl.isStart = false;
                        FlagControl.isJump = false;
                        FlagControl.isJump2 = false;
                        FlagControl.isJumpFromBaseToBase = false;
                        FlagControl.isFloatingOpen = false;
                        ToastUtil.show(activity,"已退出登录");
                    }
                });
        dialog.show();
    }

    public void setSessionId(String sessionId) {
        // A null or empty session id is ignored, keeping the previous one.
        if(this.userInfo != null && !TextUtils.isEmpty(sessionId)){
            this.userInfo.setSessionId(sessionId);
        }
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public String getUserId(){
        // Each getter returns an empty string only when userInfo is null; otherwise it returns
        // whatever UserInfo2 holds, which may itself be null or empty.
        return this.userInfo == null ? "" : this.userInfo.getUserId();
    }

    public String getToken(){
        return this.userInfo == null ? "" : this.userInfo.getToken();
    }
    public String getUserName(){
        return this.userInfo == null ? "" : this.userInfo.getUserName();
    }
    public String getNickname(){
        return this.userInfo == null ? "" : this.userInfo.getNickname();
    }
    public String getChannelId(){
        return this.userInfo == null ? "" : this.userInfo.getChannelId();
    }
    public String getPhone() {
        return this.userInfo == null ? "" : this.userInfo.getPhone();
    }
    public String getAge(){
        // Concatenation with an empty string turns the age into text, so 18 becomes "18".
        return this.userInfo == null ? "" : this.userInfo.getAge()+"";
    }

    public String getLoginToken() {
        return this.userInfo == null ? "" : this.userInfo.getLoginToken();
    }
}
