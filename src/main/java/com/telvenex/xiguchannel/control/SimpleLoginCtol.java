/*
 * Turns an openid and token into LoginCallBack events. login shows a loading dialog and starts a
 * DeepLoginControl. deepActionCallBack then closes the dialog. On success it saves the new user in
 * UserHelper and reports success. On failure, after a delay, it clears the user, stops floating on
 * the host Activity and reports cancel.
 */
package com.telvenex.xiguchannel.control;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Message;

import com.weldatra.open.MCApiFactory;
import com.telvenex.xiguchannel.bean.UserInfoBean;
import com.telvenex.xiguchannel.bean.response.LoginResponse;
import com.telvenex.xiguchannel.callback.ActionCallBack;
import com.telvenex.xiguchannel.callback.LoginCallBack;
import com.telvenex.xiguchannel.common.ResponseConstants;
import com.telvenex.xiguchannel.common.UserHelper;
import com.telvenex.xiguchannel.manager.DialogManager;
import com.telvenex.xiguchannel.utils.TelephoneUtil;

import java.util.Timer;
import java.util.TimerTask;

//登录控制
public class SimpleLoginCtol {

    private Context mContext;
    private LoginCallBack mCallback;
    private DeepLoginControl mDeepLoginControl;
    private ActionCallBack deepActionCallBack;

    public SimpleLoginCtol(Context context, final LoginCallBack callback) {
        mContext = context;
        mCallback = callback;
        // 登录取消的回调
        final Handler cancelHandler = new Handler(){
            // This Handler uses the constructing thread's Looper, so the constructor must run on a
            // Looper thread, and handleMessage runs there rather than on the Timer thread.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Clearing the user makes UserHelper.isLogin false before the game hears of the
                // cancel.
                UserHelper.setUserInfo(null);
                // If no Activity is found, floating is not stopped but cancel is still reported.
                Activity activity = scanForActivity(mContext);
                if (activity != null){
                    MCApiFactory.getMCApi().stopFloating(activity);
                }
                callback.loginCancel();
            }
        };
        deepActionCallBack = new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object data) {
                DialogManager.getInstance().closeLoadingDialog();
                if (actionCode == ResponseConstants.REQUEST_SUCCESS){
                    // Only the reply's token and username are copied into the stored user.
                    LoginResponse resultVo = (LoginResponse) data;
                    UserInfoBean bean = new UserInfoBean();
                    bean.setToken(resultVo.getToken());
                    bean.setUsername(resultVo.getUsername());
                    UserHelper.setUserInfo(bean);
                    mCallback.loginSuccess(bean);
                }else {
                    // Each failure starts its own Timer thread; the task cancels the Timer after
                    // posting, so that thread ends.
                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            cancelHandler.sendEmptyMessage(0);
                            timer.cancel();
                        }
                    };
                    // 延迟200毫秒回调取消
                    timer.schedule(task,200);
                }
            }
        };
    }

    // 登录验证
    public void login(String openid,String token) {
        // Stops an unfinished earlier login before a new control replaces the reference to it.
        if (mDeepLoginControl != null) {
            mDeepLoginControl.cancelTask();
        }
        DialogManager.getInstance().showLoadingDialog(mContext, "登录中...");
        mDeepLoginControl = new DeepLoginControl(mContext);
        mDeepLoginControl.deepLogin(openid,token,TelephoneUtil.getIMEI(mContext),deepActionCallBack);
    }

    /**
     * Follows getBaseContext through nested ContextWrappers until it finds an Activity; a null or
     * non-wrapper context yields null.
     */
    private Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());
        return null;
    }
}
