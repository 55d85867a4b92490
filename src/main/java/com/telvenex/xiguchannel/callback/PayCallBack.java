/*
 * Callback with four payment outcomes, none of which carries data: success, failure, cancellation
 * and checking.
 */
package com.telvenex.xiguchannel.callback;

public interface PayCallBack {
    public void paySuccess();
    public void payFail();
    public void payCancel();
    public void payChecking();
}
