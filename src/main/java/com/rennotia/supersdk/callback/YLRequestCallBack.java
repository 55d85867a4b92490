/*
 * Splits a request into a pre-step, a background step that may throw ZalvoFenException, and a
 * response step receiving code, hint and typed data.
 */
package com.rennotia.supersdk.callback;

import com.rennotia.supersdk.api.ZalvoFenException;

public interface YLRequestCallBack<T> {

    public void onPreExecute();

    public T doInBackground() throws ZalvoFenException;

    public void onResponse(int code, String hint, T data);


}
