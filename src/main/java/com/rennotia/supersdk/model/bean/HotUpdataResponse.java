package com.rennotia.supersdk.model.bean;

/**
 * Answer of api/hotUpdata. updataState "0" means no patch; otherwise the patch zip of
 * superver/sdkver is at downloadUrl with the given md5.
 */
public class HotUpdataResponse extends ResultWrapper {

    private String updataState;
    private String superver;
    private String sdkver;
    private String downloadUrl;
    private String md5;
    private int mandatoryUpdate;

    public String getUpdataState() {
        return updataState;
    }

    public String getSuperver() {
        return superver;
    }

    public String getSdkver() {
        return sdkver;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public int getMandatoryUpdate() {
        return mandatoryUpdate;
    }
}
