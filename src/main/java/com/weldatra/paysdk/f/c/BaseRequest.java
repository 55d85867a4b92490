/*
 * Base for form POST calls to the platform server. post() joins ChannelManager's address with the
 * subclass's path(), form-encodes params() on the calling thread, then sends the request on a new
 * thread. The reply is parsed as a JSON object and passed to answer(), where null stands for any
 * network, HTTP or parse failure. The returned Message is sent to the handler only when both are
 * non-null. Subclass fields must therefore be set before post(), and answer() runs off the main
 * thread.
 */
package com.weldatra.paysdk.f.c;

import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.a.ChannelManager;
import com.weldatra.paysdk.utils.LogUtil2;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 平台服务器请求: 后台线程以表单 POST 发送 params() 到 平台地址 + path()，
 * 把 answer(json) 的结果发给 handler；网络或解析失败时 json 为 null
 */
public abstract class BaseRequest {
    /**
     * If never set, the request and answer() still run, but the resulting message is dropped.
     */
    private Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void post() {
        // The URL and body are fixed here, before the thread starts, so setter calls after post()
        // do not change this request.
        final String url = url(ChannelManager.getInstance().getAddress(), path());
        final String body = encode(params());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                try {
                    // Any failure leaves json null: connect or read errors, an HTTP error status
                    // (getInputStream throws for it), or a body that is not a JSON object.
                    json = new JSONObject(send(url, body));
                } catch (Exception e) {
                    LogUtil2.warn("BaseRequest", url + " failed: " + e);
                }
                // Called even on failure, so every subclass must handle a null json.
                Message msg = answer(json);
                if (handler != null && msg != null) {
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    protected abstract String path();

    protected abstract Map<String, String> params();

    protected abstract Message answer(JSONObject json);

    private static String url(String address, String path) {
        String base = address == null ? "" : address;
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + (path.startsWith("/") ? path : "/" + path);
    }

    /**
     * Joins key=value pairs with '&', percent-encoded as UTF-8, and sends a null value as an empty
     * value. HashMap gives no fixed pair order. For example, {a="1 2"} becomes "a=1+2".
     */
    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (Exception e) {
            LogUtil2.warn("BaseRequest", e.toString());
        }
        return sb.toString();
    }

    private static String send(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connecting and reading each wait at most 10 seconds before throwing, and the throw
            // then surfaces as a null json.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Must be set before getOutputStream, or no request body can be written.
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            // Collects raw bytes first and decodes once at the end, so a multi-byte UTF-8
            // character split across two 4096-byte reads is not corrupted.
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            // Runs whether or not reading threw, releasing the connection in both cases.
            conn.disconnect();
        }
    }
}
