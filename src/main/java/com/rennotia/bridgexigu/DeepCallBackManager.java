/*
 * Holds one MainSDK LogoutCallBack, which DKPSDK.registerLogoutCallBack hands to
 * MainSDK.setLogoutCallBack. The listener does not capture the game's callback. On each event it
 * reads whatever YX116CallBackManager holds at that moment, so a callback stored later still
 * receives events, and with none stored the event is only logged.
 */
package com.rennotia.bridgexigu;

import android.util.Log;

import com.telvenex.xiguchannel.callback.LogoutCallBack;

public class DeepCallBackManager {

    private static DeepCallBackManager callBackManager;

    private DeepCallBackManager() {

    }

    public static DeepCallBackManager getIncetance() {
        if (callBackManager == null) {
            callBackManager = new DeepCallBackManager();
        }
        return callBackManager;
    }

    /**
     * A replacement set through setLogoutAccountCallBack reaches MainSDK only on the next
     * registerLogoutCallBack, which reads it through the getter.
     */
    private LogoutCallBack logoutAccountCallBack = new LogoutCallBack() {
        @Override
        public void logoutSuccess() {
            Log.i(DKPSDK.TAG, "溪谷-LogoutSuccess");
            if (YX116CallBackManager.getIncetance().getYDLogoutCallBack() != null) {
                YX116CallBackManager.getIncetance().getYDLogoutCallBack().onLogoutSuccess();
            }
        }

        @Override
        public void logoutFaild(String msg) {
            Log.i(DKPSDK.TAG, "溪谷-LogoutFaild-" + msg);
            if (YX116CallBackManager.getIncetance().getYDLogoutCallBack() != null) {
                YX116CallBackManager.getIncetance().getYDLogoutCallBack().onLogoutFail();
            }

        }
    };

    public LogoutCallBack getLogoutAccountCallBack() {
        return logoutAccountCallBack;
    }

    public void setLogoutAccountCallBack(LogoutCallBack logoutAccountCallBack) {
        this.logoutAccountCallBack = logoutAccountCallBack;
    }
}
