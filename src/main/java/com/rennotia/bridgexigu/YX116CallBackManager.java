/*
 * Lazily created singleton holding the game's YLLogoutCallBack. DKPSDK.registerLogoutCallBack
 * writes it, and DeepCallBackManager's logout listener reads it on every logout event.
 */
package com.rennotia.bridgexigu;

import com.rennotia.supersdk.callback.YLLogoutCallBack;

public class YX116CallBackManager {

    private static YX116CallBackManager callBackManager;
    /**
     * Null until registration; every reader checks for null before using it.
     */
    private YLLogoutCallBack logoutCallBack;

    public static YX116CallBackManager getIncetance() {
        if (callBackManager == null) {
            callBackManager = new YX116CallBackManager();
        }
        return callBackManager;
    }

    private YX116CallBackManager() {

    }

    public YLLogoutCallBack getYDLogoutCallBack() {
        return logoutCallBack;
    }

    public void setYDLogoutCallBack(YLLogoutCallBack logoutCallBack) {
        this.logoutCallBack = logoutCallBack;
    }


}
