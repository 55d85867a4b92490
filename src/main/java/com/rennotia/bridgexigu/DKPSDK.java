/*
 * Bridges the host framework's YL interfaces to the MainSDK channel library, turning requests into
 * MainSDK calls and MainSDK callbacks into YL callbacks. auth must run first: it registers the
 * login listener with MainSDK and initializes MainSDK with settings read from ZalvoFenSDK. login
 * and loginDefault only store the newest YLLoginCallBack in a static field that this listener
 * reads, and they keep the activity that logoutAccount uses later. Logout results travel through
 * DeepCallBackManager's listener to the callback held by YX116CallBackManager.
 */
package com.rennotia.bridgexigu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.widget.Toast;

import com.telvenex.xiguchannel.bean.PayOrderInfo;
import com.telvenex.xiguchannel.bean.UserInfoBean;
import com.telvenex.xiguchannel.callback.ExitCallBack;
import com.telvenex.xiguchannel.callback.InitCallBack;
import com.telvenex.xiguchannel.callback.LoginCallBack;
import com.telvenex.xiguchannel.callback.PayCallBack;
import com.telvenex.xiguchannel.main.MainSDK;
import com.rennotia.supersdk.api.ZalvoFenSDK;
import com.rennotia.supersdk.callback.YLAuthCallBack;
import com.rennotia.supersdk.callback.YLExitCallBack;
import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLLogoutCallBack;
import com.rennotia.supersdk.callback.YLPayCallBack;
import com.rennotia.supersdk.model.params.PayParams;
import com.rennotia.supersdk.model.params.UserInfo;

import java.util.HashMap;

public class DKPSDK {

    public static String TAG = "聚合_溪谷";

    private static DKPSDK instance;

    /**
     * Static so that the listener built in auth reports to whichever callback the most recent
     * login or loginDefault stored. It is null until one of them runs, and until then results are
     * only logged.
     */
    private static YLLoginCallBack loginCallBack;

    /**
     * Holds the last non-null activity given to login or loginDefault. logoutAccount passes it to
     * MainSDK.logout, so it is still null if logout comes before any login.
     */
    private Activity mLoginActivity;

    /**
     * Lazily creates the shared instance on first call; every wrapper class in this package
     * reaches MainSDK through it.
     */
    public static DKPSDK getInstance() {
        if (instance == null) {
            instance = new DKPSDK();
        }
        return instance;
    }

    //获取activity
    private Activity scanForActivity(Context cont) {
        // Walks down the ContextWrapper chain through getBaseContext until it finds an Activity. A
        // null context, or a chain with no Activity in it, yields null, and auth then reports
        // failure.
        if (cont == null) {
            return null;
        } else if (cont instanceof Activity) {
            return (Activity)cont;
        } else {
            return cont instanceof ContextWrapper ? scanForActivity(((ContextWrapper)cont).getBaseContext()) : null;
        }
    }

    //auth: 1-注册登录回调 2-初始化
    public void auth(Context context, YLAuthCallBack authCallBack) {
        // Registered before the Activity check, so it is set even when initialization is skipped.
        // It copies uid, username and token from MainSDK's user bean into a UserInfo for the
        // stored callback.
        MainSDK.setLoginListener(new LoginCallBack() {
            @Override
            public void loginSuccess(UserInfoBean userInfo) {
                Log.i(TAG, "聚合_溪谷-loginSuccess");
                UserInfo mUserInfo = new UserInfo();
                mUserInfo.setUserId(userInfo.getUid());
                mUserInfo.setUserName(userInfo.getUsername());
                mUserInfo.setToken(userInfo.getToken());
                if (loginCallBack != null)
                    loginCallBack.onLoginSuccess(mUserInfo);
            }

            @Override
            public void loginFaild(String status) {
                Log.i(TAG, "聚合_溪谷-loginFaild-" + status);
                if (loginCallBack != null)
                    loginCallBack.onLoginFailed();
            }

            @Override
            public void loginCancel() {
                Log.i(TAG, "聚合_溪谷-loginCancel");
                if (loginCallBack != null)
                    loginCallBack.onLoginCanceled();
            }
        });
        // Channel settings from ZalvoFenSDK are passed to initSdk under these keys; non-string
        // values are converted by string concatenation.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("FullScreen", ZalvoFenSDK.getFullScreen() + "");
        dataMap.put("Pid", ZalvoFenSDK.getPId());    //渠道 id
        dataMap.put("PKey", ZalvoFenSDK.getPKey());   //appKey
        dataMap.put("Introduction", ZalvoFenSDK.getIntroduction());    //简介
        dataMap.put("SourceId", ZalvoFenSDK.getSourceId());    //渠道来源id
        dataMap.put("Other", ZalvoFenSDK.getOther());    //渠道描述
        dataMap.put("Switch", ZalvoFenSDK.getAccountSwitch() + "");    // 账号切换
        dataMap.put("DeepChannel", ZalvoFenSDK.getDeepChannel());    // 深度渠道配置
        Activity mActivity = scanForActivity(context);
        // With no Activity in the context chain, initSdk is never called and failure is reported
        // at once.
        if (mActivity == null) {
            authCallBack.onAuthFailed();
            return;
        }
        //初始化
        MainSDK.initSdk(mActivity, dataMap, new InitCallBack() {
            @Override
            public void initSuccess() {
                Log.i(TAG, "聚合_溪谷-initSuccess");
                authCallBack.onAuthSuccess();
            }

            @Override
            public void initFaild(String status, String msg) {
                Log.i(TAG, "聚合_溪谷-initFaild-" + status);
                authCallBack.onAuthFailed();
            }
        });
    }


    /**
     * 登录游戏
     */
    public void login(Activity activity,YLLoginCallBack loginCallBack) {
        // A null activity keeps the previously stored one, yet null is still passed to
        // MainSDK.login below.
        if(activity!=null){
            mLoginActivity=activity;
        }
        DKPSDK.loginCallBack = loginCallBack;
        //打开登录界面
        MainSDK.login(activity);
    }


    /**
     * 默认登录，与login相同
     */
    public void loginDefault(Activity activity,YLLoginCallBack loginCallBack) {
        if(activity!=null){
            mLoginActivity=activity;
        }
        DKPSDK.loginCallBack = loginCallBack;
        //打开登录界面
        MainSDK.login(activity);
    }


    /**
     * 支付
     */
    public void pay(Activity activity, PayParams payParams,YLPayCallBack payCallBack) {
        // Example: an order for user "a" while MainSDK reports "b" only shows a toast and calls
        // onPayCancel, not onPayFailed. MainSDK.pay is never reached in that case.
        if(!payParams.getUsername().equals(getUserName())){
            Toast.makeText(activity, "用户信息不正确，请退出游戏重新登录!(username)", Toast.LENGTH_SHORT).show();
            if (payCallBack != null) {
                payCallBack.onPayCancel();
            }
        }else {
            // Copies PayParams field by field into MainSDK's order model; the game's order id
            // becomes the order number and the role id becomes the player code.
            PayOrderInfo order = new PayOrderInfo();
            order.setAmount(payParams.getAmount());
            order.setProductName(payParams.getProductname());
            order.setServerNum(payParams.getGameServerId());
            order.setServerName(payParams.getGameServerName());
            order.setPlayerCode(payParams.getRolenid());
            order.setPlayerName(payParams.getRolename());
            order.setOrder(payParams.getOrderid());
            order.setExtra(payParams.getExtra());
            order.setUserName(payParams.getUsername());
            MainSDK.pay(activity, order, new PayCallBack() {
                @Override
                public void paySuccess() {
                    Log.i(TAG, "聚合_溪谷-PaySuccess");
                    payCallBack.onPaySuccess();
                }

                @Override
                public void payFail() {
                    Log.i(TAG, "聚合_溪谷-PayFail");
                    payCallBack.onPayFailed();
                }

                @Override
                public void payCancel() {
                    Log.i(TAG, "聚合_溪谷-PayCancel");
                    payCallBack.onPayCancel();
                }

                // A pending check is reported to the game as a cancel, so the game's callback
                // cannot tell it apart from a user cancel.
                @Override
                public void payChecking() {
                    Log.i(TAG, "聚合_溪谷-payChecking");
                    payCallBack.onPayCancel();
                }

            });
        }


    }


    /**
     * 登出游戏
     */
    public void logoutAccount() {
        // Uses the activity saved by the last login or loginDefault call.
        MainSDK.logout(mLoginActivity);
    }

    /**
     * 监听切换账号，接收回调
     */
    public void registerLogoutCallBack(YLLogoutCallBack logoutCallBack) {
        // Stores the game's callback first, then gives MainSDK the fixed listener from
        // DeepCallBackManager. That listener looks the stored callback up each time it fires, so
        // calling this again only swaps the stored callback.
        YX116CallBackManager.getIncetance().setYDLogoutCallBack(logoutCallBack);
        MainSDK.setLogoutCallBack(DeepCallBackManager.getIncetance().getLogoutAccountCallBack());
    }

    public void setUserGameRole(Context context, String userName, String serviceId, String serviceName, String rolename, String roleId, int roleLevel) {
        // The argument order differs from this method's signature: the role id comes before the
        // role name, the level is sent as a string, and userName is not sent.
        MainSDK.upRoleMsg(context, serviceId, serviceName, roleId, rolename, roleLevel + "");
    }



    /**
     * 退出
     */
    public void exit(Context mContext, YLExitCallBack exitCallBack) {
        // Only exitSuccess reaches the game's callback; on exitFailed the player sees a toast and
        // the game is not told.
        MainSDK.exit(mContext, new ExitCallBack() {
            @Override
            public void exitSuccess() {
                Log.i(TAG, "聚合_溪谷-exitSuccess");
                exitCallBack.onExit();
            }

            @Override
            public void exitFailed(String msg) {
                Log.i(TAG, "聚合_溪谷-exitFailed-" + msg);
                Toast.makeText(mContext, "游戏退出调用失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 判断是否登录
     */
    public  boolean isLogin(){
        return MainSDK.isLogin();
    }

    /**
     * 判断是否初始化
     */
    public  boolean isAuthed(){
        return MainSDK.isAuth();
    }

    /**
     * 渠道分配id
     */
    public  String getGameId(){
        return "";
    }

    /**
     * token值
     */
    public String getToken() {
        return MainSDK.getToken();
    }

    /**
     * 用户名
     */
    public String getUserName() {
        return MainSDK.getUserName();
    }


    public String getSDKVersion() {
        return MainSDK.getSDKVersion();
    }

    //获取修复版本号
    public String getFixSDKVersion() {
        return MainSDK.getFixSDKVersion();
    }


    public void onPause(Activity activity) {
        MainSDK.onPause(activity);
    }

    public void onStop(Activity activity) {
        MainSDK.onStop(activity);
    }


    public void onResume(Activity activity) {
        MainSDK.onResume(activity);
    }

    public void onCreate(Activity activity) {
        MainSDK.onCreate(activity);
    }


}
