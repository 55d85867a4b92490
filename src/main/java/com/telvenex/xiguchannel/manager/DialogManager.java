/*
 * Keeps at most one loading dialog and one exit-game dialog open at a time, holding them in static
 * fields reached through a lazily created singleton. Each show method first closes the previous
 * dialog of its kind, then creates, shows and stores a new one. Dismiss listeners call back into
 * the matching close method, so the stored reference is cleared however the dialog goes away.
 */
package com.telvenex.xiguchannel.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.telvenex.xiguchannel.callback.ExitCallBack;
import com.telvenex.xiguchannel.widget.ExitGameDialog;
import com.telvenex.xiguchannel.widget.LoadingDialog;

public class DialogManager {
    /**
     * Static, so every caller shares it; null whenever no loading dialog is tracked.
     */
    private static LoadingDialog mLoadingDialog;
    private static ExitGameDialog mExitGameDialog;
    private static DialogManager dialogManager;

    private DialogManager() {

    }

    public static DialogManager getInstance() {
        if (dialogManager == null) {
            dialogManager = new DialogManager();
        }
        return dialogManager;
    }

    /**
     * 展示加载动画
     *
     * @param mContext 上下文
     * @param msg      加载框文字提示
     */
    public LoadingDialog showLoadingDialog(Context mContext, CharSequence msg) {
        if (mLoadingDialog != null) {
            closeLoadingDialog();
        }
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The identity check stops a late dismiss callback from an older dialog, already
                // replaced above, from closing the newer one now stored in the field.
                if (dialog == mLoadingDialog) {
                    closeLoadingDialog();
                }
            }
        });
        mLoadingDialog.show();
        // A null or empty msg skips setMessage; the text is only applied after show().
        if (!TextUtils.isEmpty(msg)){
            mLoadingDialog.setMessage(msg);
        }
        return mLoadingDialog;
    }

    /**
     * 关闭加载dialog
     */
    public void closeLoadingDialog() {
        // The isShowing guard skips dismiss for a dialog that is already gone, but the field is
        // cleared either way.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }

    /**
     * 展示退出dialog
     */
    public ExitGameDialog showExitGameDialog(Context context, ExitCallBack callback) {
        if (mExitGameDialog != null) {
            closeExitGameDialog();
        }
        mExitGameDialog = new ExitGameDialog(context, callback);
        mExitGameDialog.show();
        mExitGameDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, so the field is reset even when the user closes the
                // dialog.
                closeExitGameDialog();
            }
        });
        return mExitGameDialog;
    }

    /**
     * 关闭退出提示
     */
    public void closeExitGameDialog() {
        if (mExitGameDialog != null) {
            mExitGameDialog.dismiss();
        }
        mExitGameDialog = null;
    }
}
