/*
 * Sends a game role's server name, role name, level and user id in a RoleUploadRequest, and turns
 * the handler's reply codes into "1" or "0" passed to the UploadRoleCallBack.
 */
package com.weldatra.paysdk.a;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.weldatra.open.UploadRoleCallBack;
import com.weldatra.paysdk.f.c.RoleUploadRequest;
import com.weldatra.paysdk.utils.LogUtil2;

public class RoleUploader {

    UploadRoleCallBack callback;
    String appId, userId, serverName, roleName, roleLevel;

    public RoleUploader(String appId, String userId, String serverName, String roleName, String roleLevel,
                        UploadRoleCallBack callback) {


        // A null server name or level is only logged; construction goes ahead and the nulls are
        // stored as given.
        if (serverName == null || roleLevel == null) {
            LogUtil2.d("UploadRole", "fun#uploadRole userId、roleLevel、serverName must be not null" + "\n" + "serverName" + "\t" + serverName + "\n"
                    + "roleName" + "\t" + roleName + "\n" + "roleLevel" + "\t" + roleLevel);
        }

        this.appId = appId;
        this.userId = userId;
        this.serverName = serverName;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.callback = callback;
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Code 102 is reported as "1" and 103 as "0"; any other code is dropped without
            // calling back.
            switch (msg.what) {
                case 102:
                    if (RoleUploader.this.getCallback() != null) {
                        RoleUploader.this.getCallback().onUploadComplete("1");
                    }
                    break;
                case 103:
                    if (RoleUploader.this.getCallback() != null) {
                        RoleUploader.this.getCallback().onUploadComplete("0");
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    public void upload() {
        // The upload only proceeds when the shared UserManager has a non-empty user id, but the
        // request sends the userId passed to the constructor.
        if (UserManager.getInstance().userInfo == null || TextUtils.isEmpty(UserManager.getInstance().userInfo.getUserId())) {
            LogUtil2.log("UploadRole", "请登录");
            return;
        }

        RoleUploadRequest request = new RoleUploadRequest();
        request.setServerName(serverName);
        request.setRoleName(roleName);
        request.setRoleLevel(roleLevel);
        request.setUserId(userId);
        // Hands over the handler whose 102/103 codes drive the callback.
        request.setHandler(handler);
        request.post();
    }

    /**
     * Returns the callback given to the constructor, or null when none was given.
     */
    public UploadRoleCallBack getCallback() {
        if (callback != null) {
            return callback;
        }
        return null;
    }
}
