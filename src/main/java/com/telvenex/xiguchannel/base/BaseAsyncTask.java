/*
 * Runs a RequestCallBack's work on an AsyncTask and reports the outcome back on the UI thread.
 * onPreExecute forwards to the callback. doInBackground reduces the work to code 1 (success), 2
 * (failure) or 3 (interrupted or no network), and onPostExecute maps that code to an action code
 * and message for onResponse. The callback's returned object is kept in mResult so the UI-thread
 * step can pass it on.
 */
package com.telvenex.xiguchannel.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.telvenex.xiguchannel.bean.response.ResultWrapper;
import com.telvenex.xiguchannel.callback.RequestCallBack;
import com.telvenex.xiguchannel.common.ResponseConstants;
import com.telvenex.xiguchannel.utils.CheckUtil;

public class BaseAsyncTask extends AsyncTask<Void, Void, Integer> {

    private RequestCallBack mCallBack;
    private Context mContext;

    public BaseAsyncTask(Context context,RequestCallBack callBack) {
        mCallBack = callBack;
        mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mCallBack != null) {
            mCallBack.onPreExecute();
        }
    }

    /**
     * Every cancel path sets this flag, and doInBackground reads it only before the network check.
     * It stops work that has not started, but not a callback that is already running.
     */
    private boolean mInterrupt = false;
    /**
     * Written on the background thread and read in onPostExecute. It stays null when the callback
     * is absent or throws before returning.
     */
    private Object mResult;

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            if (mInterrupt) {
                return 3;
            }
            if (!CheckUtil.checkNetworkConnection(mContext)) {
                return 3;
            } else {
                if (mCallBack != null) {
                    mResult = mCallBack.doInBackground();
                    if (mResult instanceof ResultWrapper) {
                        // Any state other than "1", a missing one included, is a failure.
                        if (!"1".equals(((ResultWrapper) mResult).getState())) {
                            return 2;
                        }
                    }
                }
                // Also reached when there is no callback, which gives success with a null result.
                return 1;
            }
        } catch (BaseYLException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        int actionCode = 0;
        String errorMsg = "";
        if (integer == 1) {
            actionCode = ResponseConstants.REQUEST_SUCCESS;
        } else if (integer == 2) {
            actionCode = ResponseConstants.REQUEST_FAIL;
            errorMsg = "网络加载失败，请稍后重试";
            if (mResult != null) {
                if (mResult instanceof ResultWrapper) {
                    // A failed ResultWrapper's own message replaces the generic one. On a fresh
                    // task a thrown exception leaves mResult null, so the generic text stays.
                    errorMsg = ((ResultWrapper) mResult).getErrcMsg();
                }
            }
        } else if (integer == 3) {
            actionCode = 3;
            errorMsg = "您的网络未连接，请先连接网络";
        }

        if (mCallBack != null) {
            mCallBack.onResponse(actionCode, errorMsg, mResult);
        }
    }

    @Override
    protected void onCancelled() {
        mInterrupt = true;
        super.onCancelled();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCancelled(Integer integer) {
        mInterrupt = true;
        super.onCancelled(integer);
    }



    public boolean ismInterrupt() {
        return mInterrupt;
    }

    public void setmInterrupt(boolean mInterrupt) {
        this.mInterrupt = mInterrupt;
    }

    public void onCancel() {
        mInterrupt = true;
        this.cancel(true);
    }
}
