/*
 * A small centred loading dialog with a looping frame animation and a hint text. The layout and
 * widgets are looked up by name through ReflectResource. The animation is taken from the image's
 * background, so the layout must give that view an AnimationDrawable background. show sizes the
 * window each time it runs.
 */
package com.telvenex.xiguchannel.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvenex.xiguchannel.base.BaseDialog;
import com.telvenex.xiguchannel.resource.ReflectResource;
import com.telvenex.xiguchannel.utils.ScreenUtil;

public class LoadingDialog extends BaseDialog {
    /**
     * Window size in dp, converted to pixels by ScreenUtil.dip2px on every show.
     */
    private final int DEFAULT_WIDTH = 260;
    private final int DEFAULT_HEIGHT = 80;
    private ImageView mImageLoading;
    AnimationDrawable mLoadAnim;
    private TextView mTvHint;
    private CharSequence mMessage;
    private View contentView;
    private Context mContext;

    public LoadingDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are built in onCreate; a message set before the first show() is kept until then.
        contentView = ReflectResource.getInstance(mContext).getLayoutView("game_sdk_dialog_loading");
        setContentView(contentView);
        initView();
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
    }

    private void initView() {
        mTvHint = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loading_tv_hint");
        mImageLoading = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "loading_img");
        // The cast throws ClassCastException if the background is not an AnimationDrawable.
        mLoadAnim = (AnimationDrawable) mImageLoading.getBackground();
        mLoadAnim.start();
        if (mMessage != null) {
            mTvHint.setText(mMessage);
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        mMessage = message;
        if (mTvHint != null) {
            mTvHint.setText(message);
        }
    }


    /**
     * Resolves the string resource through the stored context and goes through the CharSequence
     * overload, so the same buffering applies.
     */
    public void setMessage(int resId) {
        setMessage(mContext.getText(resId));
    }

    public void show() {
        // super.show must come first, because the first call runs onCreate, which creates the
        // views and the mLoadAnim used below.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtil.dip2px(mContext, DEFAULT_WIDTH);
        params.height = ScreenUtil.dip2px(mContext, DEFAULT_HEIGHT);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // dismiss() stopped the spinner, and onCreate runs only at the first show
        mLoadAnim.start();
    }

    public void dismiss() {
        super.dismiss();
        // The null check covers a dismiss before the first show, when onCreate has not yet created
        // the animation.
        if (mLoadAnim != null) {
            mLoadAnim.stop();
        }
    }
}
