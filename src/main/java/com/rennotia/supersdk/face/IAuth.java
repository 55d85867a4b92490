package com.rennotia.supersdk.face;

import android.content.Context;

import com.rennotia.supersdk.callback.YLAuthCallBack;

/**
 * 渠道初始化组件 (type 1)
 */
public interface IAuth {

    public void auth(Context context, YLAuthCallBack authCallBack);

    public boolean isAuthed();
}
