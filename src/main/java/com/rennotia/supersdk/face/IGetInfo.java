package com.rennotia.supersdk.face;

import android.content.Context;

/**
 * 渠道角色信息组件 (type 4)
 */
public interface IGetInfo {

    public void setUserGameRole(Context context, String userName, String serviceId, String serviceName, String rolename, String roleId, int roleLevel);
}
