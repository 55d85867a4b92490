/*
 * Compile-time switches for release mode, logging, toasts and two further flags; callers inline
 * them, so a change needs recompiling.
 */
package com.telvenex.xiguchannel.common;

public class SwitchConstants {
    /**
     * @info:切换release或debug
     */
    public static final int RELEASE_SWITCH = 1;
    /**
     * @info:Log输出开关
     */
    public static final boolean LOG_SWITCH = false;

    //TOAST提示信息开关
    public static final boolean SUBMIT_TOAST_SWITCH = false;

    public static final int MERGE_SWITCH = 1;
    public static final boolean SOURCE_SWITCH = false;
}
