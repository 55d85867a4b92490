/*
 * Reports payment outcomes: success, cancel, failure, or a still-being-checked state.
 */
package com.rennotia.supersdk.callback;

public interface YLPayCallBack {

    public void onPaySuccess();

    public void onPayCancel();

    public void onPayFailed();

    public void onPayChecking();
}
