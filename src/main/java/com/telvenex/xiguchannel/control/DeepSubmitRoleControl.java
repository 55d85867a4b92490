/*
 * Submits a player's level, role and server details on a background BaseAsyncTask and reports to
 * an ActionCallBack whether the server accepted them. submitRoleData follows the same order as the
 * login and order controls: cancel, then build, then start. Its failure results, however, carry
 * null instead of a message.
 */
package com.telvenex.xiguchannel.control;

import android.content.Context;
import android.os.AsyncTask;

import com.telvenex.xiguchannel.base.BaseAsyncTask;
import com.telvenex.xiguchannel.base.BaseControl;
import com.telvenex.xiguchannel.base.BaseYLException;
import com.telvenex.xiguchannel.bean.response.ResultWrapper;
import com.telvenex.xiguchannel.callback.ActionCallBack;
import com.telvenex.xiguchannel.callback.RequestCallBack;
import com.telvenex.xiguchannel.common.ResponseConstants;
import com.telvenex.xiguchannel.utils.TelephoneUtil;
import com.telvenex.xiguchannel.utils.http.RequestApi;

public class DeepSubmitRoleControl extends BaseControl {

    private ActionCallBack mActionCallBack;
    private BaseAsyncTask mBaseAsyncTask;
    public DeepSubmitRoleControl(Context mContext) {
        super(mContext);

    }

    // 提交角色信息
    public void submitRoleData(final String userName, final String level, final String roleName, final String serverNum, final String serverName, ActionCallBack actionCallBack) {
        mActionCallBack = actionCallBack;
        cancelTask();
        mBaseAsyncTask = new BaseAsyncTask(mContext, new RequestCallBack() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public Object doInBackground() throws BaseYLException {
                try {
                    // The reply is returned as an Object without a cast; onResponse casts it to
                    // ResultWrapper.
                    return RequestApi.deepSubmitGameData(ResultWrapper.class,userName,level,roleName,serverNum,serverName);
                } catch (Exception e) {
                    // Any exception, whatever its kind, surfaces as one BaseYLException with a
                    // fixed role-submit message.
                    throw new BaseYLException("提交角色信息失败！");
                }
            }

            @Override
            public void onResponse(int code, String msg, Object data) {
                if (code == ResponseConstants.REQUEST_SUCCESS) {
                    ResultWrapper resultVo = (ResultWrapper) data;
                    // The submission counts as accepted only when state is "1"; a missing response
                    // or any other state gives REQUEST_FAIL.
                    if (resultVo != null && resultVo.getState().equals("1")) {
                        if (mActionCallBack != null)
                            mActionCallBack.onActionResult(ResponseConstants.REQUEST_SUCCESS,
                                    resultVo);
                    } else {
                        // Unlike login and order creation, failure here passes null data, so
                        // callers get no server message.
                        if (mActionCallBack != null)
                            mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL,
                                   null);
                    }
                } else {
                    if (mActionCallBack != null)
                        mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL,
                                null);
                }
            }
        });

        // Uses the shared thread pool where available, so this submit is not queued behind other
        // AsyncTasks.
        if (TelephoneUtil.hasHoneycomb()){
            mBaseAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            mBaseAsyncTask.execute();
        }
    }

    /**
     * Only an unfinished task is cancelled, through onCancel.
     */
    public void cancelTask() {
        if (mBaseAsyncTask != null
                && mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED){
            mBaseAsyncTask.onCancel();
        }
    }

}
