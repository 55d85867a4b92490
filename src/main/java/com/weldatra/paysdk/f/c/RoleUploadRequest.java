/*
 * Reports a role to /user/role. It sends the server name, role name and level, the user id, the
 * login token and the game id. Only the outcome comes back: what=102 when status is 1, otherwise
 * 103, with no obj.
 */
package com.weldatra.paysdk.f.c;

import android.os.Message;

import com.weldatra.paysdk.a.ChannelManager;
import com.weldatra.paysdk.a.UserManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 角色上报: 成功 what=102，失败 what=103
 */
public class RoleUploadRequest extends BaseRequest {
    private String serverName, roleName, roleLevel, userId;

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    /**
     * The user id is taken from this setter, not from UserManager as PayOrderRequest does, so the
     * caller must supply it.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected String path() {
        return "/user/role";
    }

    @Override
    protected Map<String, String> params() {
        Map<String, String> map = new HashMap<String, String>();
        // Fields never set are null and go out as empty form values.
        map.put("user_id", userId);
        map.put("login_token", UserManager.getInstance().getLoginToken());
        map.put("game_id", ChannelManager.getInstance().getGameId());
        map.put("server_name", serverName);
        map.put("role_name", roleName);
        map.put("role_level", roleLevel);
        return map;
    }

    @Override
    protected Message answer(JSONObject json) {
        Message msg = new Message();
        // A failed call (null json) and a server refusal both give 103.
        msg.what = json != null && json.optInt("status") == 1 ? 102 : 103;
        return msg;
    }
}
