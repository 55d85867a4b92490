/*
 * Passes role details to DKPSDK.setUserGameRole, which sends server, role and level to
 * MainSDK.upRoleMsg and leaves the userName argument unused.
 */
package com.rennotia.bridgexigu;

import android.content.Context;

import com.rennotia.supersdk.face.IGetInfo;

public class DKPGetInfo implements IGetInfo {

    @Override
    public void setUserGameRole(Context context, String userName, String serviceId, String serviceName, String rolename, String roleId, int roleLevel) {
        DKPSDK.getInstance().setUserGameRole(context,userName, serviceId, serviceName, rolename, roleId, roleLevel);
    }
}
