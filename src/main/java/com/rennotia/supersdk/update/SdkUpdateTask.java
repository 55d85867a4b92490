/*
 * Asks the server whether a full SDK upgrade is required for the given version and channel, and
 * otherwise hands control on to the hot update check. start runs a RequestTask that calls
 * doInBackground and then onResponse. An update status of 1 opens UpdateDialogManager's dialog and
 * does not call the callback here; any other outcome, including a failed request or a null
 * response, calls DialogDispatcher.checkHotUpdate with the same callback, so a failed check does
 * not stop the flow.
 */
package com.rennotia.supersdk.update;

import android.content.Context;
import android.os.AsyncTask;

import com.rennotia.fixpatch.AntilazyLoad;
import com.rennotia.supersdk.api.ZalvoFenException;
import com.rennotia.supersdk.api.ZalvoFenSDK;
import com.rennotia.supersdk.delegate.OtherDelegate;
import com.rennotia.supersdk.callback.YLActionCallBack;
import com.rennotia.supersdk.callback.YLRequestCallBack;
import com.rennotia.supersdk.constants.YLFixVersionConstants;
import com.rennotia.supersdk.constants.YLVersionConstants;
import com.rennotia.supersdk.task.RequestTask;
import com.rennotia.supersdk.http.UpdateApi;
import com.rennotia.supersdk.manager.DialogDispatcher;
import com.rennotia.supersdk.manager.UpdateDialogManager;
import com.rennotia.supersdk.model.bean.UpdataResponse;
import com.rennotia.supersdk.utils.Utils;

public class SdkUpdateTask extends BaseTask implements YLRequestCallBack {

    private YLActionCallBack callback;
    private RequestTask requestTask;
    private UpdataResponse mUpdataResponse;

    private String version;
    private String channel;

    public SdkUpdateTask(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void start(final YLActionCallBack callback,final String version,final String channel) {
        this.callback = callback;
        this.version = version;
        this.channel = channel;
        
        // An earlier request that has not FINISHED is asked to cancel before the new one starts.
        cancelTask();
        requestTask = new RequestTask(mContext, this);

        if (Utils.hasHoneycomb()) {
            requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            requestTask.execute();
        }
    }

    @Override
    public Object doInBackground() throws ZalvoFenException {
        UpdataResponse updataResponse;
        try {
            // Any exception from the request is rethrown as a ZalvoFenException with a fixed
            // message.
            updataResponse = (UpdataResponse) UpdateApi.enforceUpdateRequest(UpdataResponse.class,version, channel);
        } catch (Exception e) {
            throw new ZalvoFenException("升级检查失败，请重试！");
        }

        return updataResponse;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onResponse(int status, String method, Object data) {

        if (status == 1) {

            mUpdataResponse = (UpdataResponse) data;

            // A non-numeric status makes Integer.parseInt throw; statuses such as "0" or "2" fall
            // through to the hot update check.
            if (mUpdataResponse != null && mUpdataResponse.getUpdataStatus() != null && Integer
                    .parseInt(mUpdataResponse.getUpdataStatus()) == 1) {
                UpdateDialogManager.getInstance().showUpdateDialog(mContext, mUpdataResponse);
            } else {
                // The hot update check gets the built-in SDK and fix-SDK version constants
                // alongside the versions OtherDelegate reports, which are null if OtherDelegate
                // was never initialized.
                DialogDispatcher.getInstance().checkHotUpdate(mContext, callback, YLVersionConstants.SDK_VERSION,
                        OtherDelegate.getInstance().getSDKVersion(), YLFixVersionConstants.SDK_VERSION,
                        OtherDelegate.getInstance().getFixSDKVersion(), ZalvoFenSDK
                        .getDeepChannel());
            }

        } else {
            // A failed request takes the same path as "no upgrade", so the hot update check still
            // runs.
            DialogDispatcher.getInstance().checkHotUpdate(mContext, callback, YLVersionConstants.SDK_VERSION,
                    OtherDelegate.getInstance().getSDKVersion(), YLFixVersionConstants.SDK_VERSION,
                    OtherDelegate.getInstance().getFixSDKVersion(), ZalvoFenSDK
                    .getDeepChannel());
        }

    }

    public void cancelTask() {

        if (requestTask != null && requestTask.getStatus() != AsyncTask.Status.FINISHED) {
            requestTask.onCancel();
        }

    }
}
