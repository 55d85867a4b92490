/*
 * Bridges a game to a channel SDK reached through MCApiFactory.getMCApi(), exposing static init,
 * login, logout, role upload, pay and exit calls plus lifecycle hooks. Setup is split in two:
 * onCreate reads YLChannel_XiGuSetting.ini, initializes the channel SDK and registers its logout
 * and personal-center observers, while initSdk stores the game's settings in YDContants and sets
 * isAuth, which exit requires. Login goes through the channel, and its user result is handed to
 * SimpleLoginCtol; the logged-in user held by UserHelper then gates logout, role upload and pay.
 * Callbacks and the login Activity live in static fields, so each call replaces the previous
 * listener and later channel events reach whichever one was set last.
 */
package com.telvenex.xiguchannel.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.weldatra.open.GPExitResult;
import com.weldatra.open.GPUserResult;
import com.weldatra.open.IGPExitObsv;
import com.weldatra.open.IGPUserObsv;
import com.weldatra.open.LogoutCallback;
import com.weldatra.open.MCApiFactory;
import com.weldatra.open.OrderInfo;
import com.weldatra.open.PayCallback;
import com.weldatra.open.UploadRoleCallBack;
import com.telvenex.xiguchannel.base.BaseYLException;
import com.telvenex.xiguchannel.bean.PayOrderInfo;
import com.telvenex.xiguchannel.bean.response.DeepCreateResponse;
import com.telvenex.xiguchannel.callback.ActionCallBack;
import com.telvenex.xiguchannel.callback.ExitCallBack;
import com.telvenex.xiguchannel.callback.InitCallBack;
import com.telvenex.xiguchannel.callback.LoginCallBack;
import com.telvenex.xiguchannel.callback.LogoutCallBack;
import com.telvenex.xiguchannel.callback.PayCallBack;
import com.telvenex.xiguchannel.common.FileConstants;
import com.telvenex.xiguchannel.common.FixVersionConstants;
import com.telvenex.xiguchannel.common.ResponseConstants;
import com.telvenex.xiguchannel.common.UserHelper;
import com.telvenex.xiguchannel.common.VersionConstants;
import com.telvenex.xiguchannel.common.YDContants;
import com.telvenex.xiguchannel.control.DeepCreateOrderControl;
import com.telvenex.xiguchannel.control.DeepSubmitRoleControl;
import com.telvenex.xiguchannel.control.SimpleLoginCtol;
import com.telvenex.xiguchannel.manager.DialogManager;
import com.telvenex.xiguchannel.utils.AppSharedPreferences;
import com.telvenex.xiguchannel.utils.Arith;
import com.telvenex.xiguchannel.utils.FileUtil;
import com.telvenex.xiguchannel.utils.Md5Util;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

public class MainSDK {

    private static final String TAG = "聚合_溪谷";
    /**
     * Set true only after initSdk finishes without an exception and never cleared again; exit
     * refuses to run while it is false.
     */
    private static boolean isAuth = false;
    /**
     * 退出登录回调
     */
    private static LogoutCallBack mLogoutCallBack;
    /**
     * 支付回调
     */
    private static PayCallBack mPayCallBack;
    /**
     * 登录回调
     */
    private static LoginCallBack mLoginCallBack;
    /**
     * 初始化回调
     */
    private static InitCallBack mInitCallBack;
    /**
     * 退出回调
     */
    private static ExitCallBack mExitCallBack;


    public static LogoutCallBack getLogoutCallBack() {
        return mLogoutCallBack;
    }

    public static void setLoginListener(LoginCallBack loginListener) {
        mLoginCallBack = loginListener;
    }

    public static void setLogoutCallBack(LogoutCallBack logoutCallBack) {
        mLogoutCallBack = logoutCallBack;
    }

    /**
     * Copies the resource package, reads Screentype from the asset ini and the game's values from
     * dataMap into YDContants, then reports through initCallBack. Any exception lands in the catch
     * and calls initFaild with the exception message without setting isAuth. This includes a
     * missing or non-numeric Screentype or a failed resource copy.
     */
    public static void initSdk(final Activity activity, HashMap<String, String> dataMap, InitCallBack initCallBack) {
        try {
            mInitCallBack = initCallBack;

            // Runs first so that a failed resource copy aborts initialization before any setting
            // is stored.
            initResourceApk(activity);

            Properties pp = new Properties();
            InputStream fis = activity.getBaseContext().getResources().getAssets().open("YLChannel_XiGuSetting.ini");
            // Properties.load on a raw stream reads the file as ISO-8859-1, unlike onCreate, which
            // wraps it in a UTF-8 reader; only the numeric Screentype is taken here.
            pp.load(fis);
            int screentype = Integer.parseInt(pp.get("Screentype").toString());
            fis.close();

            // Both parse to false when the key is missing or holds anything but "true" (case
            // ignored).
            boolean fullScreen = Boolean.parseBoolean(dataMap.get("FullScreen"));
            boolean switchFunction = Boolean.valueOf(dataMap.get("Switch"));

            String pid = dataMap.get("Pid");
            String pKey = dataMap.get("PKey");
            String introduction = dataMap.get("Introduction");
            String sourceid = dataMap.get("SourceId");
            String other = dataMap.get("Other");

            YDContants.PID = pid;
            YDContants.PKEY = pKey;
            YDContants.FULL_SCREEN = fullScreen;
            YDContants.SCREEN_TYPE = screentype;
            YDContants.SWITCH_FUNCTION = switchFunction;
            YDContants.PACKAGE_NAME = activity.getPackageName();

            String introductionOld = AppSharedPreferences.getInstance(activity).loadKey("INTRODUCTION");
            String otherOld = AppSharedPreferences.getInstance(activity).loadKey(AppSharedPreferences.OTHER);
            String sourceidOld = AppSharedPreferences.getInstance(activity).loadKey("SOURCEID");
            // The three attribution values are kept or replaced together. If the channel passed an
            // empty or "0" introduction and the stored one is non-empty and not "0", all three
            // revert to the stored values. Example: passed "0" with stored "abc" keeps "abc" along
            // with its stored other and source id, while passed "xyz" overwrites all three.
            if ((TextUtils.isEmpty(introduction) || introduction.equals("0")) && (!TextUtils.isEmpty(introductionOld) && !introductionOld.equals("0"))) {
                // 如果渠道没传，并且sp中有就保留原值
                introduction = introductionOld;
                other = otherOld;
                sourceid = sourceidOld;
            }
            // Saved after the choice above, so the next launch sees either the new values or the
            // retained ones.
            AppSharedPreferences.getInstance(activity).saveKey("SOURCEID", sourceid);
            AppSharedPreferences.getInstance(activity).saveKey("INTRODUCTION", introduction);
            AppSharedPreferences.getInstance(activity).saveKey(AppSharedPreferences.OTHER, other);

            YDContants.INTRODUCTION = introduction;
            YDContants.SOURCEID = sourceid;
            YDContants.OTHER = other;
            isAuth = true;
            if (mInitCallBack != null) {
                mInitCallBack.initSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mInitCallBack != null) {
                mInitCallBack.initFaild("授权失败", e.getMessage());
            }
        }
    }

    /**
     * Receives the channel login result. Code 1 with both account number and token present
     * continues login on the game side via SimpleLoginCtol, using the Activity saved by login; if
     * either is null, nothing further is reported. Code -1 reports loginFaild with an empty
     * message, and other codes are ignored.
     */
    private static IGPUserObsv mIgpUserObsv = new IGPUserObsv() {
        @Override
        public void onFinish(GPUserResult result) {
            switch (result.getmErrCode()) {
                case 1://登录成功
                    Log.e(TAG, "子渠道回调登录成功");
                    String uid = result.getAccountNo();
                    String token = result.getToken();
                    SimpleLoginCtol simpleLoginCtol = new SimpleLoginCtol(mLoginActivity, mLoginCallBack);
                    if (uid != null && token != null) {
                        Log.d(TAG, "getUserId：" + uid);
                        Log.d(TAG, "getToken：***");
                        simpleLoginCtol.login(uid, token);
                    }
                    break;
                case -1://登录失败
                    Log.e(TAG, "子渠道回调登录失败");
                    if (mLoginCallBack != null) {
                        mLoginCallBack.loginFaild("");
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Set by login and reused by the exit and channel-logout observers to stop the floating ball.
     * exit also falls back to it when not given an Activity. It is null until login has been
     * called.
     */
    private static Activity mLoginActivity;

    /**
     * 登录
     *
     * @param activity
     */
    public static void login(Activity activity) {
        // A login callback must be registered first because the observer reports results only
        // through mLoginCallBack.
        if (mLoginCallBack == null) {
            Toast.makeText(activity, "请先设置登录回调", Toast.LENGTH_SHORT).show();
        } else {
            mLoginActivity = activity;
            MCApiFactory.getMCApi().startlogin(mLoginActivity, mIgpUserObsv);
        }
    }

    /**
     * Logout is handled locally: it clears the stored user, hides the floating ball and reports
     * success straight away, with no result coming back from the channel.
     */
    public static void logout(Activity activity) {
        if (!UserHelper.isLogin()) {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            UserHelper.setUserInfo(null);
            MCApiFactory.getMCApi().stopFloating(activity);
            if (mLogoutCallBack != null) {
                mLogoutCallBack.logoutSuccess();
            }
        }
    }

    /**
     * 上传角色消息
     *
     * @param context
     * @param serverId
     * @param serverName
     * @param rolesId
     * @param rolesName
     * @param rolLevel
     */
    public static void upRoleMsg(Context context, String serverId, String serverName, String rolesId, String rolesName, String rolLevel) {
        if (!UserHelper.isLogin()) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            // The role goes to the game's own backend first, keyed by the logged-in username and
            // with a null last argument. The channel upload after it is independent, so a failure
            // reading gameId only skips the channel report.
            DeepSubmitRoleControl mDeepSubmitRoleControl = new DeepSubmitRoleControl(context);
            mDeepSubmitRoleControl.submitRoleData(UserHelper.getUserInfo().getUsername(),
                    rolLevel,
                    rolesName,
                    serverId,
                    serverName,
                    null);

            try {
                Properties pp = new Properties();
                InputStream fis = context.getResources().getAssets().open("YLChannel_XiGuSetting.ini");
                pp.load(fis);
                String gameId = pp.get("gameId").toString();
                fis.close();
                // 采集玩家信息
                MCApiFactory.getMCApi().uploadRole(context, gameId, serverId, serverName, rolesName, rolLevel, new UploadRoleCallBack() {
                    @Override
                    public void onUploadComplete(String result) {
                        Log.i(TAG, "上传角色回调: " + result);
                        // Only "1" counts as success, and any result is only logged; nothing is
                        // reported to the caller.
                        if ("1".equals(result)) {
                            Log.i(TAG, "上传角色回调成功");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "子渠道角色采集异常");
            }
        }
    }

    /**
     * 支付回调
     *
     */
    private static PayCallback mPayCallback = new PayCallback() {

        // Maps the channel's code to the game callback: "0" is paySuccess, "1" and "2" both become
        // payChecking, any other non-empty code is payFail, and an empty or null code reports
        // nothing. It reads mPayCallBack when the result arrives, so a later pay call replaces the
        // listener.
        @Override
        public void callback(String errorcode) {
            Log.w(TAG, "支付结果回调 errorcode" + errorcode);
            if (!TextUtils.isEmpty(errorcode)) {
                if ("0".equals(errorcode)) {// 支付成功
                    if (mPayCallBack != null) {
                        mPayCallBack.paySuccess();
                    }
                } else if ("1".equals(errorcode)) {
                    if (mPayCallBack != null) {
                        mPayCallBack.payChecking();
                    }
                } else if ("2".equals(errorcode)) {
                    if (mPayCallBack != null) {
                        mPayCallBack.payChecking();
                    }
                } else {
                    if (mPayCallBack != null) {
                        mPayCallBack.payFail();
                    }
                }
            }
        }
    };

    /**
     * 支付
     * @param activity
     * @param payInfo
     * @param callBack
     */
    public static void pay(final Activity activity, final PayOrderInfo payInfo, final PayCallBack callBack) {
        if (!UserHelper.isLogin()) {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            // Stored statically because the channel result comes back through the shared
            // mPayCallback, not through this call.
            mPayCallBack = callBack;
            DialogManager.getInstance().showLoadingDialog(activity, "创建订单中...");
            DeepCreateOrderControl deepCreateOrderControl = new DeepCreateOrderControl(activity);
            // Creates the order on the game's backend first. Only on REQUEST_SUCCESS is the
            // channel payment started, with data cast to DeepCreateResponse; otherwise data is
            // treated as an error message String.
            deepCreateOrderControl.deepCreateOrder(payInfo, new ActionCallBack() {
                @Override
                public void onActionResult(int actionCode, Object data) {
                    if (actionCode == ResponseConstants.REQUEST_SUCCESS) {
                        DeepCreateResponse mDeepCreateResponse = (DeepCreateResponse) data;

                        // Builds a new PayOrderInfo from payInfo and adds the backend order id and
                        // the logged-in username to it.
                        PayOrderInfo payOrderInfoTemp = new PayOrderInfo(payInfo);
                        payOrderInfoTemp.setOrder(mDeepCreateResponse.getOrderid());
                        payOrderInfoTemp.setUserName(UserHelper.getUserInfo().getUsername());

                        OrderInfo order = new OrderInfo();
                        order.setProductName(payInfo.getProductName());
                        order.setProductDesc(payInfo.getProductName());
                        // The channel takes an integer amount: Arith.mul(amount, 100) is cut to
                        // int by the cast. An amount of 6.0 is sent as 600, and any fraction left
                        // after scaling is dropped.
                        order.setAmount((int) Arith.mul(payOrderInfoTemp.getAmount(), 100));
                        // The backend order id travels as extend info, linking the channel payment
                        // to the order just created.
                        order.setExtendInfo(payOrderInfoTemp.getOrder());
                        order.setServerName(payInfo.getServerName());
                        order.setRoleName(payInfo.getPlayerName());
                        order.setGameServerId(payInfo.getServerNum());

                        MCApiFactory.getMCApi().pay(activity, order, mPayCallback);
                    } else {
                        String msg = (String) data;
                        if (TextUtils.isEmpty(msg)) {
                            Toast.makeText(activity, "支付异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        }
                        Log.d(TAG, "pay onFailed:" + msg);
                        if (mPayCallBack != null) {
                            mPayCallBack.payFail();
                        }
                    }
                    // Runs on both branches, closing the dialog opened before the request.
                    DialogManager.getInstance().closeLoadingDialog();
                }
            });
        }
    }

    private static IGPExitObsv mIgpExitObsv = new IGPExitObsv() {

        @Override
        public void onExitFinish(GPExitResult exitResult) {
            // Only -2 is treated as a completed exit: the floating ball is stopped on the login
            // Activity, the user is cleared and exitSuccess is called. Every other code produces
            // no callback.
            switch (exitResult.mResultCode) {
                case -2:
                    Log.e(TAG, "子渠道回调退出游戏成功");
                    MCApiFactory.getMCApi().stopFloating(mLoginActivity);
                    UserHelper.setUserInfo(null);
                    if (mExitCallBack != null) {
                        mExitCallBack.exitSuccess();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 退出
     *
     * @param context
     * @param mExitCallback
     */
    public static void exit(Context context, ExitCallBack mExitCallback) {
        if (!isAuth) {
            Toast.makeText(context, "尚未初始化，请初始化后重试！", Toast.LENGTH_SHORT).show();
        } else {
            mExitCallBack = mExitCallback;
            // Falls back to the Activity saved by login when the given context is not an Activity;
            // if login was never called, that fallback is null.
            Activity activity = mLoginActivity;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            MCApiFactory.getMCApi().exitDialog(activity, mIgpExitObsv);
        }

    }

    public static String getFixSDKVersion() {
        return FixVersionConstants.SDK_VERSION;
    }

    public static String getSDKVersion() {
        return VersionConstants.SDK_VERSION;
    }

    /***
     * 初始化资源包
     */
    private static void initResourceApk(Context context) throws BaseYLException {
        try {
            // The package is copied from assets into the app's internal files directory under
            // FileConstants.YD_RES_URI.
            String filePath = context.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator
                    + FileConstants.YD_RES_URI;
            File file = new File(filePath);
            if (file.exists()) {
                // 如果目标文件已经存在，则检测MD5判断文件是否改变，如果未变则不用重复建立
                String md5 = Md5Util.getMd5ByFile(file);
                // An existing copy is kept only if its MD5 matches FileConstants.RES_MD5_VALUE;
                // any mismatch deletes it and copies a fresh one from assets.
                if (!md5.equals(FileConstants.RES_MD5_VALUE)) {
                    // 如果文件已经变化，则删除目标文件！再重新赋值
                    file.delete();
                    FileUtil.assetFile2sd(context, FileConstants.YD_RES_NAME, filePath);
                }
            } else {
                // 文件不存在，则提取文件到目标目录
                FileUtil.assetFile2sd(context, FileConstants.YD_RES_NAME, filePath);
            }
        } catch (Exception e) {
            // Every failure, whether hashing, deleting or copying, becomes one BaseYLException,
            // which initSdk catches and reports as initFaild.
            throw new BaseYLException(0, "聚合-子渠道资源包初始化异常");
        }
    }

    public static boolean isAuth() {
        return isAuth;
    }

    /**
     * True whenever UserHelper holds a user object; getUserName and getToken return an empty
     * string instead of failing when no one is logged in.
     */
    public static boolean isLogin() {
        return UserHelper.getUserInfo() != null;
    }

    public static String getUserName() {
        return isLogin() ? UserHelper.getUserInfo().getUsername() : "";
    }

    public static String getToken() {
        return isLogin() ? UserHelper.getUserInfo().getToken() : "";
    }

    /**
     * Returns the first charset in the list whose encode-then-decode round trip gives back the
     * same string, or an empty string if none does. Because UTF-8 is tried first and can encode
     * any well-formed string, "abc" or Chinese text returns "UTF-8". A charset name this runtime
     * does not support throws and is skipped by the empty catch.
     */
    public static String getEncoding(String str) {
        String encode[] = new String[]{"UTF-8", "ISO-8859-1", "GB2312", "GBK", "GB18030", "Big5", "Unicode",
                "ASCII"};
        for (int i = 0; i < encode.length; i++) {
            try {
                if (str.equals(new String(str.getBytes(encode[i]), encode[i]))) {
                    return encode[i];
                }
            } catch (Exception ex) {
            }
        }
        return "";
    }

    /**
     * oncreate
     *
     * @param activity
     */
    public static void onCreate(Activity activity) {
        // Reads the channel parameters from the asset ini as UTF-8, then calls setParams and init
        // in that order. A missing key throws at toString and is only logged. The logout and
        // personal-center observers below are registered in any case, since they sit outside the
        // try.
        try {
            Properties pp = new Properties();
            InputStream fis = activity.getBaseContext().getResources().getAssets().open("YLChannel_XiGuSetting.ini");
            InputStreamReader inputStreamReader = new InputStreamReader(fis, "UTF-8");
            pp.load(inputStreamReader);

            String gameId = pp.get("gameId").toString();
            String gameName = pp.get("gameName").toString();
            String gameAppid = pp.get("gameAppid").toString();
            String client_id = pp.get("client_id").toString();
            String client_name = pp.get("client_name").toString();
            String Paysdk_signkey = pp.get("Paysdk_signkey").toString();
            String Paysdk_address = pp.get("Paysdk_address").toString();
            // parseBoolean turns the channel log off for any value other than "true" (case
            // ignored).
            boolean isShowChannelLog = Boolean.parseBoolean(pp.get("isShowChannelLog").toString());

            MCApiFactory.getMCApi().setParams(client_id, client_name, gameId, gameName, gameAppid, Paysdk_signkey, Paysdk_address);
            fis.close();
            inputStreamReader.close();
            MCApiFactory.getMCApi().init(activity, isShowChannelLog);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "子渠道初始化失败");
        }
        Log.e(TAG, "子渠道初始化成功 getMap:" + MCApiFactory.getMCApi().getMap().toString());
        MCApiFactory.getMCApi().initLogoutCallback(mLogoutCallback);
        Log.e(TAG, "子渠道注销回调注册成功");
        MCApiFactory.getMCApi().initExitFromPersonInfoParams(mIgpExitObsvUser);
        Log.e(TAG, "子渠道个人中心页面注销回调注册成功");
    }

    /**
     * 后台即切换到其他程序的时候停止悬浮球
     *
     * @param activity
     */
    public static void onPause(Activity activity) {
        // The floating ball is hidden here and shown again in onResume only for a logged-in user.
        if (isLogin()) {
            // 隐藏悬浮球
            MCApiFactory.getMCApi().stopFloating(activity);
        }
    }

    public static void onStop(Activity activity) {
    }

    /**
     * resume
     *
     * @param activity
     */
    public static void onResume(Activity activity) {
        if (isLogin()) {
            // 显示悬浮球
            MCApiFactory.getMCApi().onResume(activity);
        }

    }

    /**
     * Handles logouts started from the channel's side. "1" is success; any other non-empty result
     * is passed to logoutFaild as the reason; an empty or null result is ignored.
     */
    private static LogoutCallback mLogoutCallback = new LogoutCallback() {

        @Override
        public void logoutResult(String result) {
            Log.i(TAG, "子渠道回调logoutSuccess result: " + result + "   mLogoutCallBack：" + mLogoutCallBack);
            if (!TextUtils.isEmpty(result)) {
                if ("1".equals(result)) {
                    Log.i(TAG, "子渠道注销成功");
                    // This channel-side logout clears the stored user and stops the ball.
                    UserHelper.setUserInfo(null);
                    MCApiFactory.getMCApi().stopFloating(mLoginActivity);
                    if (mLogoutCallBack != null) {
                        mLogoutCallBack.logoutSuccess();
                    }
                } else {
                    Log.i(TAG, "子渠道注销失败");
                    if (mLogoutCallBack != null) {
                        mLogoutCallBack.logoutFaild(result);
                    }
                }
            }
        }
    };

    // 退出个人中心页面
    private static IGPExitObsv mIgpExitObsvUser = new IGPExitObsv() {

        @Override
        public void onExitFinish(GPExitResult gpExitResult) {
            // Code -4 only logs the personal-center logout; no user state is changed and no game
            // callback is made, and every other code is ignored.
            switch (gpExitResult.mResultCode) {
                case -4:
                    Log.e(TAG, "子渠道回调个人中心注销登录成功");
                default:
                    break;
            }
        }
    };
    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity. It
     * returns null for a null context or for one that is neither an Activity nor a wrapper.
     */
    private static Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }
}
