package com.weldatra.paysdk.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.weldatra.open.ApiCallback;
import com.weldatra.open.FlagControl;
import com.weldatra.paysdk.dialog.MCTipDialog;
import com.weldatra.paysdk.e.PayOrderInfo2;
import com.weldatra.paysdk.f.c.OrderQueryTask;
import com.weldatra.paysdk.utils.ResourceUtil;
import com.weldatra.paysdk.utils.LogUtil2;

import java.util.HashMap;
import java.util.Map;

public class MCWapPayActivity extends MCBaseActivity {
    private WebView webView;//网页视图
    private PayOrderInfo2 wxOrderInfo;//微信下单信息
    private ProgressBar progressBar;//进度条
    /**
     * Created only in onResume when a query starts, so it stays null until then, which is why the
     * handler checks it before dismissing.
     */
    private MCTipDialog waitDialog;
    /**
     * Starts true so the onResume right after onCreate starts no query; onPause clears it and
     * nothing sets it back, so after the first pause every later resume of a "wx" order starts
     * another query and another dialog.
     */
    private boolean resumed = true;

    private void initViews(){
        webView = (WebView)findViewById(getViewId("mch_webview"));
        progressBar = (ProgressBar) findViewById(ResourceUtil.getId(this, "pro_web_progress"));
        initWebView();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initWebView(){
        // Without order info the WebView is left empty and no callback is sent from here.
        if(wxOrderInfo==null){
            LogUtil2.warn("MCWapPayActivity","wxOrderInfo is null!");
            return;
        }
        // For every pay type except "jft", page scripts may open windows without a user gesture.
        if(!wxOrderInfo.getPayType().equals("jft")){
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        }
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAppCacheEnabled(true);
        // Every load goes to the network instead of the cache, even though the app cache is
        // switched on above.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.setScrollbarFadingEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts see JsBridge as the global object "mengchuang" and call
        // mengchuang.getPayResult(...) to end the payment.
        webView.addJavascriptInterface(new JsBridge(), "mengchuang");
        webView.setWebChromeClient(new WebChromeClient());
        WebViewClient client = new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The WebView cannot load this scheme, so the link goes out as an ACTION_VIEW
                // intent to whichever app handles it; returning true keeps the WebView from
                // trying, even when no app takes it and the exception is only logged.
                if(url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        MCWapPayActivity.this.startActivity(intent);
                    } catch(Exception e) {
                        LogUtil2.warn("MCWapPayActivity",e.toString());
                    }
                    return true;
                }
                // Every other URL gets the default handling, so the WebView loads it itself.
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                //关闭进度条
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                //显示进度条
                progressBar.setVisibility(View.VISIBLE);
                //设置初始进度为0
                progressBar.setProgress(0);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                //证书校验失败时不继续加载
                handler.cancel();
            }
        };
        webView.setWebViewClient(client);
        // Only "wx" orders send the order's Referer header with the first request; other pay types
        // load the URL with no extra headers.
        if(wxOrderInfo.getPayType().equals("wx")){//微信支付
            Map<String,String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Referer",wxOrderInfo.getReferer());
            webView.loadUrl(wxOrderInfo.getPayUrl(), extraHeaders);
        }else{
            webView.loadUrl(wxOrderInfo.getPayUrl());
        }
    }

    /**
     * Receives the reply of the OrderQueryTask posted from onResume; both known codes dismiss the
     * wait dialog, send the callback and close the activity, and any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 104://支付成功
                    if(waitDialog!=null){
                        waitDialog.dismiss();
                    }
                    ApiCallback.mWFTWapPayCallback.callback("0");
                    MCWapPayActivity.this.finish();
                    break;
                case 105://支付失败
                    if(waitDialog!=null){
                        waitDialog.dismiss();
                    }
                    ApiCallback.mWFTWapPayCallback.callback("1");
                    MCWapPayActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    };

    class JsBridge {
        @JavascriptInterface
        public void getPayResult(final String result) {
            LogUtil2.verbose("MCWapPayActivity", "result: " + result);
            if (result.equals("succeed")) {
                ApiCallback.mWFTWapPayCallback.callback("0");
            } else {
                ApiCallback.mWFTWapPayCallback.callback("1");
            }
            MCWapPayActivity.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId("activity_mch_webview"));
        // Cleared for as long as this activity exists; onDestroy sets it back to true.
        FlagControl.flag=false;
        // Must be read before initViews, because initWebView takes the pay type and URL from it.
        wxOrderInfo = (PayOrderInfo2) getIntent().getSerializableExtra("WXOrderInfo");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FlagControl.flag=true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; only when none is left does it report failure
        // "1" and let the default handling close the activity, while other keys go to the default
        // handling with no callback.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {// 表示按返回键
            webView.goBack(); // 后退
            return true; // 已处理
        }else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                ApiCallback.mWFTWapPayCallback.callback("1");
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queries only for "wx" orders and only on a return after a pause, for example coming back
        // from the app opened for a weixin link.
        if(wxOrderInfo!=null&&!resumed&&wxOrderInfo.getPayType().equals("wx")){
            waitDialog = new MCTipDialog.Builder().setMessage( "正在获取支付结果...").show(MCWapPayActivity.this,getFragmentManager());

            // The query waits one second on a new main-thread Handler, and the task is given the
            // handler field so its reply reaches handleMessage above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    OrderQueryTask task = new OrderQueryTask();
                    task.setOrderId(wxOrderInfo.getOrderId());
                    task.setHandler(handler);
                    task.post();
                }
            }, 1000);
        }
    }
}
