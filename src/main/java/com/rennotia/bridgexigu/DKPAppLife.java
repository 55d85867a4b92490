/*
 * Forwards activity lifecycle events from the host framework's IAppLife interface to the DKPSDK
 * singleton, which hands them on to MainSDK. Only create, resume, pause and stop are forwarded.
 * Start, restart, destroy, new intents, activity results, back presses and the application-level
 * hooks are empty methods, so those events reach neither DKPSDK nor MainSDK.
 */
package com.rennotia.bridgexigu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.rennotia.supersdk.face.IAppLife;

public class DKPAppLife implements IAppLife {

    @Override
    public void onResume(Activity mActivity) {
        DKPSDK.getInstance().onResume(mActivity);
    }

    @Override
    public void onPause(Activity mActivity) {
        DKPSDK.getInstance().onPause(mActivity);
    }

    @Override
    public void onCreate(Activity mActivity) {
        DKPSDK.getInstance().onCreate(mActivity);
    }

    @Override
    public void onStop(Activity mActivity) {
        DKPSDK.getInstance().onStop(mActivity);
    }

    /**
     * Left empty, so start events are not passed on the way create, resume, pause and stop are.
     */
    @Override
    public void onStart(Activity mActivity) {

    }

    @Override
    public void onNewIntent(Activity mActivity, Intent intent) {

    }

    @Override
    public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRestart(Activity mActivity) {

    }

    @Override
    public void onDestroy(Activity mActivity) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void appOnCreate(Application mApplication) {

    }

    @Override
    public void appAttachBaseContext(Application mApplication, Context mContext) {

    }

    @Override
    public void onConfigurationChanged(Application mApplication, Configuration mConfiguration) {

    }
}
