/*
 * Forwards the player's server and role details to an IGetInfo component that ComponentLoader
 * creates in init. Before init, or on any channel other than "ylwl", setUserGameRole does nothing
 * and reports nothing back.
 */
package com.rennotia.supersdk.delegate;

import android.content.Context;

import com.rennotia.fixpatch.AntilazyLoad;
import com.rennotia.supersdk.api.ZalvoFenSDK;
import com.rennotia.supersdk.constants.ZalvoFenConstants;
import com.rennotia.supersdk.face.IGetInfo;
import com.rennotia.supersdk.manager.ComponentLoader;

public class GetInfoDelegate {

    private static GetInfoDelegate instance = null;

    private IGetInfo getInfoService;

    public static GetInfoDelegate getInstance() {
        if (instance == null) {
            instance = new GetInfoDelegate();
        }
        return instance;
    }

    public GetInfoDelegate() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void init() {
        getInfoService = (IGetInfo) ComponentLoader.getInstance().createComponent
                (ZalvoFenConstants.TYPE_GET_INFO);

    }

    public void setUserGameRole(Context context, String userName, String serviceId, String serviceName,
                                String roleName, String roleId, int roleLevel) {
        // The channel is read on every call rather than cached at init, so a later channel change
        // takes effect at once.
        if (getInfoService != null && ZalvoFenSDK.getNextChannel().equals("ylwl")) {
            getInfoService.setUserGameRole(context,userName, serviceId, serviceName,roleName,roleId, roleLevel);
        }
    }
}
