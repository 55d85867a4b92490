/*
 * Public entry point of the SDK, which delegates to singleton managers. setParams stores channel
 * data in ChannelManager. startlogin registers the observer and dialog with SessionManager before
 * showing the dialog, and pay hands the order to PayManager. It keeps a logout callback and an
 * exit callback for the personal center, and other code reads both through getters. Its other
 * calls post an offline notice, upload role data, show or hide the floating menu, and show an exit
 * confirmation.
 */
package com.weldatra.open;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.View;

import com.weldatra.paysdk.a.ChannelManager;
import com.weldatra.paysdk.a.PayManager;
import com.weldatra.paysdk.a.RoleUploader;
import com.weldatra.paysdk.a.SessionManager;
import com.weldatra.paysdk.a.UserManager;
import com.weldatra.paysdk.dialog.DialogUtil;
import com.weldatra.paysdk.dialog.MCLoginDialog;
import com.weldatra.paysdk.f.c.BaseRequest;
import com.weldatra.paysdk.utils.LogUtil2;
import com.weldatra.paysdk.utils.Validator;
import com.weldatra.paysdk.view.MCFloatingMenu;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台 SDK 对外接口，由 MCApiFactory.getMCApi() 取得
 */
public class MCApi {
    /**
     * Stays null until initLogoutCallback is called.
     */
    private LogoutCallback logoutCallback;
    /**
     * Stays null until initExitFromPersonInfoParams is called.
     */
    private IGPExitObsv personInfoExitObsv;

    /**
     * Package-private, so code outside the package gets an instance only through MCApiFactory.
     */
    MCApi() {
    }

    public void setParams(String clientId, String clientName, String gameId, String gameName, String gameAppid,
                          String signkey, String address) {
        ChannelManager.getInstance().setParams(clientId, clientName, gameId, gameName, gameAppid, signkey, address);
    }

    public Map<String, String> getMap() {
        return ChannelManager.getInstance().getMap();
    }

    public void init(Activity activity, boolean showLog) {
        LogUtil2.setShow(showLog);
    }

    // 打开登录界面
    public void startlogin(Activity activity, IGPUserObsv obsv) {
        MCLoginDialog dialog = new MCLoginDialog(activity);
        // The observer and dialog are registered before show. A result reported by any path,
        // including third-party login in another activity, can then dismiss this dialog and reach
        // obsv.
        SessionManager.getInstance().setLogin(obsv, dialog);
        FlagControl.isStart = true;
        dialog.show();
    }

    public void stopFloating(Context context) {
        MCFloatingMenu.hide();
    }

    // 已登录时显示悬浮球
    public void onResume(Activity activity) {
        // A non-empty login token counts as signed in, so the floating menu comes back each time
        // the host activity resumes after login.
        if (!Validator.isEmpty(UserManager.getInstance().getLoginToken())) {
            MCFloatingMenu.show(activity);
        }
    }

    public void initLogoutCallback(LogoutCallback callback) {
        this.logoutCallback = callback;
    }

    public LogoutCallback getLogoutCallback() {
        return logoutCallback;
    }

    public void initExitFromPersonInfoParams(IGPExitObsv obsv) {
        this.personInfoExitObsv = obsv;
    }

    public IGPExitObsv getPersonInfoExitObsv() {
        return personInfoExitObsv;
    }

    /**
     * Only the confirm button calls obsv with -2. Cancel just dismisses the dialog, so no result
     * is sent.
     */
    public void exitDialog(Activity activity, final IGPExitObsv obsv) {
        DialogUtil.createDialog(activity, "提示", "确定要退出游戏吗？", activity, "确定", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (obsv != null) {
                            obsv.onExitFinish(new GPExitResult(-2));
                        }
                    }
                }).show();
    }

    // 通知平台该账号已下线
    public void offLineAnnounce(Activity activity) {
        // The id and token are captured now, before the request runs, so later changes in
        // UserManager do not change what is sent.
        final String userId = UserManager.getInstance().getUserId();
        final String loginToken = UserManager.getInstance().getLoginToken();
        // An anonymous BaseRequest supplies the path, the params and the answer handling, and post
        // sends it.
        new BaseRequest() {
            @Override
            protected String path() {
                return "/user/offline";
            }

            @Override
            protected Map<String, String> params() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("user_id", userId);
                map.put("login_token", loginToken);
                return map;
            }

            @Override
            protected Message answer(JSONObject json) {
                LogUtil2.d("MCApi", "offline: " + json);
                // The response is only logged, and null is returned as the message.
                return null;
            }
        }.post();
    }

    public void uploadRole(Context context, String gameId, String serverId, String serverName, String roleName,
                           String level, UploadRoleCallBack callBack) {
        // The current user id from UserManager is sent together with the given role data.
        new RoleUploader(gameId, UserManager.getInstance().getUserId(), serverName, roleName, level, callBack).upload();
    }

    public void pay(Activity activity, OrderInfo orderInfo, PayCallback callback) {
        // MCChoosePayActivity later reads the order and callback back from PayManager.
        PayManager.getInstance().pay(activity, orderInfo, callback);
    }
}
