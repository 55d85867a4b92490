/*
 * Names a resource package's folder, subfolder, file and package, and joins the first three into
 * one relative path.
 */
package com.telvenex.xiguchannel.common;

import java.io.File;

/**
 * YD_RES_URI is joined once at class load, so later reassigning one of its parts leaves it
 * unchanged.
 */
public class FileConstants {

    //文件夹名称
    public static String YD_FOLDER_PATH = "ZalvoFenSDK_XiGuSDK";

    //Log文件夹名
    public static String YD_LOG_PATH = "Log";

    //Res文件夹名
    public static String YD_RES_PATH = "Resource";

    //Res文件名
    public static String YD_RES_NAME = "YLChannel_XiGuRes.apk";

    //Res包名
    public static String YL_RES_PACKAGE_NAME = "com.xigusdk.channelres";

    //YD资源链接
    public static String YD_RES_URI = YD_FOLDER_PATH + File.separator + YD_RES_PATH + File.separator + YD_RES_NAME;

    public static final String RES_MD5_VALUE ="0BD7F590B3F2DB6DCE571114C235EC14";
}
