/*
 * Shows a single full-screen loading overlay through the application WindowManager and removes it
 * again, with loadingState recording whether it should be visible (1) or not (-1). showLoading
 * first removes any current overlay and then adds a fresh one, and restoreLoading shows it again
 * with a default message while the state is still 1. floatViews lists the added views so
 * removeAllFloats can take them off the window without changing the state.
 */
package com.rennotia.supersdk.manager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.rennotia.fixpatch.AntilazyLoad;
import com.rennotia.supersdk.base.BaseFloatView;
import com.rennotia.supersdk.view.floatview.UploadLoadingFloat;

import java.util.ArrayList;
import java.util.List;

public class LoadingFloatManager {
	private static UploadLoadingFloat loadingFloat;
	/**
	 * Set to 1 by showLoading and back to -1 by dismissLoading, even when there was nothing to
	 * dismiss.
	 */
	public static int loadingState = -1;
	private WindowManager.LayoutParams layoutParams;
	private static LoadingFloatManager instance;
	private WindowManager windowManager;
	private List<BaseFloatView> floatViews = new ArrayList<>();

	public static LoadingFloatManager getInstance() {
		if (instance == null) {
			instance = new LoadingFloatManager();
		}
		return instance;
	}

	private LoadingFloatManager() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	private WindowManager.LayoutParams createLayoutParams() {
		layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.RGBA_8888);
		layoutParams.gravity = Gravity.CENTER;
		return layoutParams;
	}

	public void removeFloat(BaseFloatView baseFloatView) {
		// A view with no parent is not attached to a window, so removeView is skipped for it.
		if (baseFloatView.getParent() != null) {
			windowManager.removeView(baseFloatView);
		}
	}

	public void restoreLoading(Context context) {
		switch (loadingState) {
		case 1:
			showLoading(context,"加载中...");
			break;
		}
	}

	public void removeAllFloats() {
		for (BaseFloatView floatView : floatViews) {
			if (floatView != null) {
				removeFloat(floatView);
			}
		}
	}

	public void showLoading(Context context,String msg) {
		dismissLoading();
		// Always true after the dismissLoading call above, so each call builds a new view and
		// fetches the WindowManager again.
		if (loadingFloat == null) {
			loadingFloat = new UploadLoadingFloat(context);
			windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		}
		loadingFloat.setMsg(msg);
		if (loadingFloat.getParent() == null) {
			loadingFloat.setParams(createLayoutParams());
			windowManager.addView(loadingFloat, createLayoutParams());
			floatViews.add(loadingFloat);
		}
		loadingState = 1;
	}

	public void dismissLoading() {
		try {
			if (loadingFloat == null) {
				return;
			}
			removeFloat(loadingFloat);
			floatViews.remove(loadingFloat);
			loadingFloat = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadingState = -1;
	}
}
