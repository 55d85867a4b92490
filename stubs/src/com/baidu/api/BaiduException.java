// Stand-in for the Baidu sign-in SDK (com.baidu.api): its error.
package com.baidu.api;

public class BaiduException extends Exception {
    public BaiduException(String message) {
        super(message);
    }
}
