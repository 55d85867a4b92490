/*
 * Sends GET and form-encoded POST requests through a client built by SSLSocketFactoryEx and
 * returns the response body as a UTF-8 string. The one-argument wrappers run the timed versions up
 * to three times and turn any final failure into a BaseYLException. The timed versions accept only
 * HTTP 200 and rethrow every failure with a fixed user-facing message, dropping the original
 * cause. dataSwitch then turns the returned JSON into an object of the requested class.
 */
package com.telvenex.xiguchannel.utils.http;

import com.google.gson.Gson;
import com.telvenex.xiguchannel.base.BaseYLException;
import com.telvenex.xiguchannel.utils.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

/**
 * @Description: http请求工具类
 */
public class HttpToolkit {

    /**
     * Milliseconds, used as both the connection timeout and the socket read timeout, so 15000
     * means 15 seconds for each.
     */
    private static final int DEFAULT_TIMEOUT = 15000;

    /**
     * get请求，失败时最多尝试3次
     */
    public static String doGet(String url) throws BaseYLException {
        int requestNum = 0;
        // Tries 0, 1 and 2 give three attempts with no pause between them. Any exception counts as
        // a failure, including a non-200 status, and the first success returns at once.
        while (requestNum < 3) {
            try {
                return doGet(url, DEFAULT_TIMEOUT);
            } catch (Exception e) {
                requestNum++;
            }
        }
        throw new BaseYLException("您的网络不稳定，请确认网络环境后再尝试");
    }

    /**
     * get请求
     *
     * @throws Exception
     */
    public static String doGet(String url, int timeout) throws Exception {
        // Logging sits in its own try so that a logging failure cannot stop the request.
        try {
            LogUtil.i("Get请求地址：   " + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String resultStr;
        HttpClient client;
        BufferedReader reader = null;
        try {
            // A new client is built on every call, so no connection state carries over between
            // attempts.
            client = SSLSocketFactoryEx.getNewHttpClient();
            // These keys are the string names of the HttpClient connection-timeout and
            // socket-timeout parameters.
            client.getParams().setParameter("http.connection.timeout", timeout);
            client.getParams().setParameter("http.socket.timeout", timeout);

            HttpGet get = new HttpGet();
            get.setURI(new URI(url));
            HttpResponse res = client.execute(get);
            int httpCode = res.getStatusLine().getStatusCode();
            // Any status other than 200, even another 2xx, counts as a failure. It is thrown as
            // SocketTimeoutException so the matching catch below rethrows it with the network
            // message.
            if (httpCode != 200) {
                LogUtil.i("  Get  httpCode：   " + httpCode);
                throw new SocketTimeoutException();
            }
            InputStream inputStream = res.getEntity().getContent();
            // The body is always decoded as UTF-8, whatever charset the response declares.
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            String NL = System.getProperty("line.separator");
            // Every line gets the platform separator appended, so line endings are normalized and
            // a non-empty result always ends with one; for example, a body of "a\nb" becomes "a" +
            // NL + "b" + NL.
            while ((line = reader.readLine()) != null) {
                sb.append(line + NL);
            }
            // It is closed again in finally; closing a BufferedReader that is already closed has
            // no effect.
            reader.close();
            resultStr = sb.toString();
            LogUtil.i("  Get请求返回：    " + resultStr);
        } catch (SocketException e) {
            e.printStackTrace();
            throw new SocketException("您的网络不稳定，请确认网络环境后再尝试");
        } catch (UnknownHostException e) {
            e.printStackTrace();
            throw new UnknownHostException("您的网络不稳定，请确认网络环境后再尝试");
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            throw new SocketTimeoutException("您的网络不稳定，请确认网络环境后再尝试");
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("您的网络不稳定，请确认网络环境后再尝试");
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return resultStr;
    }

    /**
     * post请求，失败时最多尝试3次
     *
     * @throws BaseYLException
     */
    public static String doPost(String url, List<NameValuePair> nameValuePairs) throws BaseYLException {
        int requestNum = 0;
        while (requestNum < 3) {
            try {
                return doPost(url, nameValuePairs, DEFAULT_TIMEOUT);
            } catch (Exception e) {
                requestNum++;
            }
        }
        throw new BaseYLException("您的网络不稳定，请确认网络环境后再尝试");
    }

    /**
     * post请求
     *
     * @throws Exception
     */
    public static String doPost(String url, List<NameValuePair> nameValuePairs,
                                int timeout) throws Exception {
        // Built outside the try, so an invalid url throws here without the message rewrite; the
        // retry wrapper still counts that as a failed attempt.
        HttpPost httpRequest = new HttpPost(url);
        String result;
        HttpClient client;
        try {
            if (nameValuePairs != null) {
                httpRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs,
                        "UTF-8"));
                // Only the parameter names go into this log string, with empty values; for pairs
                // pid and time it gives url + "?pid=&time=".
                String urlstring = "" + url;
                for (int i = 0; i < nameValuePairs.size(); i++) {
                    if (i == 0) {
                        urlstring = urlstring + "?"
                                + nameValuePairs.get(i).getName() + "=";
                    } else {
                        urlstring = urlstring + "&"
                                + nameValuePairs.get(i).getName() + "=";
                    }
                }
                try {
                    LogUtil.i("  post请求拼接地址：   " + urlstring);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    LogUtil.i("  post请求拼接地址：   " + url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 网络异常在此包装后，再由外层统一转换为Exception
            try {
                client = SSLSocketFactoryEx.getNewHttpClient();
                client.getParams().setParameter("http.connection.timeout", timeout);
                client.getParams().setParameter("http.socket.timeout", timeout);
                HttpResponse httpResponse = client.execute(httpRequest);
                // result is only assigned on status 200; every other status throws.
                if (httpResponse.getStatusLine().getStatusCode() == 200) {

                    result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                } else {
                    LogUtil.i("  post  httpCode：   "
                            + httpResponse.getStatusLine().getStatusCode());
                    // A plain Exception is not caught by the inner handlers, so it reaches the
                    // outer catch-all and is rethrown as a plain Exception.
                    throw new Exception("您的网络异常，请确认网络环境后再尝试");

                }
                LogUtil.i("  post请求返回：   " + result);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                throw new UnknownHostException("您的网络异常，请确认网络环境后再尝试");
            } catch (IOException e) {
                e.printStackTrace();
                throw new IOException("您的网络不稳定，请确认网络环境后再尝试");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new UnsupportedEncodingException("您的网络不稳定，请确认网络环境后再尝试");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new IllegalStateException("您的网络不稳定，请确认网络环境后再尝试");
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("您的网络不稳定，请确认网络环境后再尝试");
        }
        return result;
    }

    /**
     * 统一处理返回数据类型
     *
     * @param result json字符串
     * @param cls    class类对象
     * @return 解析失败时返回原字符串
     */
    public static Object dataSwitch(String result, Class<?> cls) {
        // If parsing fails, the raw string is returned instead, so callers may get either a cls
        // instance or a String. Gson returns null for empty input.
        Object obj;
        try {
            Gson gson = new Gson();
            obj = gson.fromJson(result, cls);
        } catch (Exception e) {
            e.printStackTrace();
            obj = result;
        }
        return obj;

    }
}
