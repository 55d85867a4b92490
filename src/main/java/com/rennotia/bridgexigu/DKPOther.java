/*
 * Delegates exit and the account and version queries of the IOther interface to DKPSDK. Exit
 * reaches the given callback only when MainSDK signals success. The version, token and user-name
 * getters return MainSDK's values, while getGameId is answered by DKPSDK itself without asking
 * MainSDK.
 */
package com.rennotia.bridgexigu;

import android.content.Context;

import com.rennotia.supersdk.callback.YLExitCallBack;
import com.rennotia.supersdk.face.IOther;

public class DKPOther implements IOther {

    @Override
    public void exit(Context mContext, YLExitCallBack mYDExitCallBack) {
        DKPSDK.getInstance().exit(mContext,mYDExitCallBack);
    }

    @Override
    public String getSDKVersion() {
        return DKPSDK.getInstance().getSDKVersion();
    }


    @Override
    public String getFixSDKVersion() {
        return DKPSDK.getInstance().getFixSDKVersion();
    }

    @Override
    public String getGameId() {
        return DKPSDK.getInstance().getGameId();
    }

    @Override
    public String getUserName() {
        return DKPSDK.getInstance().getUserName();
    }

    @Override
    public String getToken() {
        return DKPSDK.getInstance().getToken();
    }
}
