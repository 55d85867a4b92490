/*
 * Base for app dialogs built on AlertDialog. It rejects an application context, then sets up an
 * untitled, transparent-backed dialog that the back key and outside touches cannot dismiss. On
 * show it dims the content behind and lets the dialog take focus for text input.
 */
package com.telvenex.xiguchannel.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

@SuppressLint("NewApi")
public abstract class BaseDialog extends AlertDialog {
    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        if (context.getClass().equals("Application") || context.equals(context.getApplicationContext())) {
            throw new IllegalArgumentException("BaseDialog of Context can't be ApplicationContext!!!");
        }
        mContext = context;
        // Window features must be requested before any content is set, so this runs in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A colour value of 0 is fully transparent, so only the subclass's own layout is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        // Together with FLAG_DIM_BEHIND this darkens whatever lies behind the dialog by half.
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // allow the dialog to take focus and show the soft keyboard
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the soft keyboard to be visible whenever the dialog window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
