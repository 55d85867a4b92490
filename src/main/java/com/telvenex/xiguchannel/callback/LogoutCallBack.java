/*
 * Callback for logout outcomes: either success, or failure with a message string.
 */
package com.telvenex.xiguchannel.callback;

public interface LogoutCallBack {
    void logoutSuccess();
    void logoutFaild(String msg);
}
