/*
 * Mutable process-wide channel settings, plus the two screen orientation codes.
 */
package com.telvenex.xiguchannel.common;

public class YDContants {

    public static String DEEP_CHANNEL ="XiGuWL";//渠道标识
    public static String PID; //父游戏
    public static String PKEY; //传入包名
    /**
     * SCREEN_LAND is declared below but is a compile-time constant, so this starts as 1, not 0.
     */
    public static int SCREEN_TYPE = YDContants.SCREEN_LAND;//设置横竖屏
    public static boolean FULL_SCREEN = true; //是否全屏
    public static boolean SWITCH_FUNCTION =true;//是否有开关

    public static String INTRODUCTION = "";//充值金额简介
    public static String SOURCEID="";
    public static String OTHER="";//用于扩展

    /**
     * Defaults to the text "null", not a null reference.
     */
    public static String PACKAGE_NAME = "null";


    public static final int SCREEN_LAND = 1;
    public static final int SCREEN_PORT=2;

}
