/*
 * Sends form-encoded POST requests and turns JSON replies into objects. postWithRetry wraps post
 * in up to three attempts. post builds the entity, logs a query-style copy of the URL, gets a
 * client from TrustAllSocketFactory, and returns the body only on HTTP 200. Every failure is
 * rethrown as a new exception carrying a fixed message, so the original cause text does not reach
 * callers. fromJson parses with Gson and falls back to returning the raw string.
 */
package com.rennotia.supersdk.http;

import com.google.gson.Gson;
import com.rennotia.supersdk.api.ZalvoFenException;
import com.rennotia.supersdk.utils.LogUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpRequestUtil {

    /**
     * Tries up to three times with a 15-second timeout; any exception, including a non-200 status,
     * moves on to the next try, and after the third failure a ZalvoFenException with a fixed
     * message is thrown.
     */
    public static String postWithRetry(String urlPath, List<NameValuePair> params) throws ZalvoFenException {
        for (int i = 0; i < 3; i++) {
            try {
                return post(urlPath, params, 15000);
            } catch (Exception e1) {

            }
        }
        throw new ZalvoFenException("您的网络不稳定，请确认网络环境后再尝试");
    }

    public static String post(String urlPath, List<NameValuePair> params, int timeOut) throws Exception {

        final HttpPost httpPost = new HttpPost(urlPath);
        try {
            if (params != null) {
                //请求方式参数
                httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
                //拼接打印查看参数
                String logUrl = urlPath + "";
                // Builds a log-only URL where the first pair gets ? and later pairs get &, e.g.
                // a?x=1&y=2; values are not escaped here, unlike in the real entity.
                for (int i = 0; i < params.size(); i++) {
                    if (i == 0)
                        logUrl = logUrl + "?" + params.get(i).getName() + "=" + params.get(i).getValue();
                    else
                        logUrl = logUrl + "&" + params.get(i).getName() + "=" + params.get(i).getValue();
                }
                try {
                    LogUtil.i("  post请求拼接地址：   " + logUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    LogUtil.i("  post请求拼接地址：   " + urlPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A new client is made on each call; the timeout, in milliseconds, applies to both
            // connect and read.
            HttpClient client = TrustAllSocketFactory.createHttpClient();
            client.getParams().setParameter("http.connection.timeout", timeOut);
            client.getParams().setParameter("http.socket.timeout", timeOut);

            final HttpResponse httpResponse = client.execute(httpPost);
            // Only exactly 200 counts as success; any other code, such as 204 or 302, is logged
            // and then thrown.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                String response = EntityUtils.toString(httpResponse.getEntity());
                LogUtil.i("  post请求返回：   " + response);
                return response;
            } else {
                LogUtil.i("  post  httpCode：   " + httpResponse.getStatusLine().getStatusCode());
                throw new Exception("您的网络异常，请确认网络环境后再尝试");
            }
        } catch (UnknownHostException e) {
            // Each catch rethrows the same exception type with a fixed message, so callers can
            // still branch on the type but lose the cause; the generic Exception thrown for
            // non-200 lands in the last catch.
            e.printStackTrace();
            throw new UnknownHostException("您的网络异常，请确认网络环境后再尝试");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new UnsupportedEncodingException("您的网络不稳定，请确认网络环境后再尝试");
        } catch (IOException e) {
            e.printStackTrace();
            throw new IOException("您的网络不稳定，请确认网络环境后再尝试");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new IllegalStateException("您的网络不稳定，请确认网络环境后再尝试");
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("您的网络不稳定，请确认网络环境后再尝试");
        }
    }

    /**
     * Returns the parsed object, or the raw json string when Gson throws, so callers must expect
     * either type.
     */
    @SuppressWarnings("all")
    public static Object fromJson(String json, Class<?> classOfT) {

        try {
            return new Gson().fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
