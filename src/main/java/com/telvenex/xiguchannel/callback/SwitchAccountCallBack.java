/*
 * Callback for account switching: success, cancellation, or failure with status and message.
 */
package com.telvenex.xiguchannel.callback;

public interface SwitchAccountCallBack {
    void switchSuccess();

    void switchCancel();

    void switchFaild(String status,String msg);

}
