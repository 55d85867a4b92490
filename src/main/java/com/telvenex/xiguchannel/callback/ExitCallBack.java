/*
 * Callback for exit outcomes: either a failure with a message, or success.
 */
package com.telvenex.xiguchannel.callback;

public interface ExitCallBack {
    public void exitFailed(String msg);
    public void exitSuccess();
}
