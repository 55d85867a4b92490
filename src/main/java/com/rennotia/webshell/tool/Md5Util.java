package com.rennotia.webshell.tool;

/**
 * MD5签名 (大写十六进制，调用方按需转小写), the SDK's own digest
 */
public class Md5Util {

    public static String MD5(String s) {
        String md5 = com.rennotia.supersdk.utils.Md5Util.MD5(s);
        // A null digest becomes "", so callers never receive null.
        return md5 == null ? "" : md5;
    }
}
