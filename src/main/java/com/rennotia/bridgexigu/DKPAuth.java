/*
 * Adapts the IAuth interface to DKPSDK: auth starts MainSDK initialization and reports through the
 * given callback, and isAuthed reads MainSDK's flag.
 */
package com.rennotia.bridgexigu;

import android.content.Context;

import com.rennotia.supersdk.callback.YLAuthCallBack;
import com.rennotia.supersdk.face.IAuth;

public class DKPAuth implements IAuth{

    @Override
    public void auth(Context context, YLAuthCallBack kpauthCallBack) {
        DKPSDK.getInstance().auth(context,kpauthCallBack);
    }

    @Override
    public boolean isAuthed() {
        return DKPSDK.getInstance().isAuthed();
    }
}
