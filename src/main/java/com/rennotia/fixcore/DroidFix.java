package com.rennotia.fixcore;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexClassLoader;

/**
 * Hot fix: loads the dex of a patch APK and puts its dex elements in front of the app class
 * loader's, so the patch's classes win over the app's own. Failures are logged, never thrown.
 */
public class DroidFix {

    private static final String TAG = "DroidFix";
    private static final String DEX_OPT_DIR = "droidfix_opt";

    private static File optDir;

    public static void init(Context context) {
        optDir = context.getDir(DEX_OPT_DIR, Context.MODE_PRIVATE);
        Log.i(TAG, "init, dex opt dir " + optDir);
    }

    public static void installPatch(Context context, File patch) {
        Log.i(TAG, "installPatch " + patch);
        if (patch == null || !patch.exists()) {
            Log.e(TAG, "patch not found: " + patch);
            return;
        }
        ClassLoader appLoader = context.getClassLoader();
        if (!(appLoader instanceof BaseDexClassLoader)) {
            Log.e(TAG, "not a dex class loader, patch not installed: " + appLoader);
            return;
        }
        try {
            if (optDir == null) {
                init(context);
            }
            DexClassLoader patchLoader = new DexClassLoader(patch.getAbsolutePath(),
                    optDir.getAbsolutePath(), null, appLoader);
            Object appPathList = getField(appLoader, BaseDexClassLoader.class, "pathList");
            Object patchPathList = getField(patchLoader, BaseDexClassLoader.class, "pathList");
            Object appElements = getField(appPathList, appPathList.getClass(), "dexElements");
            Object patchElements = getField(patchPathList, patchPathList.getClass(), "dexElements");
            int patchLen = Array.getLength(patchElements);
            int appLen = Array.getLength(appElements);
            Object all = Array.newInstance(appElements.getClass().getComponentType(), patchLen + appLen);
            System.arraycopy(patchElements, 0, all, 0, patchLen);
            System.arraycopy(appElements, 0, all, patchLen, appLen);
            Field f = appPathList.getClass().getDeclaredField("dexElements");
            f.setAccessible(true);
            f.set(appPathList, all);
            Log.i(TAG, "patch installed: " + patch);
        } catch (Throwable e) {
            Log.e(TAG, "patch not installed: " + patch, e);
        }
    }

    private static Object getField(Object obj, Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(obj);
    }
}
