/*
 * Loads layouts and views from a separate resource APK stored under the app's files directory. A
 * static instance is kept per APK path. On first use it builds a Resources object over a new
 * AssetManager, pointed at the APK by reflection. Layouts are inflated through an inflater cloned
 * into a context whose resources and assets come from that APK, so references inside the layout
 * resolve there. Names are resolved against the package FileConstants.YL_RES_PACKAGE_NAME, and
 * getInstance must run before any lookup.
 */
package com.telvenex.xiguchannel.resource;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.telvenex.xiguchannel.common.FileConstants;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 从解压出的资源包(YLChannel_XiGuRes.apk)按名称取布局和控件
 */
public class ReflectResource {

    private static ReflectResource mReflectResource;

    private String mApkPath;
    private Context mContext;
    private Resources mResources;
    private Context mResContext;

    private ReflectResource(String apkPath) {
        mApkPath = apkPath;
    }

    public static ReflectResource getInstance(Context context) {
        String apkPath = context.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator
                + FileConstants.YD_RES_URI;
        // The instance is rebuilt only when the computed path differs from the cached one, which
        // also drops the loaded Resources.
        if (mReflectResource == null || !apkPath.equals(mReflectResource.mApkPath)) {
            mReflectResource = new ReflectResource(apkPath);
        }
        // A new caller context resets only the wrapping context, which was built on the old one.
        // The loaded Resources are kept because they depend only on the path.
        if (mReflectResource.mContext != context) {
            mReflectResource.mContext = context;
            mReflectResource.mResContext = null;
        }
        return mReflectResource;
    }

    /**
     * 资源包的Resources，第一次用到时加载
     */
    private Resources getResources() {
        if (mResources == null) {
            try {
                // AssetManager has no public constructor or public addAssetPath, so both are
                // reached by reflection.
                AssetManager assetManager = AssetManager.class.newInstance();
                Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
                addAssetPath.invoke(assetManager, mApkPath);
                Resources appRes = mContext.getResources();
                mResources = new Resources(assetManager, appRes.getDisplayMetrics(), appRes.getConfiguration());
            } catch (Exception e) {
                // Any failure surfaces as IllegalStateException on the first lookup. mResources
                // stays null, so the next call tries again.
                throw new IllegalStateException("load " + mApkPath + " failed", e);
            }
        }
        return mResources;
    }

    /**
     * 以资源包为Resources/Assets的Context，布局中的@drawable等引用才能在资源包内解析
     */
    private Context getResContext() {
        if (mResContext == null) {
            final Resources resources = getResources();
            // Theme resource 0 is passed to the wrapper. Only getResources and getAssets are
            // overridden, so everything else comes from mContext.
            mResContext = new ContextThemeWrapper(mContext, 0) {
                @Override
                public Resources getResources() {
                    return resources;
                }

                @Override
                public AssetManager getAssets() {
                    return resources.getAssets();
                }
            };
        }
        return mResContext;
    }

    public View getLayoutView(String name) {
        int id = getResources().getIdentifier(name, "layout", FileConstants.YL_RES_PACKAGE_NAME);
        // Inflated with a null parent, so the root's layout parameters are not applied until the
        // caller adds the view somewhere.
        return LayoutInflater.from(mContext).cloneInContext(getResContext()).inflate(id, null);
    }

    /**
     * The id comes from the APK's table, so the view should be one inflated by getLayoutView.
     */
    public View getWidgetView(View view, String name) {
        int id = getResources().getIdentifier(name, "id", FileConstants.YL_RES_PACKAGE_NAME);
        return view.findViewById(id);
    }
}
