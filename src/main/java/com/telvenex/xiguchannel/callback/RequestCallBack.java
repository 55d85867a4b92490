package com.telvenex.xiguchannel.callback;

import com.telvenex.xiguchannel.base.BaseYLException;

/**
 * 在onPreExecute 把UI预置  UI线程
 * 在doInBackground 做IO操作  线程池
 * 在onResponse 更新UI(根据doInBackground返回的实例)  UI线程
 *
 */
public interface RequestCallBack {
    /**
     * 前置任务，可以做UI更新
     */
    public void onPreExecute();

    /**
     * 后台任务，主要进行IO操作
     *
     * @return 返回结果实例
     * @throws BaseYLException
     */
    public Object doInBackground() throws BaseYLException;

    /**
     * 回调方法，更新UI
     *
     * @param status   状态码
     * @param msg      消息文本
     * @param response 返回的结果实例
     */
    public void onResponse(int status, String msg, Object response);
}
