/*
 * Holds the fix-side SDK version string, here equal to YLVersionConstants.
 */
package com.rennotia.supersdk.constants;

public class YLFixVersionConstants {

    public final static String SDK_VERSION = "3.4";


}
