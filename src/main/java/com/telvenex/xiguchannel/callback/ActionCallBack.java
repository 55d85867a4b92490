/*
 * Single-method callback that reports an action's integer result code with an untyped payload.
 */
package com.telvenex.xiguchannel.callback;

public interface ActionCallBack {
    void onActionResult(int code, Object object);
}
