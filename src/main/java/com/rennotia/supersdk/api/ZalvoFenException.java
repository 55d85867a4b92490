package com.rennotia.supersdk.api;

/**
 * SDK内部请求等失败时抛出的异常
 */
public class ZalvoFenException extends Exception {

    public ZalvoFenException(String message) {
        super(message);
    }
}
