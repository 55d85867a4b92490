/*
 * Runs one third-party sign-in or sign-out, chosen by the "logintype" extra of the launching
 * intent, for QQ, Sina Weibo, Baidu or WeChat, and forwards the result to MCControlResActivity.
 * onCreate passes the extras to handleLoginType, which reads that provider's app id or key and
 * starts its SDK flow; the SDK then calls one of the three listener fields, and each listener
 * calls the matching return method. A return method starts MCControlResActivity with a "restype"
 * and the account values, empty strings on failure or cancel, and finishes this activity. QQ and
 * Weibo answers come back through onActivityResult, which hands them to the SDK that then calls
 * the listener; WeChat login and QQ logout finish without sending a result from here.
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.api.AccessTokenManager;
import com.baidu.api.Baidu;
import com.baidu.api.BaiduDialog;
import com.baidu.api.BaiduDialogError;
import com.baidu.api.BaiduException;
import com.weldatra.paysdk.a.SessionManager;
import com.weldatra.paysdk.common.Constant;
import com.weldatra.paysdk.utils.LogUtil2;
import com.weldatra.paysdk.utils.WeiboTokenHelper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

//第三方登录页面
public class ThirdLoginActivity extends MCBaseActivity {
    //新浪微博SsoHandler
    private SsoHandler weiboSsoHandler;
    /**
     * Set by startBaiduLogin and read by baiduListener.onComplete, so the Baidu listener only
     * works after that method has run.
     */
    private Baidu baiduClient;
    /**
     * The same object as this, set in onCreate; startWeiboLogin and the Weibo listener read it, so
     * it must be set before either runs.
     */
    private Context context;

    //百度监听
    private BaiduDialog.BaiduDialogListener baiduListener =new BaiduDialog.BaiduDialogListener() {
        @Override
        public void onComplete(Bundle values) {
            // The token is taken from the client's AccessTokenManager, not from the values bundle
            // passed in.
            AccessTokenManager atManager = baiduClient.getAccessTokenManager();
            String accessToken = atManager.getAccessToken();
            returnBaiduResult(accessToken);
        }

        @Override
        public void onBaiduException(BaiduException e) {
            LogUtil2.info("ThirdLoginActivity","bd login Exception:"+e.getMessage());
            // Exception, dialog error and cancel all send an empty token, so MCControlResActivity
            // is started on every Baidu outcome.
            returnBaiduResult("");
        }

        @Override
        public void onError(BaiduDialogError e) {
            LogUtil2.info("ThirdLoginActivity","bd login DialogError:"+e.getMessage());
            returnBaiduResult("");
        }

        @Override
        public void onCancel() {
            LogUtil2.info("ThirdLoginActivity","bd cancel login");
            returnBaiduResult("");
        }
    };

    //qq监听
    private IUiListener qqListener=new IUiListener() {
        @Override
        public void onComplete(Object response) {
            LogUtil2.warn("ThirdLoginActivity","--QQ授权--");
            // A null response and an empty JSON object both count as failure and send empty openId
            // and token.
            if (null == response) {
                LogUtil2.info("ThirdLoginActivity","QQ授权失败");
                returnQqResult("","");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (jsonResponse.length() == 0) {
                LogUtil2.info("ThirdLoginActivity","QQ授权失败");
                returnQqResult("","");
                return;
            }else{
                LogUtil2.info("ThirdLoginActivity","QQ授权成功");
                String openID = "";
                String resToken = "";
                // getString throws when a key is missing, and the values read so far are kept; for
                // example, a response with "openid" but no "access_token" sends that openid with
                // an empty token.
                try {
                    openID = jsonResponse.getString("openid");
                    resToken = jsonResponse.getString("access_token");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtil2.info("ThirdLoginActivity","QQLogin,openId:"+openID);
                returnQqResult(openID,resToken);
            }
        }

        @Override
        public void onError(UiError uiError) {
            LogUtil2.info("ThirdLoginActivity","qq login: errorCode" + uiError.errorCode
                            + ", errorMessage:" + uiError.errorMessage + ", errorDetail:"
                            + uiError.errorDetail);
            returnQqResult("","");
        }

        @Override
        public void onCancel() {
            LogUtil2.info("ThirdLoginActivity","qq cancel login");
            returnQqResult("","");
        }
    };

    //新浪微博监听
    private WeiboAuthListener weiboListener =new WeiboAuthListener() {
        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // A valid token is saved first and the uid is then read back from the saved copy; a
            // missing or expired token sends empty uid and token.
            if (mAccessToken != null && mAccessToken.isSessionValid()) {
                WeiboTokenHelper.saveToken(getApplicationContext(), mAccessToken);
                String wbuid = WeiboTokenHelper.loadToken(context).getUid();
                LogUtil2.info("ThirdLoginActivity","wbuid:"+wbuid);
                returnWeiboResult(wbuid,mAccessToken.getToken());
            }else{
                returnWeiboResult("","");
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // Errors and cancel both send empty values, so a Weibo attempt always ends with
            // MCControlResActivity being started.
            returnWeiboResult("","");
            LogUtil2.info("ThirdLoginActivity","wb login:"+e.getMessage());
        }

        @Override
        public void onCancel() {
            returnWeiboResult("","");
            LogUtil2.info("ThirdLoginActivity","wb cancel login");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        handleLoginType(extras);
    }

    private void handleLoginType(Bundle extras){
        if(null!=extras) {
            // A missing "logintype" reads as empty, and a value matching no branch below starts
            // nothing and does not finish the activity.
            String loginType = extras.getString("logintype", "");
            LogUtil2.info("ThirdLoginActivity", "logintype:" + loginType);
            if ("qqlogin".equals(loginType)) {//QQ授权登录
                //QQ登录
                String qqappId = extras.getString("qqappid", "");
                startQqLogin(qqappId);
            }else if ("qqloginoff".equals(loginType)) {//QQ退出登录
                //QQ登录，退出
                String qqappId = extras.getString("qqappid");
                logoutQq(qqappId);
            } else if ("wblogin".equals(loginType)) {//微博授权登录
                //新浪微博登录
                //第三方应用的AppKey
                String wbappkey = extras.getString("wbappkey", "");
                //第三方应用的回调地址
                String wbredirectUrl = extras.getString("wbredirectUrl"
                        , "http://open.weibo.com/apps/YOUR_APP_KEY/privilege/oauth");
                // When "wbredirectUrl" is absent, the fixed default above is what AuthInfo
                // receives as the redirect address.
                String wbsoap = extras.getString("wbsoap", "");//第三方应用申请的授权范围
                startWeiboLogin(wbappkey, wbredirectUrl, wbsoap);
            } else if ("bdlogin".equals(loginType)) {//百度授权登录
                //百度登录
                String bdclientId = extras.getString("bdclientid", "");
                startBaiduLogin(bdclientId);
            } else if ("wxlogin".equals(loginType)) {//微信授权登录
                //微信登录
                Constant.WXAPPID = extras.getString("wxappid", "");
                startWxLogin();
            }
        }else{
            // With no extras at all, the session is cleared and the activity closes without
            // starting MCControlResActivity.
            SessionManager.getInstance().clear();
            finish();
        }
    }

    //返回登录结果给MCControlResActivity
    private void returnQqResult(String openId,String accessToken){
        // Results are delivered by starting MCControlResActivity with extras rather than through
        // setResult; the keys are "openId" and "accessToken" for QQ, "wbuid" and "accessToken" for
        // Weibo, and only "accessToken" for Baidu.
        Intent intent = new Intent(ThirdLoginActivity.this, MCControlResActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("restype", "qqlogin");
        bundle.putString("openId", openId);
        bundle.putString("accessToken", accessToken);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void returnWeiboResult(String wbuid,String accessToken){
        Intent intent = new Intent(ThirdLoginActivity.this, MCControlResActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("restype", "wblogin");
        bundle.putString("wbuid", wbuid);
        bundle.putString("accessToken", accessToken);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    private void returnBaiduResult(String accessToken){
        Intent intent = new Intent(ThirdLoginActivity.this, MCControlResActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("restype", "bdlogin");
        bundle.putString("accessToken", accessToken);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * 微信登录
     */
    void startWxLogin() {
        LogUtil2.warn("ThirdLoginActivity","start wx login");
        // The request goes out and the activity finishes at once; no reply to it is handled in
        // this class.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.WXAPPID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        api.sendReq(req);
        finish();
    }

    /**
     * 新浪微博登录
     */
    void startWeiboLogin(String wbappkey,String wbredirectUrl,String wbsoap) {
        // The SsoHandler is kept in a field because onActivityResult must pass the Weibo answer
        // back to it.
        AuthInfo authInfo = new AuthInfo(context, wbappkey, wbredirectUrl, wbsoap);
        weiboSsoHandler = new SsoHandler((Activity) context, authInfo);
        weiboSsoHandler.authorize(weiboListener);
    }
    /**
     * qq登录
     */
    void startQqLogin(String qqAppId) {
        //获取一个 TencentOpenAPI 的实例:
        // appId为申请的appID,context为当前上下文
        Tencent tencent = Tencent.createInstance(qqAppId, this);
        // 判断 session 是否有效,如果无效则调用 login 进行登陆
        if (!tencent.isSessionValid()) {
            // 开始登录，参数二表示要获取的权限，参数三为登录的回调
            tencent.login(this, "all", qqListener);
        } else {
            // 会话仍有效，直接返回其账号
            returnQqResult(tencent.getOpenId(), tencent.getAccessToken());
        }
    }

    /**
     * qq退出登录
     */
    void logoutQq(String qqAppId) {
        //获取一个 TencentOpenAPI 的实例:
        // appId为申请的appID,context为当前上下文
        Tencent tencent = Tencent.createInstance(qqAppId, this);
        // 判断 session 是否有效,如果有效则退出
        if (tencent.isSessionValid()) {
            // 退出操作
            tencent.logout(this);
        }
        // Finishes whether or not a session was open, and sends nothing to MCControlResActivity.
        finish();
    }

    /**
     * 百度登录
     */
    void startBaiduLogin(String clientId) {
        LogUtil2.info("ThirdLoginActivity","clientId:"+clientId);
        // The client must be stored before authorize, because baiduListener.onComplete reads the
        // token through this field.
        baiduClient =new Baidu(clientId,this);
        baiduClient.authorize(this, false,true,baiduListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11101、10102 为QQ的请求码
        if (requestCode == 11101 || requestCode == 10102) {
            // The SDK parses the returned data and calls qqListener, which in turn calls
            // returnQqResult.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }else{//新浪微博
            // Every other request code is treated as Weibo and is dropped when no Weibo login was
            // started.
            if (weiboSsoHandler != null) {
                weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the field is cleared; no Baidu logout is done here.
        if(null!=baiduClient){
            baiduClient =null;
        }
    }
}
