package com.rennotia.supersdk.base;

import android.content.Context;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A view shown as its own window over the app; it keeps the window parameters it was given.
 */
public abstract class BaseFloatView extends FrameLayout {

    protected WindowManager.LayoutParams mParams;

    public BaseFloatView(Context context) {
        super(context);
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.mParams = params;
    }
}
