package com.rennotia.webshell;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A full-screen activity does not resize for the soft keyboard (adjustResize is ignored), so this
 * sets the content's height to the visible part of the window whenever that changes.
 */
public class AndroidBug5497Workaround {

	public static void assistActivity(Activity activity) {
		new AndroidBug5497Workaround(activity);
	}

	private final View mChildOfContent;
	private final FrameLayout.LayoutParams frameLayoutParams;
	private int usableHeightPrevious;

	private AndroidBug5497Workaround(Activity activity) {
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		mChildOfContent = content.getChildAt(0);
		mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				possiblyResizeChildOfContent();
			}
		});
		// The cast holds because android.R.id.content is a FrameLayout. The listener is already
		// added, but it first runs on a later layout pass, after this field is set.
		frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
	}

	private void possiblyResizeChildOfContent() {
		Rect r = new Rect();
		mChildOfContent.getWindowVisibleDisplayFrame(r);
		// r.bottom is used instead of the frame's height, so the area above the frame still counts
		// as usable.
		int usableHeightNow = r.bottom;
		if (usableHeightNow != usableHeightPrevious) {
			int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
			int heightDifference = usableHeightSansKeyboard - usableHeightNow;
			// A quarter of the root height separates the keyboard from smaller insets. Example:
			// root 2000, visible bottom 1200 gives a difference of 800, which is more than 500, so
			// the height becomes 1200.
			if (heightDifference > usableHeightSansKeyboard / 4) {
				// keyboard probably just became visible
				frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
			} else {
				// keyboard probably just became hidden
				frameLayoutParams.height = usableHeightSansKeyboard;
			}
			mChildOfContent.requestLayout();
			// This is only updated on a change, so the layout pass started by requestLayout finds
			// the same value and does nothing.
			usableHeightPrevious = usableHeightNow;
		}
	}
}
