/*
 * Static entry point the game calls for auth, login, pay, role reporting, activity and application
 * lifecycle forwarding, config getters and hot-fix patch setup. Most methods only log when DEBUG
 * is on and then forward to a singleton delegate or SDKManager. The expected order is
 * appAttachBaseContext, then appOnCreate, then auth, login and pay: login stops unless isAuth is
 * true, and pay stops unless isLogin is true and the order's username matches getUserName. The
 * asset YLBackDoor.ini is read three times, for the keys isGuide, isCheckLogin and HotFix. The
 * stored key patch_path_now is shared by patch installation, getFixPatchDir and getFixResDir.
 */
package com.rennotia.supersdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.rennotia.fixcore.DroidFix;
import com.rennotia.supersdk.initializer.SdkInitializer;
import com.rennotia.supersdk.delegate.AuthDelegate;
import com.rennotia.supersdk.delegate.GetInfoDelegate;
import com.rennotia.supersdk.delegate.LifeCycleDelegate;
import com.rennotia.supersdk.delegate.LoginDelegate;
import com.rennotia.supersdk.delegate.OtherDelegate;
import com.rennotia.supersdk.delegate.PayDelegate;
import com.rennotia.supersdk.callback.YLAuthCallBack;
import com.rennotia.supersdk.callback.YLExitCallBack;
import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLLogoutCallBack;
import com.rennotia.supersdk.callback.YLPayCallBack;
import com.rennotia.supersdk.constants.YLFixVersionConstants;
import com.rennotia.supersdk.constants.YLVersionConstants;
import com.rennotia.supersdk.constants.ZalvoFenConstants;
import com.rennotia.supersdk.manager.AuthCallbackHolder;
import com.rennotia.supersdk.manager.ComponentLoader;
import com.rennotia.supersdk.manager.LoadingFloatManager;
import com.rennotia.supersdk.manager.SDKManager;
import com.rennotia.supersdk.model.SDKConfigData;
import com.rennotia.supersdk.model.params.PayParams;
import com.rennotia.supersdk.utils.LogUtil;
import com.rennotia.supersdk.utils.StatusHelper;
import com.rennotia.supersdk.utils.YLFixSharedPreferences;
import com.rennotia.supersdk.view.activity.YLAuthActivity;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * @desc : sdk接口对象 sdk与游戏交互的统一入口
 */

public class ZalvoFenSDK {

    /**
     * Tag for every Log call in this class except getFixResDir's own hot-fix logs, which use a
     * separate tag string.
     */
    private static final String TAG = "ZalvoFenSDK";

    /**
     * Starts false and is changed only by initDebugStatus during appAttachBaseContext. Besides
     * gating logging, it decides whether auth checks the plugin config and whether appOnCreate
     * runs SdkInitializer.
     */
    private static boolean DEBUG = Boolean.parseBoolean("false");

    public ZalvoFenSDK() {
        if (Boolean.FALSE)
            System.out.println(com.rennotia.fixpatch.AntilazyLoad.class);
    }

    /**
     * Prints only when auth has completed and DEBUG is on. It is called at the end of auth, so if
     * the guide activity has not finished authing by then, nothing is printed. Each getter it
     * calls also logs its own line when DEBUG is on.
     */
    private static void printSDKInfo() {
        if (!isAuth()) return;
        if (DEBUG) Log.i(TAG, "========================SDK 版信息===========================");
        if (DEBUG) Log.i(TAG, "                当前聚合接入版本:" + ZalvoFenSDK.getSuperSDKVersion());
        if (DEBUG) Log.i(TAG, "                当前聚合fix版本:" + ZalvoFenSDK.getUSuperSDKVersion());
        if (DEBUG) Log.i(TAG, "                当前渠道接入版本:" + ZalvoFenSDK.getSDKVersion());
        if (DEBUG) Log.i(TAG, "                当前渠道fix版本:" + ZalvoFenSDK.getUSDKVersion());
        if (DEBUG) Log.i(TAG, "                当前渠道:" + ZalvoFenSDK.getDeepChannel());
        if (DEBUG) Log.i(TAG, "                当前聚合值:" + ZalvoFenSDK.getNextChannel());
        if (DEBUG) Log.i(TAG, "                当前pid:" + ZalvoFenSDK.getPId());
        if (DEBUG) Log.i(TAG, "                当前pkey:" + ZalvoFenSDK.getPKey());
        if (DEBUG) Log.i(TAG, "                当前游戏版本:" + ZalvoFenSDK.getAppVersion());
        if (DEBUG) Log.i(TAG, "                当前是否全屏:" + ZalvoFenSDK.getFullScreen());
        if (DEBUG) Log.i(TAG, "                当前是否支持切换账号:" + ZalvoFenSDK.getAccountSwitch());
        if (DEBUG) Log.i(TAG, "============================================================");
    }


    /**
     * 获取debug状态，判断是否打印日志
     *
     * @param context 上下文
     */
    private static void initDebugStatus(Context context) {
        // This runs before ComponentLoader.init in appAttachBaseContext. When the config is null
        // or has no Debug key, DEBUG keeps its false default and only the error below is logged.
        SDKConfigData sdkConfigData = ComponentLoader.getInstance().getSdkConfigData(context);
        if (sdkConfigData != null && sdkConfigData.contains("Debug")) {
            String debug = sdkConfigData.getString("Debug");
            // A blank or whitespace-only value leaves DEBUG unchanged, so it stays false.
            if (TextUtils.isEmpty(debug.trim())) {
                Log.e(TAG, "-------------警告：yl_game_config.json文件中Debug值为空，Debug状态设置不成功, Debug状态关闭 -------------");
            } else {
                // parseBoolean returns true only for "true" in any letter case. For example,
                // "TRUE" turns logging on, while "yes" or "1" leave it off.
                DEBUG = Boolean.parseBoolean(debug);
                Log.i(TAG, "-------------Debug状态设置成功, Debug状态为: " + DEBUG + " -------------");
            }
        } else {
            Log.e(TAG, "-------------警告：Debug状态无法设置, Debug状态关闭.请检查assets目录下yl_game_config.json文件是否存在 和 文件内容格式是否为标准json -------------");
        }
    }

    /**
     * @param mActivity     上下文
     * @param configData    聚合数据表
     * @param authCallBack  聚合初始化回调
     * @desc 聚合sdk初始化
     * 注意:auth必须在主线程中调用
     */

    public static void auth(Activity mActivity, HashMap<String, String> configData, final YLAuthCallBack authCallBack) {
        // auth resets the pay flag, initialises SDKManager with the game's config map, stores the
        // callback, and then starts one of two auth paths.
        if (DEBUG) Log.i(TAG, "-------------auth-------------star---------");
        if (DEBUG) Log.i(TAG, "-------------auth-------------activity:" + mActivity);
        if (DEBUG) Log.i(TAG, "-------------auth-------------configData:" + configData);
        if (DEBUG) Log.i(TAG, "-------------auth-------------YLAuthCallBack:" + authCallBack);
        // createComponent(TYPE_APPLIFE) is called only when DEBUG is on, and only to warn when the plugin
        // config is missing. Its result is not used.
        if (DEBUG && ComponentLoader.getInstance().createComponent(ZalvoFenConstants.TYPE_APPLIFE) == null) {
            Log.e(TAG, "警告：-------------auth-------------assets/yl_plugin_config.json 文件不存在或格式非json， 请检查后重试");
        }
        // The main-thread check only logs a warning when DEBUG is on, and execution always
        // continues.
        if (DEBUG && Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Log.e(TAG, "警告：-------------auth-------------请在主线程中调用YLSuperSDK.auth接口");
        }
        // Clears pay_interface_status before initialisation; login clears the same key before
        // calling its delegate.
        StatusHelper.getInstance(mActivity).saveBooleanKey("pay_interface_status", false);
        // SDKManager receives configData before either auth path starts, so the config map is in
        // place when the guide activity or AuthDelegate runs.
        SDKManager.getInstance().init(mActivity, configData);
        // On the guide path the callback is not passed to YLAuthActivity, so this holder is the
        // only place auth keeps it. On the direct path it is also handed to AuthDelegate.
        AuthCallbackHolder.getInstance().setBackupAuthCallback(authCallBack);
        // The guide activity is the default. When YLBackDoor.ini is missing, unreadable or has no
        // isGuide key, the catch leaves isGuide true, so YLAuthActivity is started instead of calling
        // AuthDelegate directly.
        boolean isGuide = true;
        try {
            String path = "YLBackDoor.ini";
            Properties pro = new Properties();
            InputStream in = mActivity.getResources().getAssets().open(path);
            pro.load(in);// 文件流
            in.close();
            isGuide = Boolean.parseBoolean(pro.get("isGuide").toString());// 获取属性值
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            isGuide = true;
        }
        if (isGuide) {
            Intent intent = new Intent(mActivity, YLAuthActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        } else {
            AuthDelegate.getInstance().auth(mActivity, authCallBack);
        }
        // Runs immediately after the auth path is started, not after its result arrives.
        printSDKInfo();
    }

    /**
     * 登录接口
     * 注意:login必须在auth成功情况下调用
     *
     * @param mActivity
     */
    public static void login(Activity mActivity, YLLoginCallBack loginCallBack) {

        if (DEBUG) Log.i(TAG, "-------------login-------------star");
        if (DEBUG) Log.i(TAG, "-------------login-------------activity:" + mActivity);
        if (DEBUG) Log.i(TAG, "-------------login-------------loginCallBack:" + loginCallBack);
        if (DEBUG && Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Log.e(TAG, "警告：-------------login-------------请在主线程中调用YLSuperSDK.login接口");
        }

        // Unlike auth's isGuide, this default is overridden to false in the catch. A missing file
        // or a missing isCheckLogin key therefore disables the duplicate-login check.
        boolean isValidateLogin = true;
        try {
            String path = "YLBackDoor.ini";
            Properties pro = new Properties();
            InputStream in = mActivity.getResources().getAssets().open(path);
            pro.load(in);// 文件流
            in.close();
            isValidateLogin = Boolean.parseBoolean(pro.get("isCheckLogin").toString());// 获取属性值
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            isValidateLogin = false;
        }

        // The auth check runs after the ini read and before the login-state check. On failure only
        // a toast is shown and loginCallBack is never called.
        if (!ZalvoFenSDK.isAuth()) {
            if (DEBUG)
                Log.e(TAG, "警告-------------auth未成功，请先调用auth接口，取消login接口的调用");
            Toast.makeText(mActivity, "YL-请先初始化SDK，取消登录操作", Toast.LENGTH_LONG).show();
            return;
        }

        if (DEBUG && isValidateLogin)
            Log.i(TAG, "-------------login-------------需要验证是否处于登录");

        // The call is rejected only when the ini enabled the check and a session is already
        // active. With isCheckLogin=false, a second login goes through to LoginDelegate.
        if ((isValidateLogin && ZalvoFenSDK.isLogin())) {
            if (DEBUG) Log.i(TAG, "-------------login-------------当前处于登录状态，取消login接口的调用");
            Toast.makeText(mActivity, "YL-当前处于登录状态,请勿重复登录", Toast.LENGTH_LONG).show();
            return;
        }
        // Resets the same pay flag as auth, right before the delegate login starts.
        StatusHelper.getInstance(mActivity).saveBooleanKey("pay_interface_status", false);
        LoginDelegate.getInstance().Login(mActivity, loginCallBack);
    }

    /**
     * 默认登录接口，仅打印日志
     *
     * @param mActivity
     */
    public static void loginDefault(Activity mActivity, YLLoginCallBack loginCallBack) {
        if (DEBUG) Log.i(TAG, "-------------loginDefault-------------");
    }


    /**
     * 支付接口
     * 注意:pay必须在登录成功情况下调用
     *
     * @param mActivity
     */
    public static void pay(final Activity mActivity, PayParams payParams, YLPayCallBack payCallBack) {
        // pay passes through three checks in order: login state, non-null params, then username
        // match. Only when all three pass does it call PayDelegate, and every rejection shows a
        // toast without calling payCallBack.
        if (DEBUG) Log.i(TAG, "-------------pay-------------star");
        if (DEBUG && Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Log.e(TAG, "警告：-------------pay-------------请在主线程中调用YLSuperSDK.pay接口");
        }
        // When not logged in, the warning is logged only if payParams is non-null, but the toast
        // is always shown.
        if (!ZalvoFenSDK.isLogin()) {
            if (DEBUG && payParams != null)
                Log.e(TAG, "警告：-------------pay-------------未处于登录状态，请先登录");
            Toast.makeText(mActivity, "YL-请先登录", Toast.LENGTH_LONG).show();
        } else {
            // A null payParams is caught here, before any getter is called on it.
            if (payParams == null) {
                if (DEBUG)
                    Log.e(TAG, "警告：-------------pay-------------payParams:" + null + " 支付参数对象 null");
                Toast.makeText(mActivity, "YL-支付参数不得为空", Toast.LENGTH_LONG).show();
            } else {
                if (DEBUG) Log.i(TAG, "-------------pay-------------Extra:" + payParams.getExtra());
                if (DEBUG) Log.i(TAG, "-------------pay-------------Gamename:" + payParams.getGamename());
                if (DEBUG) Log.i(TAG, "-------------pay-------------GameServerId:" + payParams.getGameServerId());
                if (DEBUG) Log.i(TAG, "-------------pay-------------GameServerName:" + payParams.getGameServerName());
                if (DEBUG) Log.i(TAG, "-------------pay-------------Orderid:" + payParams.getOrderid());
                if (DEBUG) Log.i(TAG, "-------------pay-------------OrderTime:" + payParams.getOrderTime());
                if (DEBUG) Log.i(TAG, "-------------pay-------------ProductDesc:" + payParams.getProductDesc());
                if (DEBUG) Log.i(TAG, "-------------pay-------------Productname:" + payParams.getProductname());
                if (DEBUG) Log.i(TAG, "-------------pay-------------Rolename:" + payParams.getRolename());
                if (DEBUG) Log.i(TAG, "-------------pay-------------Rolenid:" + payParams.getRolenid());
                if (DEBUG) Log.i(TAG, "-------------pay-------------Userid:" + payParams.getUserid());
                if (DEBUG) Log.i(TAG, "-------------pay-------------Username:" + payParams.getUsername());
                if (DEBUG) Log.i(TAG, "-------------pay-------------Amount:" + payParams.getAmount());

                // The order's username must equal the logged-in account name; a missing one gets the toast.
                if (!ZalvoFenSDK.getUserName().equals(payParams.getUsername())) {
                    if (DEBUG)
                        Log.e(TAG, "警告：-------------pay-------------UserNameError " + "用户名错误，请检查 YLLogoutCallBack " +
                                "的 onSwitch、onLogoutSuccess、onLogoutFail回调 是否正确接入");
                    Toast.makeText(mActivity, "YL-支付用户名错误，请联系客服", Toast.LENGTH_LONG).show();
                } else {
                    // Reached only when logged in, params are non-null and the usernames are
                    // equal.
                    PayDelegate.getInstance().Pay(mActivity, payParams, payCallBack);
                }
            }
        }
    }

    /**
     * 游戏上报角色信息
     *
     * @param context
     * @param userName    游戏用户名
     * @param serviceid   区服Id
     * @param serviceName 区服名
     * @param roleName    角色名
     * @param roleId      角色Id
     * @param roleLevel   角色等级
     */
    public static void setUserGameRole(Context context, String userName,
                                       String serviceid, String serviceName, String roleName, String roleId, int roleLevel) {
        // The role report is forwarded regardless of login state.
        if (DEBUG) Log.i(TAG, "-------------setUserGameRole-------------star");
        if (DEBUG) Log.i(TAG, "-------------setUserGameRole-------------context:" + context);
        if (DEBUG) Log.i(TAG, "-------------setUserGameRole-------------userName:" + userName);
        if (DEBUG) Log.i(TAG, "-------------setUserGameRole-------------serviceid:" + serviceid);
        if (DEBUG) Log.i(TAG, "-------------setUserGameRole-------------serviceName:" + serviceName);
        if (DEBUG) Log.i(TAG, "-------------setUserGameRole-------------rolename:" + roleName);
        if (DEBUG) Log.i(TAG, "-------------setUserGameRole-------------roleId:" + roleId);
        if (DEBUG) Log.i(TAG, "-------------setUserGameRole-------------roleLevel:" + roleLevel);
        // The login check only warns, and only when DEBUG is on; GetInfoDelegate is still called
        // when logged out.
        if (!ZalvoFenSDK.isLogin() && DEBUG) {
            Log.e(TAG, "警告：-------------setUserGameRole-------------未处于登录状态，请先登录");
        }
        GetInfoDelegate.getInstance().setUserGameRole(context, userName, serviceid, serviceName, roleName,
                roleId, roleLevel);
    }

    /**
     * sdk 登录授权状态
     *
     * @return boolean 当前登录状态
     */
    public static boolean isLogin() {
        if (DEBUG) Log.i(TAG, "-------------isLogin-------------");
        // pay and login read the login state through this method.
        return LoginDelegate.getInstance().isLogin();
    }

    /**
     * 聚合sdk 初始化状态
     *
     * @return boolean 当前auth状态
     */
    public static boolean isAuth() {
        if (DEBUG) Log.i(TAG, "-------------isAuth-------------");
        // login and printSDKInfo are gated on this value.
        return AuthDelegate.getInstance().isAuthed();
    }

    /**
     * 退出当前账户 接口
     */
    public static void logoutAccount() {
        if (DEBUG) Log.i(TAG, "-------------logoutAccount-------------");
        if (DEBUG && Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Log.e(TAG, "警告：-------------logoutAccount-------------请在主线程中调用YLSuperSDK.logoutAccount接口");
        }
        // The thread check above only warns; the logout itself always runs.
        LoginDelegate.getInstance().logoutAccount();
    }

    /**
     * 注册当前账号的 退出、切换 回调接口
     *
     * @param logoutCallBack
     */
    public static void registerLogoutCallBack(YLLogoutCallBack logoutCallBack) {
        if (DEBUG)
            Log.i(TAG, "-------------registerLogoutCallBack-------------logoutCallBack:" + logoutCallBack);
        // The callback goes straight to LoginDelegate. pay's username-mismatch message points to
        // its onSwitch and logout callbacks.
        LoginDelegate.getInstance().registerLogoutCallBack(logoutCallBack);
    }

    /**
     * 生命周期相关方法
     *
     * @param mActivity
     */

    public static void onCreate(Activity mActivity) {
        if (DEBUG) Log.i(TAG, "-------------onCreate-------------mActivity:" + mActivity);
        // Each lifecycle method below forwards the game's activity event to LifeCycleDelegate with
        // the same arguments.
        LifeCycleDelegate.getInstance().onCreate(mActivity);
    }

    public static void onResume(Activity mActivity) {
        if (DEBUG) Log.i(TAG, "-------------onResume-------------mActivity:" + mActivity);
        // Loading floats are restored before the delegate's onResume runs, pairing with
        // removeAllFloats in onPause.
        LoadingFloatManager.getInstance().restoreLoading(mActivity);
        LifeCycleDelegate.getInstance().onResume(mActivity);
    }

    public static void onPause(Activity mActivity) {
        if (DEBUG) Log.i(TAG, "-------------onPause-------------mActivity:" + mActivity);
        // All loading floats are removed before the delegate's onPause runs, and onResume restores
        // them.
        LoadingFloatManager.getInstance().removeAllFloats();
        LifeCycleDelegate.getInstance().onPause(mActivity);
    }

    public static void onStop(Activity mActivity) {
        if (DEBUG) Log.i(TAG, "-------------onStop-------------mActivity:" + mActivity);
        LifeCycleDelegate.getInstance().onStop(mActivity);
    }

    public static void onRestart(Activity mActivity) {
        if (DEBUG) Log.i(TAG, "-------------onRestart-------------mActivity:" + mActivity);
        LifeCycleDelegate.getInstance().onRestart(mActivity);
    }

    public static void onStart(Activity mActivity) {
        if (DEBUG) Log.i(TAG, "-------------onStart-------------mActivity:" + mActivity);
        LifeCycleDelegate.getInstance().onStart(mActivity);
    }

    public static void onNewIntent(Activity mActivity, Intent intent) {
        if (DEBUG)
            Log.i(TAG, "-------------onNewIntent-------------mActivity:" + mActivity + "intent:" + intent);
        LifeCycleDelegate.getInstance().onNewIntent(mActivity, intent);
    }

    public static void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {
        if (DEBUG) Log.i(TAG, "-------------onActivityResult-------------mActivity:" + mActivity);
        LifeCycleDelegate.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }


    public static void onDestroy(Activity mActivity) {
        if (DEBUG) Log.i(TAG, "-------------onDestroy-------------mActivity:" + mActivity);
        LifeCycleDelegate.getInstance().onDestroy(mActivity);
    }

    public static void onBackPressed() {
        if (DEBUG) Log.i(TAG, "-------------onBackPressed -------------");
        // Forwards the event with no activity argument, unlike the other lifecycle methods.
        LifeCycleDelegate.getInstance().onBackPressed();
    }

    /**
     * 退出接口
     *
     * @param mContext
     */
    public static void exit(Context mContext, YLExitCallBack mYDExitCallBack) {
        if (DEBUG)
            Log.i(TAG, "-------------exit -------------mContext:" + mContext + "------------mYDExitCallBack:" + mYDExitCallBack);
        if (DEBUG && Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Log.e(TAG, "警告：-------------exit-------------请在主线程中调用YDMergeSDK.exit接口");
        }
        // Exit handling and the callback are left entirely to OtherDelegate; the thread check only
        // warns.
        OtherDelegate.getInstance().exit(mContext, mYDExitCallBack);
    }


    /**
     * 获取账户名
     *
     * @return String
     */
    public static String getUserName() {
        if (DEBUG) Log.i(TAG, "-------------getUserName -------------");
        // pay compares this value with PayParams.getUsername to decide whether to call
        // PayDelegate.
        return OtherDelegate.getInstance().getUserName();
    }

    /**
     * 获取游戏id
     *
     * @return String
     */
    public static String getGameId() {
        if (DEBUG) Log.i(TAG, "-------------getGameId -------------");
        // Account and token values come from OtherDelegate, while channel and game config values
        // come from SDKManager.
        return OtherDelegate.getInstance().getGameId();
    }

    /**
     * 获取账户token
     *
     * @return String
     */
    public static String getToken() {
        if (DEBUG) Log.i(TAG, "-------------getToken -------------");
        return OtherDelegate.getInstance().getToken();
    }

    /**
     * 获取渠道信息
     * 方法切换到深渠道
     *
     * @return String
     */
    public static String getDeepChannel() {
        if (DEBUG) Log.i(TAG, "-------------getDeepChannel -------------");
        // The getters from here through getParam return values held by SDKManager, which auth
        // fills through SDKManager.init.
        return SDKManager.getInstance().getDeepChannel();
    }


    /**
     * 获取当前渠道聚合值
     *
     * @return String
     */
    public static String getNextChannel() {
        if (DEBUG) Log.i(TAG, "-------------getNextChannel -------------");
        return SDKManager.getInstance().getNextChannel();
    }


    /**
     * 获取gamename
     *
     * @return String
     */
    public static String getGameName() {
        if (DEBUG) Log.i(TAG, "-------------getGameName -------------");
        return SDKManager.getInstance().getGameName();
    }


    /**
     * 获取Pid
     *
     * @return String
     */
    public static String getPId() {
        if (DEBUG) Log.i(TAG, "-------------getPId -------------");
        return SDKManager.getInstance().getPid();
    }

    /**
     * 获取PKey
     *
     * @return String
     */
    public static String getPKey() {
        if (DEBUG) Log.i(TAG, "-------------getPKey -------------");
        return SDKManager.getInstance().getPKey();
    }

    /**
     * 游戏版本
     *
     * @return String
     */
    public static String getAppVersion() {
        if (DEBUG) Log.i(TAG, "-------------getAppVersion -------------");
        return SDKManager.getInstance().getAppVersion();
    }

    /**
     * 游戏屏幕方向
     *
     * @return int
     */
    public static int getScreenType() {
        if (DEBUG) Log.i(TAG, "-------------getScreenType -------------");
        // Returned as an int as SDKManager stores it; its meaning is not defined here.
        return SDKManager.getInstance().getScreenType();
    }

    /**
     * 游戏是否全屏
     *
     * @return boolean
     */
    public static boolean getFullScreen() {
        if (DEBUG) Log.i(TAG, "-------------getFullScreen -------------");
        return SDKManager.getInstance().getFullScreen();
    }

    /**
     * 游戏是否支持切换账号
     *
     * @return boolean
     */
    public static boolean getAccountSwitch() {
        if (DEBUG) Log.i(TAG, "-------------getAccountSwitch -------------");
        return SDKManager.getInstance().getAccountSwitch();
    }

    /**
     * 游戏简介
     *
     * @return String
     */
    public static String getIntroduction() {
        if (DEBUG) Log.i(TAG, "-------------getIntroduction -------------");
        return SDKManager.getInstance().getIntroduction();
    }

    /**
     * 联运渠道号
     *
     * @return String
     */
    public static String getSourceId() {
        if (DEBUG) Log.i(TAG, "-------------getSourceId -------------");
        return SDKManager.getInstance().getSourceId();
    }

    /**
     * 游戏配置 other
     *
     * @return String
     */
    public static String getOther() {
        if (DEBUG) Log.i(TAG, "-------------getOther -------------");
        return SDKManager.getInstance().getOther();
    }

    /**
     * 游戏配置 param
     *
     * @return String
     */
    public static String getParam() {
        if (DEBUG) Log.i(TAG, "-------------getParam -------------");
        return SDKManager.getInstance().getParam();
    }


    /**
     * 获取聚合热更版本
     *
     * @return String
     */
    public static String getUSuperSDKVersion() {
        if (DEBUG) Log.i(TAG, "-------------getUSuperSDKVersion -------------");
        // This value is a constant of this SDK, unlike the channel versions, which come from
        // OtherDelegate.
        return YLFixVersionConstants.SDK_VERSION;
    }

    /**
     * 获取当前渠道热更版本
     *
     * @return String
     */
    public static String getUSDKVersion() {
        if (DEBUG) Log.i(TAG, "-------------getUSDKVersion -------------");
        // Channel versions come from OtherDelegate at runtime; the aggregate versions are
        // constants.
        return OtherDelegate.getInstance().getFixSDKVersion();
    }

    /**
     * 获取聚合接入版本
     *
     * @return String
     */
    public static String getSuperSDKVersion() {
        if (DEBUG) Log.i(TAG, "-------------getSuperSDKVersion -------------");
        // A compile-time constant, so it is available even before auth.
        return YLVersionConstants.SDK_VERSION;
    }

    /**
     * 获取当前渠道接入版本
     *
     * @return String
     */
    public static String getSDKVersion() {
        if (DEBUG) Log.i(TAG, "-------------getSDKVersion -------------");
        return OtherDelegate.getInstance().getSDKVersion();
    }

    /**
     * 在主线程中执行runnable
     *
     * @param runnable
     */
    public static void runOnMainThread(Runnable runnable) {
        if (DEBUG) Log.i(TAG, "-------------runOnMainThread -------------");
        // Scheduling is done entirely by SDKManager.
        SDKManager.getInstance().runOnMainThread(runnable);
    }

    /**
     * 初始化起点
     * 游戏应该首先调用appAttachBaseContext方法 处理初始化逻辑.
     *
     * @param application
     * @param context
     */
    public static void appAttachBaseContext(Application application, Context context) {
        //获取初始化日志开关
        initDebugStatus(application);

        // DEBUG was just set from config, so this first log already respects it. The config is
        // read through the application, while ComponentLoader and the hot-fix steps use context.
        if (DEBUG) Log.i(TAG, "-------------appAttachBaseContext -------------application:" + application + "-----------context:" + context);
        // ComponentLoader is initialised before the six delegate init calls that follow.
        ComponentLoader.getInstance().init(context);
        //各代理模块初始化
        AuthDelegate.getInstance().init();
        LoginDelegate.getInstance().init();
        PayDelegate.getInstance().init();
        GetInfoDelegate.getInstance().init();
        LifeCycleDelegate.getInstance().init();
        OtherDelegate.getInstance().init();

        // As with isGuide in auth, a missing ini, unreadable file or absent HotFix key keeps hot
        // fix on.
        boolean hotFix = true;
        try {
            String path = "YLBackDoor.ini";
            Properties pro = new Properties();
            InputStream in = context.getResources().getAssets().open(path);
            pro.load(in);// 文件流
            in.close();
            hotFix = Boolean.parseBoolean(pro.get("HotFix").toString());// 获取属性值
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            hotFix = true;
        }

        if (hotFix) {
            // DroidFix is initialised before any patch is installed, and only when hotFix is true.
            DroidFix.init(context); //DroidFix sdk初始化
            String version_build = YLFixSharedPreferences.getInstance(context).loadKey("patch_version_build");
            // When the stored build marker is not "13", it is rewritten and all four patch keys
            // are cleared. No patch is installed on this launch, and later getFixPatchDir and
            // getFixResDir calls see no stored directory until it is set again.
            if (!version_build.equals("13")) {
                YLFixSharedPreferences.getInstance(context.getApplicationContext()).saveKey("patch_version_build", "13");
                YLFixSharedPreferences.getInstance(context).removeKey("patch_path_now");
                YLFixSharedPreferences.getInstance(context).removeKey("patch_path_updata_status");
                YLFixSharedPreferences.getInstance(context).removeKey("patch_version_super_updata");
                YLFixSharedPreferences.getInstance(context).removeKey("patch_version_sdk_updata");
            } else {
                // The marker matches, so it is saved again unchanged and the stored directory is
                // used. For example, a stored folder "d" gives "d" + File.separator + YD_FIX_NAME,
                // and the patch is installed only if that file exists.
                YLFixSharedPreferences.getInstance(context.getApplicationContext()).saveKey("patch_version_build", "13");
                String folder = YLFixSharedPreferences.getInstance(context).loadKey("patch_path_now");
                String patch_name = folder + File.separator + ZalvoFenConstants.YD_FIX_NAME;
                File patch = new File(patch_name);
                if (!TextUtils.isEmpty(patch_name)) {
                    if (patch.exists())
                        DroidFix.installPatch(context, patch);
                }
            }
        }
        //代理处理逻辑
        LifeCycleDelegate.getInstance().appAttachBaseContext(application, context);
    }


    /**
     * Application onCreate时调用
     *
     * @param mApplication
     */
    public static void appOnCreate(Application mApplication) {
        if (DEBUG) Log.i(TAG, "-------------appOnCreate -------------mApplication:" + mApplication);
        // SdkInitializer runs only when DEBUG is off, so setting Debug to true in the config also
        // skips this initialisation.
        if (!DEBUG) {
            SdkInitializer.getInstance().init(mApplication.getApplicationContext());
        }
        // The delegate's appOnCreate runs in both DEBUG states, after the optional SdkInitializer
        // call.
        LifeCycleDelegate.getInstance().appOnCreate(mApplication);
    }


    public static void onConfigurationChanged(Application mApplication, Configuration mConfiguration) {
        if (DEBUG)
            Log.i(TAG, "-------------onConfigurationChanged -------------mApplication:" + mApplication + "----------mConfiguration:" + mConfiguration);
        // Forwarded unchanged; there is no thread check or other handling here.
        LifeCycleDelegate.getInstance().onConfigurationChanged(mApplication, mConfiguration);
    }


    /**
     * 获取热更目录
     *
     * @return
     */
    public static String getFixPatchDir(Context mContext) {
        if (DEBUG) Log.i(TAG, "-------------getFixPatchDir -------------");
        // Returns the same path appAttachBaseContext installs from, but does not check that the
        // file exists. An empty stored directory gives null.
        String dir = YLFixSharedPreferences.getInstance(mContext).loadKey("patch_path_now");
        if (TextUtils.isEmpty(dir)) {
            return null;
        } else {
            return dir + File.separator + ZalvoFenConstants.YD_FIX_NAME;
        }
    }

    /**
     * 用于获取fix热更资源包路径地址
     *
     * @return 资源包路径，不存在或未完整更新时为null
     */
    public static String getFixResDir(Context mContext) {
        // Returns a resource path only when a directory is stored, the update status parses to
        // exactly 3, and the resource file exists under that directory.
        if (DEBUG) Log.i(TAG, "-------------getFixResDir -------------");
        String dir = null;
        String address = null;
        try {

            // An empty stored directory skips the status read and leaves address null.
            dir = YLFixSharedPreferences.getInstance(mContext).loadKey("patch_path_now");
            if (TextUtils.isEmpty(dir)) {
                if (DEBUG) Log.i("热更log：", "返回空address");
            } else {
                // A status value that is not an integer throws NumberFormatException, which the
                // catch below handles, so address stays null.
                int status = Integer.parseInt(YLFixSharedPreferences.getInstance(mContext).loadKey("patch_path_updata_status"));

                if (DEBUG) {
                    Log.i("热更log：", "dir : " + dir);
                    Log.i("热更log：", "status : " + status);
                    Log.i("热更log：", "TextUtils.isEmpty(dir) : " + TextUtils.isEmpty(dir));
                    Log.i("热更log：", "new File(dir + File.separator + XZSuperConstants.YL_RES_NAME).exists() : " + !new File(dir + File.separator + ZalvoFenConstants.YD_RES_NAME).exists());
                    Log.i("热更log：", "status != XZResponseConstants.STATUS_FIX_UPDATA_ALL : " + !(status == 3));
                }
                // For example, with dir "d", status 3 and an existing "d" + File.separator +
                // YD_RES_NAME, that path is returned. Status 2 or a missing file returns null.
                if (new File(dir + File.separator + ZalvoFenConstants.YD_RES_NAME).exists()
                        && status == 3) {
                    address = dir + File.separator + ZalvoFenConstants.YD_RES_NAME;

                    if (DEBUG) Log.i("热更log：", "resPath : " + address);
                } else {
                    address = null;

                    if (DEBUG) Log.i("热更log：", "返回空地址");
                }
            }
        } catch (Exception e) {
            // Any exception in the block leaves address as null, or as the value already assigned,
            // and that is what is returned.
            e.printStackTrace();
        }
        return address;
    }

}
