package com.telvenex.xiguchannel.common;

/**
 * Result codes passed as actionCode to ActionCallBack by the control classes.
 */
public class ResponseConstants {
    /**
     * @info: 请求成功
     */
    public static final int REQUEST_SUCCESS = 1;
    /**
     * @info: 请求失败
     */
    public static final int REQUEST_FAIL = 2;
    /**
     * @info: 请求取消
     */
    public static final int REQUEST_CANCEL = 3;
}
