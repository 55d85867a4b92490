/*
 * Shows a confirm-to-exit alert built with AlertDialog.Builder on the context held by BaseDialog.
 * Confirming dismisses the alert, tells DialogManager the exit dialog is closed and, when an
 * ExitCallBack was given, clears UserHelper's stored user before reporting exitSuccess. Cancelling
 * only dismisses and closes, so the callback never hears of a cancel.
 */
package com.telvenex.xiguchannel.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.telvenex.xiguchannel.base.BaseDialog;
import com.telvenex.xiguchannel.callback.ExitCallBack;
import com.telvenex.xiguchannel.common.UserHelper;
import com.telvenex.xiguchannel.manager.DialogManager;

public class ExitGameDialog extends BaseDialog {
    ExitCallBack exitCallBack = null;

    public ExitGameDialog(Context context, ExitCallBack exitCallBack) {
        super(context);
        this.exitCallBack = exitCallBack;
        setCancelable(true);
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确认退出吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DialogManager.getInstance().closeExitGameDialog();
                // With a null callback, the stored user info is left as it is instead of being
                // cleared.
                if (exitCallBack != null) {
                    UserHelper.setUserInfo(null);
                    exitCallBack.exitSuccess();
                }

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DialogManager.getInstance().closeExitGameDialog();

            }
        });
        builder.create().show();
    }
}
