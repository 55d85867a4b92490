/*
 * Response base class whose two fields have no setters, so they are filled only by field-name
 * parsing.
 */
package com.telvenex.xiguchannel.bean.response;

/**
 * 服务器返回的公共部分，由Gson按字段名解析：state为"1"表示成功，errcMsg为失败原因
 */
public class ResultWrapper {

    private String state;
    private String errcMsg;

    public String getState() {
        return state;
    }

    public String getErrcMsg() {
        return errcMsg;
    }
}
