/*
 * Runs at most one hot-update check and one SDK-update check at a time: each call cancels the task
 * of the same kind held from an earlier call, then creates and starts a new one with the given
 * callback and version strings. The two kinds are tracked in separate fields, so starting one
 * never cancels the other.
 */
package com.rennotia.supersdk.manager;

import android.content.Context;

import com.rennotia.fixpatch.AntilazyLoad;
import com.rennotia.supersdk.callback.YLActionCallBack;
import com.rennotia.supersdk.update.HotUpdateTask;
import com.rennotia.supersdk.update.SdkUpdateTask;

public class DialogDispatcher {

	private static DialogDispatcher instance;
	private HotUpdateTask hotUpdateTask;
	private SdkUpdateTask sdkUpdateTask;

	public static DialogDispatcher getInstance() {
		if (instance == null) {
			instance = new DialogDispatcher();
		}
		return instance;
	}

	private DialogDispatcher() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void checkHotUpdate(Context context, YLActionCallBack callBack, String superVersion, String sdkVersion, String uSuperVersion, String uSdkVersion, String deepChannel) {
		if (hotUpdateTask != null) {
			hotUpdateTask.cancelTask();
		}
		hotUpdateTask = new HotUpdateTask(context);
		hotUpdateTask.start(callBack, superVersion, sdkVersion, uSuperVersion, uSdkVersion, deepChannel);
	}

	public void checkSdkUpdate(Context context, YLActionCallBack callBack, String version, String channel) {
		if (sdkUpdateTask != null) {
			sdkUpdateTask.cancelTask();
		}
		sdkUpdateTask = new SdkUpdateTask(context);
		sdkUpdateTask.start(callBack, version, channel);
	}
}
