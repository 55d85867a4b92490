package com.weldatra.paysdk.utils;

/**
 * Treats null, empty and whitespace-only strings as empty; for example " \t" gives true and " a "
 * gives false.
 */
public class Validator {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
