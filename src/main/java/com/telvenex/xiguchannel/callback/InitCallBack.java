/*
 * Callback for initialization: success with no data, or failure with status and message strings.
 */
package com.telvenex.xiguchannel.callback;

public interface InitCallBack {

    void initSuccess();

    void initFaild(String status,String msg);

}
