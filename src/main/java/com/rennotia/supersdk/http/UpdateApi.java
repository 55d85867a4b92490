/*
 * Builds signed update-check requests and posts them to the hot-fix and enforced-update endpoints.
 * Each request carries the device API level, the caller's values, PID and a millisecond timestamp,
 * then an MD5 flag over the values, the time, PID and PKEY, so PKEY itself is never sent as a
 * parameter. The reply is parsed with the caller's class and cast to ResultWrapper.
 */
package com.rennotia.supersdk.http;

import android.os.Build;

import com.rennotia.supersdk.constants.ZalvoFenConstants;
import com.rennotia.supersdk.model.bean.ResultWrapper;
import com.rennotia.supersdk.utils.Md5Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdateApi {

    public static Object hotFixRequest(Class<?> classOfT, String superver, String sdkver, String usuperver, String usdkver, String deepchannel) throws Exception {

        String time = System.currentTimeMillis() + "";
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("androidVersion", String.valueOf(Build.VERSION.SDK_INT)));
        params.add(new BasicNameValuePair("superver", superver));
        params.add(new BasicNameValuePair("sdkver", sdkver));
        params.add(new BasicNameValuePair("usuperver", usuperver));
        params.add(new BasicNameValuePair("usdkver", usdkver));
        params.add(new BasicNameValuePair("deepchannel", deepchannel));
        params.add(new BasicNameValuePair("pid", ZalvoFenConstants.PID));
        params.add(new BasicNameValuePair("time", time));
        // The hash input order is fixed and leaves out androidVersion: superver, sdkver,
        // usuperver, usdkver, deepchannel, time, PID and PKEY, joined with no separator.
        params.add(new BasicNameValuePair("flag", Md5Util.MD5(superver + sdkver + usuperver + usdkver + deepchannel + time + ZalvoFenConstants.PID + ZalvoFenConstants.PKEY)));

        String result = HttpRequestUtil.postWithRetry(ZalvoFenConstants.HOT_FIX_URL, params);

        // If parsing fails, fromJson returns the raw string and this cast throws
        // ClassCastException, so classOfT must be ResultWrapper or a subtype.
        return (ResultWrapper) HttpRequestUtil.fromJson(result, classOfT);
    }

    public static Object enforceUpdateRequest(Class<?> classOfT, String version, String channel) throws Exception {

        String time = System.currentTimeMillis() + "";
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("androidVersion", String.valueOf(Build.VERSION.SDK_INT)));
        params.add(new BasicNameValuePair("version", version));
        params.add(new BasicNameValuePair("channel", channel));
        params.add(new BasicNameValuePair("pid", ZalvoFenConstants.PID));
        params.add(new BasicNameValuePair("time", time));
        // The flag covers version, channel, time, PID and PKEY in that order, and the same time
        // string is also sent as a parameter.
        params.add(new BasicNameValuePair("flag", Md5Util.MD5(version + channel + time + ZalvoFenConstants.PID + ZalvoFenConstants.PKEY)));

        String result = HttpRequestUtil.postWithRetry(ZalvoFenConstants.ENFORCE_URL, params);

        return (ResultWrapper) HttpRequestUtil.fromJson(result, classOfT);

    }

}
