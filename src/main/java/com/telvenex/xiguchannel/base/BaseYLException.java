/*
 * A checked exception with a message and an optional error code; the code stays 0 when the
 * one-argument constructor is used.
 */
package com.telvenex.xiguchannel.base;

/**
 * 渠道内部的受检异常，可带一个错误码
 */
public class BaseYLException extends Exception {

    private int mCode;

    public BaseYLException(String message) {
        super(message);
    }

    public BaseYLException(int code, String message) {
        super(message);
        mCode = code;
    }
}
