package com.weldatra.paysdk.utils;

import android.content.Context;

/**
 * Shortcut for lookups of type "id" through ResourceHelper, giving 0 for an unknown name.
 */
public class ResourceUtil {
    public static int getId(Context context, String name) {
        return ResourceHelper.getResourceId(context, "id", name);
    }
}
