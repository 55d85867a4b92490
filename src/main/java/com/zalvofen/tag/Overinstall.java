/*
 * Holds a single version-string constant, OverinstallVersion, and no other code.
 */
package com.zalvofen.tag;

public class Overinstall {

    public static final String OverinstallVersion = "16";

}
