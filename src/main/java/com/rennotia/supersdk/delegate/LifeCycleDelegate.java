/*
 * Relays Activity and Application lifecycle events to an IAppLife component that ComponentLoader
 * creates in init. Each method forwards its arguments unchanged when the component exists and
 * silently drops the event when it is null, so events that arrive before init, or when no
 * component is produced, are lost rather than queued. The host has to call these from its own
 * matching lifecycle callbacks; the only state kept is the component reference.
 */
package com.rennotia.supersdk.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.rennotia.fixpatch.AntilazyLoad;
import com.rennotia.supersdk.constants.ZalvoFenConstants;
import com.rennotia.supersdk.face.IAppLife;
import com.rennotia.supersdk.manager.ComponentLoader;

public class LifeCycleDelegate {

    private static LifeCycleDelegate instance = null;

    /**
     * Null until init runs; every forwarding method checks it, so none of them throws when init
     * was skipped.
     */
    private com.rennotia.supersdk.face.IAppLife appLife;

    public static LifeCycleDelegate getInstance() {
        if (instance == null) {
            instance = new LifeCycleDelegate();
        }
        return instance;
    }

    public LifeCycleDelegate() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void init() {

        appLife = (com.rennotia.supersdk.face.IAppLife) ComponentLoader.getInstance().createComponent(ZalvoFenConstants.TYPE_APPLIFE);

    }

    public void onCreate(Activity activity) {
        if (appLife != null) {
            appLife.onCreate(activity);
        }
    }

    public void onResume(Activity activity) {
        if (appLife != null) {
            appLife.onResume(activity);
        }
    }

    public void onPause(Activity activity) {

        if (appLife != null) {
            appLife.onPause(activity);
        }
    }

    public void onStop(Activity activity) {

        if (appLife != null) {
            appLife.onStop(activity);
        }
    }

    public void onRestart(Activity activity) {

        if (appLife != null) {
            appLife.onRestart(activity);
        }
    }

    public void onStart(Activity activity) {

        if (appLife != null) {
            appLife.onStart(activity);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {

        if (appLife != null) {
            appLife.onNewIntent(activity, intent);
        }
    }

    /**
     * The request code, result code and intent pass through untouched, including a null intent.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

        if (appLife != null) {
            appLife.onActivityResult(activity, requestCode, resultCode, intent);
        }
    }

    public void onDestroy(Activity activity) {

        if (appLife != null) {
            appLife.onDestroy(activity);
        }
    }

    public void onBackPressed() {

        if (appLife != null) {
            appLife.onBackPressed();
        }
    }

    /**
     * Application-level events come early in the process, so init has to be called before this and
     * appAttachBaseContext, or both are ignored.
     */
    public void appOnCreate(Application application) {

        if (appLife != null) {
            appLife.appOnCreate(application);
        }
    }

    public void appAttachBaseContext(Application app, Context context) {

        if (appLife != null) {
            appLife.appAttachBaseContext(app, context);
        }
    }

    public void onConfigurationChanged(Application application, Configuration configuration) {

        if (appLife != null) {
            appLife.onConfigurationChanged(application, configuration);
        }
    }
}
