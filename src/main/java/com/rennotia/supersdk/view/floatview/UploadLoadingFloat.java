/*
 * Inflates the upload-loading layout into this float view and keeps its text view so setMsg can
 * change the shown line. The layout and the text view are both found by name at run time in the
 * host package's resources.
 */
package com.rennotia.supersdk.view.floatview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.rennotia.supersdk.base.BaseFloatView;

/**
 * Full-screen loading overlay (layout yl_upload_loading_view) with one line of text.
 */
public class UploadLoadingFloat extends BaseFloatView {

    private TextView tvMsg;

    public UploadLoadingFloat(Context context) {
        super(context);
        String pkg = context.getPackageName();
        int layout = context.getResources().getIdentifier("yl_upload_loading_view", "layout", pkg);
        LayoutInflater.from(context).inflate(layout, this, true);
        // The id is looked up by name, like the layout, so both names must exist in the app's
        // resources for tvMsg to be found.
        tvMsg = (TextView) findViewById(context.getResources().getIdentifier("upload_loading_tv", "id", pkg));
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }
}
