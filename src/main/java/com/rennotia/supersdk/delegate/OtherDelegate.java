/*
 * Exposes exit handling and read-only account and version strings from an IOther component that
 * ComponentLoader creates in init. Each getter returns null while the component is absent, so
 * callers must expect null before init or when no component is created; exit then does nothing and
 * never calls its callback.
 */
package com.rennotia.supersdk.delegate;

import android.content.Context;

import com.rennotia.fixpatch.AntilazyLoad;
import com.rennotia.supersdk.callback.YLExitCallBack;
import com.rennotia.supersdk.constants.ZalvoFenConstants;
import com.rennotia.supersdk.face.IOther;
import com.rennotia.supersdk.manager.ComponentLoader;

public class OtherDelegate {

    private static OtherDelegate instance = null;

    private IOther otherService;

    public static OtherDelegate getInstance() {
        if (instance == null) {
            instance = new OtherDelegate();
        }
        return instance;
    }

    public OtherDelegate() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void init() {
        otherService = (IOther) ComponentLoader.getInstance().createComponent
                (ZalvoFenConstants.TYPE_OTHER);
    }

    /**
     * The parameter named activity may be any Context; it is handed to the component as given.
     */
    public void exit(Context activity, final YLExitCallBack callback) {

        if (otherService != null) {

            otherService.exit(activity, callback);
        }
    }

    public String getGameId() {

        if (otherService == null) {
            return null;
        } else {
            return otherService.getGameId();
        }

    }

    /**
     * This value and getFixSDKVersion are passed by SdkUpdateTask into
     * DialogDispatcher.checkHotUpdate, so a null here reaches that check.
     */
    public String getSDKVersion() {
        if (otherService == null) {
            return null;
        } else {
            return otherService.getSDKVersion();
        }
    }

    public String getFixSDKVersion() {
        if (otherService == null) {
            return null;
        } else {
            return otherService.getFixSDKVersion();
        }
    }

    public String getUserName() {
        if (otherService == null) {
            return null;
        } else {
            return otherService.getUserName();
        }
    }

    public String getToken() {
        if (otherService == null) {
            return null;
        } else {
            return otherService.getToken();
        }
    }
}
