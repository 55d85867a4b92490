package com.rennotia.webshell;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.rennotia.supersdk.api.ZalvoFenSDK;

/**
 * The game's start hook: hands the three application calls on to the SDK, as ZalvoFenSDK asks.
 */
public class WebShellApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		// super runs first so the base context is attached before the SDK receives this
		// Application.
		super.attachBaseContext(base);
		ZalvoFenSDK.appAttachBaseContext(this, base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ZalvoFenSDK.appOnCreate(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ZalvoFenSDK.onConfigurationChanged(this, newConfig);
	}
}
