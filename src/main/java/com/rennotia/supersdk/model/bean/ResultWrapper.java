package com.rennotia.supersdk.model.bean;

/**
 * Common part of every gateway answer: state "1" is success, message tells why otherwise.
 */
public class ResultWrapper {

    private String state;
    private String message;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
