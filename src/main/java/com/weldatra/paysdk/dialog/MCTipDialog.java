/*
 * Shows a dialog fragment that cannot be cancelled and holds only a message text. Builder.show
 * puts the message into the fragment's arguments bundle. onCreateView reads it back when the view
 * is inflated. The layout and the text view are found by name at runtime through ResourceHelper.
 */
package com.weldatra.paysdk.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldatra.paysdk.utils.ResourceHelper;

/**
 * 提示等待框
 */
public class MCTipDialog extends DialogFragment {
    /**
     * Bundle key written by Builder.show and read by onCreateView; both sides must use the same
     * constant.
     */
    private static final String KEY_MESSAGE = "message";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        // If the host package has no layout named mc_tip_dialog, the lookup yields 0 and inflating
        // that id throws.
        View view = inflater.inflate(ResourceHelper.getResourceId(activity, "layout", "mc_tip_dialog"), container, false);
        TextView tvMsg = (TextView) view.findViewById(ResourceHelper.getResourceId(activity, "id", "tv_msg"));
        tvMsg.setText(getArguments().getString(KEY_MESSAGE));
        return view;
    }

    public static class Builder {
        private String message;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public MCTipDialog show(Activity activity, FragmentManager fragmentManager) {
            MCTipDialog dialog = new MCTipDialog();
            Bundle args = new Bundle();
            args.putString(KEY_MESSAGE, message);
            dialog.setArguments(args);
            // The back key and outside touches do not dismiss it, so the caller must keep the
            // returned dialog and dismiss it.
            dialog.setCancelable(false);
            dialog.show(fragmentManager, "MCTipDialog");
            return dialog;
        }
    }
}
