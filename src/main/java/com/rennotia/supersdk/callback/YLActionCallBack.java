/*
 * Receives a generic action result: an integer code and untyped data.
 */
package com.rennotia.supersdk.callback;

public interface YLActionCallBack {

    public void onActionResult(int code, Object data);

}
