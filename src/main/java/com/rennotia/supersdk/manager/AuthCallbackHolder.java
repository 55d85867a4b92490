/*
 * Keeps one process-wide pair of auth callbacks, a primary and a backup, in a lazily created
 * singleton; callers fill either slot, read it back later, and clear both with reset.
 */
package com.rennotia.supersdk.manager;

import com.rennotia.fixpatch.AntilazyLoad;
import com.rennotia.supersdk.callback.YLAuthCallBack;

public class AuthCallbackHolder {

	/**
	 * Created on the first getInstance call and then shared by every later caller.
	 */
	private static AuthCallbackHolder instance;
	private YLAuthCallBack authCallback;
	private YLAuthCallBack backupAuthCallback;

	public static AuthCallbackHolder getInstance() {
		if (instance == null) {
			instance = new AuthCallbackHolder();
		}
		return instance;
	}

	private AuthCallbackHolder() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLAuthCallBack getAuthCallback() {
		return authCallback;
	}

	public void setAuthCallback(YLAuthCallBack authCallback) {
		this.authCallback = authCallback;
	}

	public YLAuthCallBack getBackupAuthCallback() {
		return backupAuthCallback;
	}

	public void setBackupAuthCallback(YLAuthCallBack backupAuthCallback) {
		this.backupAuthCallback = backupAuthCallback;
	}

	/**
	 * After this call both getters return null until a setter runs again.
	 */
	public void reset(){
		backupAuthCallback = null;
		authCallback = null;
	}
}
