/*
 * Holds the resource version string as an inlined compile-time constant.
 */
package com.telvenex.xiguchannel.common;

public class VersionConstants {

    public static final String SDK_VERSION = "1.1";//资源版本
}
