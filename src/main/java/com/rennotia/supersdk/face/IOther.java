package com.rennotia.supersdk.face;

import android.content.Context;

import com.rennotia.supersdk.callback.YLExitCallBack;

/**
 * 渠道其他功能组件 (type 6)
 */
public interface IOther {

    public void exit(Context mContext, YLExitCallBack exitCallBack);

    public String getSDKVersion();

    public String getFixSDKVersion();

    public String getGameId();

    public String getUserName();

    public String getToken();
}
