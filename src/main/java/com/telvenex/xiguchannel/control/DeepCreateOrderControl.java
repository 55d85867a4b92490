/*
 * Sends an order creation request on a background BaseAsyncTask and reports the outcome to an
 * ActionCallBack. deepCreateOrder saves the callback and cancels any unfinished earlier task. It
 * then starts a new task that calls RequestApi off the main thread and maps the reply in
 * onResponse.
 */
package com.telvenex.xiguchannel.control;

import android.content.Context;
import android.os.AsyncTask;

import com.telvenex.xiguchannel.base.BaseAsyncTask;
import com.telvenex.xiguchannel.base.BaseControl;
import com.telvenex.xiguchannel.base.BaseYLException;
import com.telvenex.xiguchannel.bean.PayOrderInfo;
import com.telvenex.xiguchannel.bean.response.DeepCreateResponse;
import com.telvenex.xiguchannel.callback.ActionCallBack;
import com.telvenex.xiguchannel.callback.RequestCallBack;
import com.telvenex.xiguchannel.common.ResponseConstants;
import com.telvenex.xiguchannel.utils.TelephoneUtil;
import com.telvenex.xiguchannel.utils.http.RequestApi;

public class DeepCreateOrderControl extends BaseControl {

    private ActionCallBack mActionCallBack;
    private BaseAsyncTask mBaseAsyncTask;
    public DeepCreateOrderControl(Context mContext) {
        super(mContext);
    }

    public void deepCreateOrder(final PayOrderInfo mPayOrderInfo , ActionCallBack actionCallBack) {
        mActionCallBack = actionCallBack;
        // Runs before mBaseAsyncTask is reassigned, because afterwards the field no longer points
        // at the earlier task.
        cancelTask();
        mBaseAsyncTask = new BaseAsyncTask(mContext, new RequestCallBack() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public Object doInBackground() throws BaseYLException {
                try {
                    // The amount is sent as text through string concatenation, so its own toString
                    // form is used.
                    return (DeepCreateResponse) RequestApi.deepCreateOrder(DeepCreateResponse.class,mPayOrderInfo.getOrder(),mPayOrderInfo.getUserName(),mPayOrderInfo.getAmount()+"",
                            mPayOrderInfo.getExtra(),mPayOrderInfo.getServerNum(),mPayOrderInfo.getServerName(),mPayOrderInfo.getPlayerName());
                } catch (Exception e) {
                       // Every exception from the request becomes one BaseYLException with a fixed
                       // order-creation message.
                       throw new BaseYLException("创建订单失败！");
                  }
            }

            @Override
            public void onResponse(int code, String msg, Object data) {
                if (code == ResponseConstants.REQUEST_SUCCESS) {
                    DeepCreateResponse resultVo = (DeepCreateResponse) data;
                    // Success needs both REQUEST_SUCCESS and state "1". Because equals is called
                    // on the state, a reply must carry one. Anything else sends REQUEST_FAIL with
                    // msg.
                    if (resultVo != null && resultVo.getState().equals("1")) {
                        if (mActionCallBack != null)
                            mActionCallBack.onActionResult(ResponseConstants.REQUEST_SUCCESS,
                                    resultVo);
                    } else {
                        if (mActionCallBack != null)
                            mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL,
                                    msg);
                    }
                } else {
                    if (mActionCallBack != null)
                        mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL,
                                msg);
                }
            }
        });

        // Where THREAD_POOL_EXECUTOR exists, the task runs alongside other AsyncTasks instead of
        // queuing on the serial default executor.
        if (TelephoneUtil.hasHoneycomb()){
            mBaseAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            mBaseAsyncTask.execute();
        }
    }




    /**
     * Does nothing when there is no task or it has finished; otherwise it asks the task to stop
     * through onCancel.
     */
    public void cancelTask() {
        if (mBaseAsyncTask != null
                && mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED){
            mBaseAsyncTask.onCancel();
        }
    }

}
