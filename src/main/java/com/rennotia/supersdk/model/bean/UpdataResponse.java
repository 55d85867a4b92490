package com.rennotia.supersdk.model.bean;

/**
 * Answer of api/checkUpdata. updataStatus "1" means the app must be updated from downloadUrl.
 */
public class UpdataResponse extends ResultWrapper {

    private String updataStatus;
    private String content;
    private String downloadUrl;

    public String getUpdataStatus() {
        return updataStatus;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
