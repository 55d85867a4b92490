package com.rennotia.supersdk.task;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;

import com.rennotia.supersdk.api.ZalvoFenException;
import com.rennotia.supersdk.callback.YLRequestCallBack;
import com.rennotia.supersdk.model.bean.ResultWrapper;

/**
 * Runs a YLRequestCallBack off the UI thread and maps the outcome to a code: 1 success, 2 request
 * or server failure, 3 no network or cancelled before starting.
 */
public class RequestTask extends AsyncTask<Void, Void, Integer> {

    private YLRequestCallBack mCallBack;
    private Context mContext;

    private boolean mInterrupt = false;
    private Object mResult;

    public RequestTask(Context context, YLRequestCallBack callBack) {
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

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            if (mInterrupt || !isNetworkConnected(mContext)) {
                return 3;
            }
            if (mCallBack != null) {
                mResult = mCallBack.doInBackground();
                if (mResult instanceof ResultWrapper
                        && !"1".equals(((ResultWrapper) mResult).getState())) {
                    return 2;
                }
            }
            return 1;
        } catch (ZalvoFenException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        String errorMsg = "";
        if (integer == 2) {
            errorMsg = "网络加载失败，请稍后重试";
            if (mResult instanceof ResultWrapper && ((ResultWrapper) mResult).getMessage() != null) {
                errorMsg = ((ResultWrapper) mResult).getMessage();
            }
        } else if (integer == 3) {
            errorMsg = "您的网络未连接，请先连接网络";
        }
        if (mCallBack != null) {
            mCallBack.onResponse(integer, errorMsg, mResult);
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

    /**
     * Sets the flag first so a task that has not reached doInBackground yet returns 3.
     */
    public void onCancel() {
        mInterrupt = true;
        this.cancel(true);
    }

    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
