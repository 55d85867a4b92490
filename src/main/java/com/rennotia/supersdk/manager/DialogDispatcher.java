package com.rennotia.supersdk.manager;

import android.content.Context;

import com.rennotia.fixpatch.AntilazyLoad;
import com.rennotia.supersdk.callback.YLActionCallBack;
import com.rennotia.supersdk.update.HotUpdateTask;
import com.rennotia.supersdk.update.SdkUpdateTask;

public class DialogDispatcher {

	private static DialogDispatcher instance;
	private HotUpdateTask firstDialog;
	private SdkUpdateTask secondDialog;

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

	/**
	 * Any running hot-update task is cancelled before a new one starts, so at most one is tracked
	 * at a time.
	 */
	public void checkHotUpdate(Context context, YLActionCallBack callBack, String refreshTitle, String refreshHint, String refreshBtn, String cancelHint, String cancelBtn) {
		if (firstDialog != null) {
			firstDialog.cancelTask();
		}
		firstDialog = new HotUpdateTask(context);
		firstDialog.start(callBack, refreshTitle, refreshHint, refreshBtn, cancelHint, cancelBtn);
	}

	/**
	 * The same rule applies to the SDK update task. The two tasks are tracked separately and never
	 * cancel each other.
	 */
	public void showFirstDialog(Context context, YLActionCallBack callBack, String refreshTitle, String refreshBtn) {
		if (secondDialog != null) {
			secondDialog.cancelTask();
		}
		secondDialog = new SdkUpdateTask(context);
		secondDialog.start(callBack, refreshTitle, refreshBtn);
	}
}
