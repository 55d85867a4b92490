package com.rennotia.supersdk.face;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 渠道生命周期组件 (type 5)
 */
public interface IAppLife {

    public void onResume(Activity mActivity);

    public void onPause(Activity mActivity);

    public void onCreate(Activity mActivity);

    public void onStop(Activity mActivity);

    public void onStart(Activity mActivity);

    public void onNewIntent(Activity mActivity, Intent intent);

    public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data);

    public void onRestart(Activity mActivity);

    public void onDestroy(Activity mActivity);

    public void onBackPressed();

    public void appOnCreate(Application mApplication);

    public void appAttachBaseContext(Application mApplication, Context mContext);

    public void onConfigurationChanged(Application mApplication, Configuration mConfiguration);
}
