package com.x5web.lib.utils;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * The game's web view: the X5 WebView (which falls back to the system WebView where X5 is not
 * installed), taking focus so the H5 game gets key and touch input.
 */
public class X5WebView extends WebView {

	public X5WebView(Context context) {
		super(context);
		// Both focus flags are needed: one for key events, and one for taking focus on touch.
		setFocusable(true);
		setFocusableInTouchMode(true);
	}
}
