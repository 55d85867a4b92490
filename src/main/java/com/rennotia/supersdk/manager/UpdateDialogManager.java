package com.rennotia.supersdk.manager;

import android.content.Context;
import android.content.DialogInterface;

import com.rennotia.fixpatch.AntilazyLoad;
import com.rennotia.supersdk.model.bean.UpdataResponse;
import com.rennotia.supersdk.view.dialog.UpdataDialog;

public class UpdateDialogManager {

	private static UpdateDialogManager instance;
	private static UpdataDialog dialog;

	public static UpdateDialogManager getInstance() {
		if (instance == null) {
			instance = new UpdateDialogManager();
		}
		return instance;
	}

	private UpdateDialogManager() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Any dialog already shown is dismissed first, so at most one dialog is referenced by the
	 * static field.
	 */
	public void showUpdateDialog(Context context, UpdataResponse updateInfo) {
		if (dialog != null) {
			dismissUpdateDialog();
		}
		dialog = new UpdataDialog(context, updateInfo);
		dialog.show();
		// The listener is attached after show(). On dismiss it clears the static field, so a later
		// showUpdateDialog call starts from null; a replaced dialog's late dismiss leaves its successor.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(AntilazyLoad.class);
				}
			}

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (dialog == UpdateDialogManager.dialog) {
					UpdateDialogManager.this.dismissUpdateDialog();
				}
			}
		});
	}

	public void dismissUpdateDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
