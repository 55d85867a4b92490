/*
 * Asks the server for a hot-fix patch, downloads it and installs it with DroidFix. start stores
 * the version and channel values and runs a RequestTask, which calls doInBackground and then
 * onResponse; a nonzero update state fills bundleInfo, prepares a target directory and starts
 * PatchDownloadTask with mHandler. The handler persists the bundle details, installs the patch and
 * reports through showResult. Once a download has been started, a non-forced update ends with
 * callback.onActionResult(1, null) whatever the outcome, while a forced one shows a loading
 * overlay, then a toast, then kills the process.
 */
package com.rennotia.supersdk.update;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.rennotia.fixcore.DroidFix;
import com.rennotia.fixpatch.AntilazyLoad;
import com.rennotia.supersdk.api.ZalvoFenException;
import com.rennotia.supersdk.callback.YLActionCallBack;
import com.rennotia.supersdk.callback.YLRequestCallBack;
import com.rennotia.supersdk.constants.ZalvoFenConstants;
import com.rennotia.supersdk.task.PatchDownloadTask;
import com.rennotia.supersdk.task.RequestTask;
import com.rennotia.supersdk.http.UpdateApi;
import com.rennotia.supersdk.manager.LoadingFloatManager;
import com.rennotia.supersdk.model.bean.BundleInfo;
import com.rennotia.supersdk.model.bean.HotUpdataResponse;
import com.rennotia.supersdk.utils.Utils;
import com.rennotia.supersdk.utils.YLFixSharedPreferences;
import com.rennotia.supersdk.utils.YLToastUtil;

import java.io.File;
import java.io.IOException;

public class HotUpdateTask extends BaseTask implements YLRequestCallBack {

    private YLActionCallBack callback;
    private RequestTask requestTask;
    /**
     * Set in onResponse before the download starts and read in showResult to choose between
     * calling back and exiting the process.
     */
    private boolean forceUpdate;
    private BundleInfo bundleInfo;

    private String superVersion;
    private String sdkVersion;
    private String uSuperVersion;
    private String uSdkVersion;
    private String deepChannel;

    public HotUpdateTask(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }

        // The no-argument Handler binds to the Looper of the constructing thread, so this task
        // must be created on a thread that has one, and every message is handled there.
        mHandler = new Handler() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    // Writes the update state, path and both versions to YLFixSharedPreferences,
                    // then installs the YD_FIX_NAME file inside bundleInfo's path and reports
                    // success.
                    case 3:

                        //数据持久化
                        YLFixSharedPreferences.getInstance(mContext).saveKey(
                                "patch_path_updata_status", bundleInfo.getUpdataState());

                        YLFixSharedPreferences.getInstance(mContext).saveKey("patch_path_now",
                                bundleInfo.getPath());

                        YLFixSharedPreferences.getInstance(mContext).saveKey("patch_version_super_updata",
                                bundleInfo.getSuperVersion());

                        YLFixSharedPreferences.getInstance(mContext).saveKey("patch_version_sdk_updata",
                                bundleInfo.getSdkVersion());

                        //安装补丁包
                        File patchPath = new File(
                                bundleInfo.getPath() + File.separator + ZalvoFenConstants
                                        .YD_FIX_NAME);

                        DroidFix.installPatch(mContext, patchPath);

                        showResult(1);

                        break;
                    // Messages 4 and 5 are both reported as failure.
                    case 4:
                        showResult(0);
                        break;
                    case 5:
                        showResult(0);
                        break;
                    // Posted only by showResult, 3000 ms after a forced-update toast.
                    case 6:
                        killApp();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Stops background processes for this package, then kills the current process and calls
     * System.exit, so nothing after this call runs.
     */
    private void killApp() {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(mContext.getPackageName());
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    // 1 表示成功，0 表示失败；强制更新时提示后退出应用
    private void showResult(int result) {
        // Example: a forced result 1 dismisses the overlay, shows a 2500 ms toast and posts
        // message 6 at 3000 ms, so the toast has ended before the process dies. Without
        // forceUpdate the result is ignored and the callback always gets flag 1.
        if (forceUpdate) {
            LoadingFloatManager.getInstance().dismissLoading();
            if (result == 1) {
                YLToastUtil.showToast(mContext, "(YL)系统资源更新完毕，重启后生效，即将退出游戏",
                        2500);
                mHandler.sendEmptyMessageDelayed(6, 3000);
            } else if (result == 0) {
                YLToastUtil.showToast(mContext, "(YL)系统资源更新失败，重启后重新更新，即将退出游戏",
                        2500);
                mHandler.sendEmptyMessageDelayed(6, 3000);
            }
        } else {
            callback.onActionResult(1, null);
        }
    }

    private Handler mHandler;

    public void start(final YLActionCallBack callback,final String superVersion,final String sdkVersion, final String uSuperVersion, final
    String uSdkVersion, final String deepChannel) {

        this.callback = callback;

        this.superVersion = superVersion;
        this.sdkVersion = sdkVersion;
        this.uSuperVersion = uSuperVersion;
        this.uSdkVersion = uSdkVersion;
        this.deepChannel = deepChannel;

        // A fresh BundleInfo per run; any earlier request still running is asked to cancel before
        // the new one is created.
        bundleInfo = new BundleInfo();
        cancelTask();
        requestTask = new RequestTask(mContext, this);

        // The thread-pool executor lets this request run beside other AsyncTasks, since plain
        // execute runs them one at a time on newer platforms.
        if (Utils.hasHoneycomb()) {
            requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            requestTask.execute();
        }
    }

    @Override
    public Object doInBackground() throws ZalvoFenException {
        HotUpdataResponse hotUpdataResponse;

        // Any exception from UpdateApi is rethrown as a ZalvoFenException carrying a fixed
        // message.
        try {
            hotUpdataResponse = (HotUpdataResponse) UpdateApi.hotFixRequest(HotUpdataResponse.class, superVersion,
                    sdkVersion, uSuperVersion, uSdkVersion, deepChannel);
        } catch (Exception e) {
            throw new ZalvoFenException("绑定手机号失败，请稍后重试！");
        }

        return hotUpdataResponse;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onResponse(int status, String method, Object data) {

        // A status other than 1, a null response or a null update state each report flag 0 without
        // downloading.
        if (status == 1) {
            HotUpdataResponse response = (HotUpdataResponse) data;

            if (response != null && response.getUpdataState() != null) {
                // A non-numeric state makes Integer.parseInt throw; state "0" reports flag 1 with
                // no download.
                if (Integer.parseInt(response.getUpdataState()) == 0) {
                    //无更新包
                    callback.onActionResult(1, null);
                } else {
                    bundleInfo.setUpdataState(response.getUpdataState());
                    bundleInfo.setSuperVersion(response.getSuperver());
                    bundleInfo.setSdkVersion(response.getSdkver());
                    bundleInfo.setDownLoadUrl(response.getDownloadUrl());
                    bundleInfo.setMd5(response.getMd5());

                    //存储路径
                    String baseDir = mContext.getApplicationContext().getFilesDir().getAbsolutePath()
                            + File
                            .separator + ZalvoFenConstants.YD_FIX_DIR;
                    String path = baseDir
                            + File.separator
                            + response.getSuperver()
                            + File.separator
                            + response.getSdkver();

                    File file = new File(path);

                    // Example: superver "1.0" and sdkver "2.0" give base/1.0/2.0, which passes;
                    // superver ".." with sdkver "x" resolves to a sibling of base and reports flag
                    // 0.
                    if (!isInsideDir(file, new File(baseDir))) {
                        callback.onActionResult(0, null);
                        return;
                    }

                    // Only the direct children are deleted before the directory itself, so the
                    // download starts with no directory at that path when the deletes succeed.
                    if (file.exists() && file.isDirectory()) {
                        for (File item : file.listFiles()) {
                            item.delete();
                        }
                        file.delete();
                    }
                    bundleInfo.setPath(path);

                    // The overlay shown here stays up until showResult dismisses it.
                    if (response.getMandatoryUpdate() == 1) {
                        LoadingFloatManager.getInstance().showLoading(mContext,
                                "加载中...");
                        forceUpdate = true;
                    } else {
                        forceUpdate = false;
                    }

                    PatchDownloadTask downloadTask = new PatchDownloadTask(mContext, bundleInfo,
                            mHandler);

                    if (Utils.hasHoneycomb()) {
                        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        downloadTask.execute();
                    }
                }

            } else {
                callback.onActionResult(0, null);
            }

        } else {
            callback.onActionResult(0, null);
        }
    }


    public void cancelTask() {

        // Only a request that has not FINISHED is cancelled, through RequestTask.onCancel; a
        // running download is left alone.
        if (requestTask != null && requestTask.getStatus() != AsyncTask.Status.FINISHED) {
            requestTask.onCancel();
        }

    }

    private static boolean isInsideDir(File file, File dir) {
        try {
            // The trailing separator stops a sibling whose name merely starts with the base name
            // from passing; canonical paths resolve ".." first, and an IOException counts as
            // outside.
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }
}
