package com.zalvofen.tag;

public class Overinstall {

    /**
     * Kept as a string constant.
     */
    public static final String OverinstallVersion = "16";

}
