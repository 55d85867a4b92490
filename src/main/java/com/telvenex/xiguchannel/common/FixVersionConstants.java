/*
 * Holds one SDK resource version string, which callers inline because it is a compile-time
 * constant.
 */
package com.telvenex.xiguchannel.common;

public class FixVersionConstants {
    public static final String SDK_VERSION = "1.1";//SDK资源版本
}
