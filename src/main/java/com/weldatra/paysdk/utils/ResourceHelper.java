/*
 * Finds a resource id by type and name in the context's own package at runtime; returns 0 when no
 * such resource exists.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;

/**
 * 按名字在应用包中查找资源 id
 */
public class ResourceHelper {
    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
