/*
 * Builds a two-button alert with no title bar from the dialog_mch_alert_main layout, filling in
 * the title, message and button texts. Both buttons dismiss the dialog, and only the ok button
 * then runs the given listener.
 */
package com.weldatra.paysdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.weldatra.paysdk.utils.ResourceHelper;

public class DialogUtil {

    // 两个按钮的提示框，确定时执行 listener
    public static Dialog createDialog(Context context, String title, String message, Activity activity,
                                      String okText, String cancelText, final View.OnClickListener listener) {
        // The dialog is built on activity, while context is used only for resource lookups.
        final Dialog dialog = new Dialog(activity);
        // Must come before setContentView, because requestWindowFeature is rejected once content
        // has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ResourceHelper.getResourceId(context, "layout", "dialog_mch_alert_main"));
        ((TextView) dialog.findViewById(id(context, "dialog_title"))).setText(title);
        ((TextView) dialog.findViewById(id(context, "dialog_message"))).setText(message);
        TextView ok = (TextView) dialog.findViewById(id(context, "ok"));
        TextView cancel = (TextView) dialog.findViewById(id(context, "cancel"));
        ok.setText(okText);
        cancel.setText(cancelText);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the listener, so the listener finds the dialog already
                // closed, and it receives the ok view.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Returned without being shown, so the caller has to call show.
        return dialog;
    }

    private static int id(Context context, String name) {
        return ResourceHelper.getResourceId(context, "id", name);
    }
}
