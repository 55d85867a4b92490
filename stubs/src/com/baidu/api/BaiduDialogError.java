// Stand-in for the Baidu sign-in SDK (com.baidu.api): a dialog error.
package com.baidu.api;

public class BaiduDialogError extends Exception {
    public BaiduDialogError(String message) {
        super(message);
    }
}
