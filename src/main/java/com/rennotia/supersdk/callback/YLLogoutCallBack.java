/*
 * Reports logout success or failure, plus a separate switch event with no data.
 */
package com.rennotia.supersdk.callback;

public interface YLLogoutCallBack {

    public void onLogoutSuccess();

    public void onLogoutFail();

    public void onSwitch();
}
