/*
 * Holds the SDK version string as a single public constant.
 */
package com.rennotia.supersdk.constants;

public class YLVersionConstants {

    public final static String SDK_VERSION = "3.4";

}
