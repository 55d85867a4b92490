/*
 * Reports whether an authorization step succeeded or failed, with no detail.
 */
package com.rennotia.supersdk.callback;

public interface YLAuthCallBack {

    public void onAuthSuccess();

    public void onAuthFailed();
}
