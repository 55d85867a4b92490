// Stand-in for the Weibo sign-in SDK (com.sina.weibo.sdk): its error.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
